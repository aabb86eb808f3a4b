package app.image2

/** Shortcut for creating a [Size] with both dimensions as [Dimension.Px]. */
fun create(width: Int, height: Int) = Size(Dimension.Px(width), Dimension.Px(height))

/** Return true if both dimensions of this [Size] are logically [Dimension.Undefined]. */
val Size.isZero: Boolean get() = this == Size.ZERO
