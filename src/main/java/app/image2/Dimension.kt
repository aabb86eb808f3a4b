package app.image2

sealed class Dimension {

    /** A dimension in pixels. */
    data class Px(@JvmField val value: Int) : Dimension() {
        init {
            // Zero and negative pixel sizes are rejected; use Undefined for an unknown dimension.
            require(value > 0) { "px must be > 0." }
        }

        override fun toString() = value.toString()
    }

    /** A dimension that has yet to be defined. */
    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
