/*
 * Draws a small rounded button showing a share icon in the theme's primary colours and calls
 * onClick when tapped. Callers may pass a modifier for size and placement.
 */
package app.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R

@Composable
fun ShareButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier.defaultMinSize(1.dp, 1.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
        content = {
            Icon(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = "Share button",
                tint = MaterialTheme.colorScheme.onPrimary,
            )
        }
    )
}
