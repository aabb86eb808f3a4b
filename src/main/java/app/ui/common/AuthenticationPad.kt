/*
 * Shows a row of four entry slots and rebuilds the code string whenever a slot reports a new
 * value. Each slot shows the character at its index in code, or an empty string when code is
 * shorter. Every change goes through applyDigit, which writes the value into that slot's position
 * and passes the joined string to onTextChanged. It calls onSubmit once the joined string is
 * exactly four characters long. Only the first slot gets focus = true, and every slot but the last
 * gets nextField = true.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Compose authentication pad
 *
 * @param code String
 * @param onTextChanged Function1<String, Unit>
 * @param onSubmit Function0<Unit>
 * @param modifier Modifier
 */
@Composable
fun AuthenticationPad(
    code: String,
    onTextChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This one value sets both the number of slots and the length that triggers onSubmit.
        val maxLength = 4
        repeat(times = maxLength, action = { index ->
            val currentText: String = code.getOrNull(index = index)?.toString() ?: ""
            AuthenticationPadNumber(
                text = currentText,
                onValueChanged = { number ->
                    applyDigit(code, index, onTextChanged, maxLength, onSubmit, number)
                },
                focus = index == 0,
                nextField = index < maxLength.dec()
            )
        })
    }
}

internal fun applyDigit(
    code: String,
    index: Int,
    onTextChanged: (String) -> Unit,
    maxLength: Int,
    onSubmit: () -> Unit,
    number: String
) {
    val buffer: MutableList<String> =
        code.map { it.toString() }.toMutableList()
    // An index past the end appends rather than pads, so code "12" with index 3 and number "7"
    // gives "127", which is three characters and does not submit.
    if (index >= buffer.size) buffer.add(number) else buffer[index] = number
    buffer.joinToString("").apply {
        onTextChanged(this)
        // The check uses character count, so an empty number removes a position: "1234" with index
        // 1 set to "" gives "134".
        if (this.length == maxLength) onSubmit()
    }
}
