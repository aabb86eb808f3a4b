/*
 * Renders a date, formatted by DateFormats.formatDate, as a bold 16 sp heading in the theme's
 * primary color inside a full-width row.
 */
package wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.display.DateFormats
import kotlinx.datetime.Instant

@Composable
fun WalletHeaderTransactionsHeader(date: Instant) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
    ) {
        // This text is the row's only child, so the 8 dp spacing and vertical centering take
        // effect only if more children are added.
        Text(
            text = DateFormats.formatDate(date),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
