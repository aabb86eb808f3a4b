package app.size

import app.image2.Dimension

fun fromPixels(width: Int, height: Int) = Size(
    width.toDimension(),
    height.toDimension(),
)

/**
 * Data-class equality, so this is true only when both width and height equal Dimension.Undefined.
 */
fun isUnspecified(size: Size) = size == Size.ORIGINAL

// A positive pixel count is that many pixels; zero or less leaves the dimension undefined.
private fun Int.toDimension(): Dimension = if (this > 0) Dimension.Px(this) else Dimension.Undefined
