@file:JvmName("TextUtils")

package app.display

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

fun String.nullIfBlank(): String? = takeIf { it.isNotBlank() }
/**
 * Anything starting with "http", including "https", is kept as is.
 */
fun String.ensureHttps(): String = if (startsWith("http")) this else "https://$this"
fun String.parseBoldMarkup(): AnnotatedString {
    val builder = AnnotatedString.Builder()
    // "a **b** c" splits into ["a ", "b", " c"].
    val parts = split("**", "**")
    // Every odd segment sits between a pair of ** markers and is set in the bold weight.
    parts.forEachIndexed { index, part ->
        if (index % 2 == 1) {
            val styleIndex = builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            // The finally keeps every pushStyle call paired with pop even when appending throws.
            try {
                builder.append(part)
            } finally {
                builder.pop(styleIndex)
            }
        } else {
            builder.append(part)
        }
    }
    return builder.toAnnotatedString()
}
