/*
 * Shows a four-row keypad for entering a whole amount and reports each new value through
 * onAmountChange. The composable keeps no state of its own, so the caller must pass the reported
 * value back in as amount. Every press goes through applyKey, which turns the current amount and
 * the pressed key into the next amount.
 */
package app.ui.amount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * A numeric keypad for a whole amount of sats: digits are appended to [amount], the back key
 * drops the last one. An amount never gets more than [maxDigits] digits, and leading zeros are
 * dropped (0 followed by 5 gives 5).
 */
@Composable
fun AmountInput(
    amount: Long,
    onAmountChange: (Long) -> Unit,
    modifier: Modifier = Modifier,
    maxDigits: Int = 9,
) {
    // The bottom-left key is empty and gets no click handler, and BACK is a marker that is drawn
    // as an icon rather than as text.
    val rows = listOf(
        listOf("1", "2", "3"),
        listOf("4", "5", "6"),
        listOf("7", "8", "9"),
        listOf("", "0", BACK),
    )
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceEvenly,
    ) {
        rows.forEach { keys ->
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each key gets equal weight and fills its cell, so the three cells of a row are
                // the same width and the whole cell can be tapped.
                keys.forEach { key ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(enabled = key.isNotEmpty()) {
                                // The next amount is computed from the amount passed in, so it
                                // only moves on once the caller feeds the result back.
                                onAmountChange(applyKey(amount, key, maxDigits))
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The empty key draws nothing, so its cell only keeps the grid aligned.
                        when (key) {
                            "" -> Unit
                            BACK -> Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Delete",
                                tint = MaterialTheme.colorScheme.onBackground,
                            )
                            else -> Text(
                                text = key,
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 28.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Any key string other than this one is treated by applyKey as a digit.
 */
private const val BACK = "back"

/**
 * The amount after one key press: a digit is appended unless the amount already has maxDigits
 * digits; the back key removes the last digit.
 */
internal fun applyKey(amount: Long, key: String, maxDigits: Int): Long {
    // Zero counts as having no digits, so pressing 0 on 0 gives 0, and pressing 5 after it gives
    // 5, not 05.
    val digits = if (amount == 0L) "" else amount.toString()
    // With maxDigits 9, the amount 123456789 stays unchanged when another digit is pressed.
    return when (key) {
        // Removing the only digit leaves an empty string, which toLongOrNull turns into null, so 7
        // becomes 0, while 123 becomes 12.
        BACK -> digits.dropLast(1).toLongOrNull() ?: 0L
        else -> if (digits.length >= maxDigits) amount else (digits + key).toLong()
    }
}
