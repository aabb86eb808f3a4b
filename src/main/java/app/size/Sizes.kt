package app.size

fun fromPixels(width: Int, height: Int) = Size(
    width.toDimension(),
    height.toDimension(),
)

/**
 * Data-class equality, so this is true only when both width and height equal Dimension.Undefined.
 */
fun isUnspecified(size: Size) = size == Size.ORIGINAL
