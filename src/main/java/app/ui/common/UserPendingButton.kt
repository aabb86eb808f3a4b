/*
 * Draws a disabled, pill-shaped button labelled "Pending", styled through the disabled colours
 * because a disabled button uses only those.
 */
package app.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shown in place of the connect button while a sent request waits for an answer; it takes no
 * click. Same pill as UserConnectButton, dimmed.
 */
@Composable
fun UserPendingButton() {
    // With enabled false, the empty onClick never runs. RoundedCornerShape(50) rounds each corner
    // by 50 percent, which gives round ends. Only horizontal padding is set, so the small label
    // fits in the 30dp height.
    Button(
        shape = RoundedCornerShape(50),
        onClick = {},
        enabled = false,
        contentPadding = PaddingValues(horizontal = 12.dp),
        colors = ButtonDefaults.buttonColors(
            disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
            disabledContentColor = MaterialTheme.colorScheme.onPrimary,
        ),
        modifier = Modifier.height(30.dp),
    ) {
        Text(
            text = "Pending",
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            letterSpacing = 1.sp,
        )
    }
}
