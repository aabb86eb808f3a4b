package app.image2

/**
 * Equality is structural, so any Size whose dimensions are both Undefined equals ZERO.
 */
data class Size(
    val width: Dimension,
    val height: Dimension,
) {

    companion object {

        /** A [Size] with both dimensions logically set to [Dimension.Undefined]. */
        @JvmField
        val ZERO = Size(width = Dimension.Undefined, height = Dimension.Undefined)
    }
}
