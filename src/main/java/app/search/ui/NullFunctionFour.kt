package app.search.ui

/**
 * Function that ignores its argument and always returns null.
 */
class NullFunctionFour : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = null

    companion object {
        /**
         * Holds no state, so this one shared instance can be reused everywhere.
         */
        val INSTANCE = NullFunctionFour()
    }
}
