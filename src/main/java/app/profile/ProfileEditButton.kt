/*
 * Draws a small pill-shaped "Edit Profile" button that passes taps straight to the caller's
 * onClick.
 */
package app.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ProfileEditButton(
    onClick: () -> Unit,
) {
    // A corner size of 50 percent gives fully rounded ends. The height is fixed at 30 dp with only
    // horizontal padding, and the fill comes from the theme's secondary colour.
    Button(
        onClick = onClick,
        modifier = Modifier.height(30.dp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary),
        contentPadding = PaddingValues(horizontal = 12.dp),
    ) {
        Text(text = "Edit Profile")
    }
}
