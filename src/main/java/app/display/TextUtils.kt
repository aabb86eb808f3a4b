@file:JvmName("TextUtils")

package app.display

fun String.nullIfBlank(): String? = takeIf { it.isNotBlank() }
/**
 * Anything starting with "http", including "https", is kept as is.
 */
fun String.ensureHttps(): String = if (startsWith("http")) this else "https://$this"
fun String.parseBoldMarkup(): A1.d_2 {
    val builder = A1.d_2.b_2()
    // "a **b** c" splits into ["a ", "b", " c"].
    val parts = split("**", "**")
    // Every odd segment sits between a pair of ** markers and is set in the bold weight.
    parts.forEachIndexed { index, part ->
        if (index % 2 == 1) {
            val styleIndex = builder.o(A1.D_2(fontWeight = E1.p_2.C.b()))
            // The finally keeps every o call paired with m even when appending throws.
            try {
                builder.h(part)
            } finally {
                builder.m(styleIndex)
            }
        } else {
            builder.h(part)
        }
    }
    return builder.p()
}
