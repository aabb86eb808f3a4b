/*
 * Draws a full-width row of three equal-width buttons that filter transactions as All, Sent or
 * Received. The caller owns the selection: each click passes that button's direction to
 * onFilterClick, with null meaning All, and the button whose direction equals selected is drawn
 * highlighted.
 */
package wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model2.PaymentDirection
import app.ui.theme.ButtonContentColor
import app.ui.theme.ReceivedColor
import app.ui.theme.buttonContent
import app.ui.theme.chipColor
import app.ui.theme.selectedChipColor

/**
 * Nothing here changes the highlight by itself; it moves only when the caller recomposes with a
 * new selected value.
 */
@Composable
fun WalletTransactionFilterButtons(
    selected: PaymentDirection? = null, // null - all transactions
    onFilterClick: (PaymentDirection?) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The list order sets the buttons' left-to-right order, and the null entry matches the
        // default selected, so All starts highlighted.
        listOf(
            null    to "All",
            PaymentDirection.Sent     to "Sent",
            PaymentDirection.Received to "Received"
        ).forEach { (dir, label) ->
            // A selected "Received" filter uses its own highlight colour
            val containerColor = when(dir) {
                // Example: with selected = Sent, Sent gets selectedChipColor while All and
                // Received both fall back to chipColor.
                PaymentDirection.Received -> if (selected == dir) ReceivedColor else MaterialTheme.colorScheme.chipColor()
                else -> if (selected == dir) MaterialTheme.colorScheme.selectedChipColor() else MaterialTheme.colorScheme.chipColor()
            }
            val textColor = if (selected == dir) MaterialTheme.colorScheme.buttonContent() else MaterialTheme.colorScheme.onSurface
            // This applies to every button, but the label's explicit textColor overrides it for
            // the text.
            val buttonContentColor = ButtonContentColor

            // weight(1f) splits the row width equally among the three buttons after the 4dp gaps.
            Button(
                onClick = { onFilterClick(dir) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = buttonContentColor
                )
            ) {
                Text(
                    text = label,
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
