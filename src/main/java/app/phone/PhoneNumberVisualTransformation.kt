/*
 * Formats phone input in a Compose text field with libphonenumber's as-you-type formatter and
 * builds offset tables between raw and formatted text. filter calls createTransformation, which
 * resets the shared formatter, feeds it every non-separator character and then records where each
 * character of the result lands. PhoneOffsetMapping only reads those tables.
 */
package app.phone

import android.telephony.PhoneNumberUtils
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Formats phone number input as the user types and maps cursor positions between the
 * raw and the formatted text.
 */
class PhoneNumberVisualTransformation(
    countryCode: String = Locale.getDefault().country,
) : VisualTransformation {
    /**
     * Holds state across filter calls: its input builds up until clear, so each pass starts by
     * clearing it.
     */
    private val formatter: AsYouTypeFormatter =
        PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode)

    /**
     * formatted is null when the text has no non-separator character.
     */
    private data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>,
    )

    override fun filter(text: AnnotatedString): TransformedText {
        val selectionPosition = Selection.getSelectionEnd(text)

        val transform = createTransformation(text, selectionPosition)

        return TransformedText(
            AnnotatedString(transform.formatted ?: ""),
            PhoneOffsetMapping(transform),
        )
    }

    private fun formatChar(
        c: Char,
        isSelected: Boolean,
    ) = if (isSelected) {
        formatter.inputDigitAndRememberPosition(c)
    } else {
        formatter.inputDigit(c)
    }

    private fun createTransformation(
        source: CharSequence,
        selectionPosition: Int,
    ): Transformation {
        formatter.clear()

        var formatted: String? = null
        var formattedPosition: Int

        // Whether the pending character sits right before the cursor, so its position is remembered
        var lastCharFormatted = false
        // Char.MIN_VALUE means nothing is pending. Each character is held back one step, so a
        // cursor flag set later in the same pass can still reach it.
        var parsedChar: Char = Char.MIN_VALUE

        for (index in source.indices) {
            val currentChar = source[index]
            var formattedChar: String

            if (PhoneNumberUtils.isNonSeparator(currentChar)) {
                if (parsedChar != Char.MIN_VALUE) {
                    formattedChar = formatChar(parsedChar, lastCharFormatted)
                    lastCharFormatted = false
                    formatted = formattedChar
                }

                parsedChar = currentChar
            }

            // Set after the held character changed, so the flag marks the character at
            // selectionPosition - 1, or the last one before it when that index is a separator.
            // With no selection the end is -1, and nothing is marked.
            if (index == selectionPosition - 1) {
                lastCharFormatted = true
            }
        }

        // Feeds the last held character. Its output is the whole formatted string and replaces the
        // partial results from the loop.
        if (parsedChar != Char.MIN_VALUE) {
            formatted = formatChar(parsedChar, lastCharFormatted)
        }

        val originalToTransformed = mutableListOf<Int>()
        val transformedToOriginal = mutableListOf<Int>()

        // Separators exist only in the formatted text, so they shift the mapping back
        formatted?.let {
            formattedPosition = 0
            var separatorCount = 0
            // Example: for 650-2532, originalToTransformed gets 0,1,2,4,5,6,7 and
            // transformedToOriginal gets 0,1,2,2,3,4,5,6, with the separator mapped back to the
            // digit before it.
            for (j in it.indices) {
                val formattedChar = it[j]
                formattedPosition++

                if (!PhoneNumberUtils.isNonSeparator(formattedChar)) {
                    separatorCount++
                    transformedToOriginal.add(formattedPosition - 1 - separatorCount)
                    continue
                }

                originalToTransformed.add(formattedPosition - 1)
                transformedToOriginal.add(formattedPosition - 1 - separatorCount)
            }
        }

        // Adds an end offset one past the last entry (8 and 7 in the example) so a cursor after
        // the last character maps too. With no digits, both lists are just 0.
        originalToTransformed.add(originalToTransformed.lastOrNull()?.plus(1) ?: 0)
        transformedToOriginal.add(transformedToOriginal.lastOrNull()?.plus(1) ?: 0)

        return Transformation(formatted, originalToTransformed, transformedToOriginal)
    }

    /**
     * Offsets past a table are clamped to its last entry, the end value.
     */
    private class PhoneOffsetMapping(private val transformation: Transformation) : OffsetMapping {
        override fun transformedToOriginal(i: Int): Int =
            transformation
                .transformedToOriginal[i.coerceAtMost(transformation.transformedToOriginal.lastIndex)]

        override fun originalToTransformed(i: Int): Int =
            transformation
                .originalToTransformed[i.coerceAtMost(transformation.originalToTransformed.lastIndex)]
    }
}
