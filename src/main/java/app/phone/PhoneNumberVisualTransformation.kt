package app.phone

import A1.d_2
import F1.H_2
import F1.Z_2
import F1.b0_2
import a8.a_2
import a8.f_2
import android.telephony.PhoneNumberUtils
import android.text.Selection
import java.util.Locale
import zi.o_2

/**
 * Formats phone number input as the user types and maps cursor positions between the
 * raw and the formatted text.
 */
class PhoneNumberVisualTransformation(
    countryCode: String = Locale.getDefault().country,
) : b0_2 {
    private val formatter: a_2 =
        f_2.v().s(countryCode)

    /**
     * formatted is null when the input holds no non-separator character.
     */
    private data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>,
    )

    override fun a(text: d_2): Z_2 {
        // Is -1 when the text carries no selection, so no character gets marked as before the
        // cursor.
        val selectionPosition = Selection.getSelectionEnd(text)

        val transform = createTransformation(text, selectionPosition)

        return Z_2(
            d_2(transform.formatted ?: ""),
            PhoneOffsetMapping(transform),
        )
    }

    private fun formatChar(
        c: Char,
        isSelected: Boolean,
    ) = if (isSelected) {
        formatter.o(c)
    } else {
        formatter.n(c)
    }

    private fun createTransformation(
        source: CharSequence,
        selectionPosition: Int,
    ): Transformation {
        formatter.h()

        var formatted: String? = null
        var formattedPosition: Int

        // Whether the pending character sits right before the cursor, so its position is remembered
        var lastCharFormatted = false
        // Char.MIN_VALUE marks that no character is held yet.
        var parsedChar: Char = Char.MIN_VALUE

        for (index in source.indices) {
            val currentChar = source[index]
            var formattedChar: String

            // Separators are skipped; each other character is held one step, so the cursor flag
            // can be set before it is formatted.
            if (PhoneNumberUtils.isNonSeparator(currentChar)) {
                if (parsedChar != Char.MIN_VALUE) {
                    formattedChar = formatChar(parsedChar, lastCharFormatted)
                    lastCharFormatted = false
                    // Each call overwrites formatted; only the output for the final character
                    // survives.
                    formatted = formattedChar
                }

                parsedChar = currentChar
            }

            // The cursor is right after this index, so the character held now, or the one before
            // these separators, is flagged.
            if (index == selectionPosition - 1) {
                lastCharFormatted = true
            }
        }

        // Flushes the last held character; empty or separator-only input leaves formatted null.
        if (parsedChar != Char.MIN_VALUE) {
            formatted = formatChar(parsedChar, lastCharFormatted)
        }

        val originalToTransformed = mutableListOf<Int>()
        val transformedToOriginal = mutableListOf<Int>()

        // Separators exist only in the formatted text, so they shift the mapping back
        formatted?.let {
            formattedPosition = 0
            var separatorCount = 0
            // Indices count non-separators only: "12 3" gives originalToTransformed [0,1,3,4] and
            // transformedToOriginal [0,1,1,2,3].
            for (j in it.indices) {
                val formattedChar = it[j]
                formattedPosition++

                if (!PhoneNumberUtils.isNonSeparator(formattedChar)) {
                    // A separator maps back to the position of the non-separator before it.
                    separatorCount++
                    transformedToOriginal.add(formattedPosition - 1 - separatorCount)
                    continue
                }

                originalToTransformed.add(formattedPosition - 1)
                transformedToOriginal.add(formattedPosition - 1 - separatorCount)
            }
        }

        // Adds an entry for the offset past the end, or 0 when nothing was formatted.
        originalToTransformed.add(originalToTransformed.lastOrNull()?.plus(1) ?: 0)
        transformedToOriginal.add(transformedToOriginal.lastOrNull()?.plus(1) ?: 0)

        return Transformation(formatted, originalToTransformed, transformedToOriginal)
    }

    /**
     * Both tables always hold at least one entry, added at the end of createTransformation.
     */
    private class PhoneOffsetMapping(private val transformation: Transformation) : H_2 {
        override fun a(i: Int): Int =
            transformation
                .transformedToOriginal[o_2.o(i, transformation.transformedToOriginal.lastIndex)]

        override fun b(i: Int): Int =
            transformation
                .originalToTransformed[o_2.o(i, transformation.originalToTransformed.lastIndex)]
    }
}
