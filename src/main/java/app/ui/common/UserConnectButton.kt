/*
 * Draws a pill-shaped, 30dp-high button in the theme's primary color; the caller supplies only the
 * click action, and the icon and label come from a shared content lambda.
 */
package app.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun UserConnectButton(onClick: () -> Unit) {
    // RoundedCornerShape(50) makes the ends fully round, and horizontal-only padding leaves the
    // 30dp height for the content.
    Button(
        shape = RoundedCornerShape(50),
        onClick = onClick,
        contentPadding = PaddingValues(horizontal = 12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
        modifier = Modifier.height(30.dp),
        content = UserConnectButtonSingletons.lambda1
    )
}
