/*
 * Draws a compact group-chat button whose icon-and-label content comes from a shared lambda in
 * EventChatButtonSingletons.
 */
package app.event.view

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
fun EventChatButton(onClick: () -> Unit) {
    // Passes the caller's onClick straight through; the fixed 25 dp height with 8 dp horizontal
    // padding keeps the chip small beside other event details.
    Button(
        onClick = onClick,
        modifier = Modifier.height(25.dp),
        shape = RoundedCornerShape(7.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.secondary
        ),
        contentPadding = PaddingValues(horizontal = 8.dp),
        content = EventChatButtonSingletons.chatButtonComposable
    )
}
