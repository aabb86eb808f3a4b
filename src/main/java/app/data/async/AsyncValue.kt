/*
 * Wraps a result either as an already-known value or as a suspending getter, so every caller can
 * call await the same way. Only the holder variant allows reading value directly; the default
 * getter throws an error explaining that SQLDelight must be set up to generate async code.
 */
package app.data.async

internal sealed interface AsyncValue {
    val value: Any?
        get() = throw IllegalStateException(
            "The driver used with SQLDelight is " +
                "asynchronous, so SQLDelight should be configured for\n" +
                "asynchronous usage:\n" +
                "\n" +
                "sqldelight {\n" +
                "  databases {\n" +
                "    MyDatabase {\n" +
                "      generateAsync = true\n" +
                "    }\n" +
                "  }\n" +
                "}",
        )

    suspend fun await(): Any?

    @JvmInline
    value class GetterValue(val getter: suspend () -> Any?) : AsyncValue {
        override suspend fun await(): Any? {
            return getter()
        }

        override fun toString(): String = "AsyncValue(getter=$getter)"
    }

    @JvmInline
    value class ValueHolder(override val value: Any?) : AsyncValue {
        override suspend fun await(): Any? {
            return this.value
        }

        override fun toString(): String = "Value(value=$value)"
    }

    companion object {
        /**
         * A single shared holder for Unit results, so a finished Unit value needs no new wrapper
         * each time.
         */
        val unitValue: ValueHolder = ValueHolder(Unit)
    }
}
