/*
 * Draws the edit-profile header: a cancel button at the start, either a done button or a spinner
 * at the end, and a bold centred title, with a divider below. The caller owns both click callbacks
 * and chooses which end control shows through showProgress, so the bar keeps no state of its own.
 */
package app.editprofile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.dividerColor
import app.ui.theme.Palette

@Composable
fun EditProfileTopBar(
    onCancelClick: () -> Unit,
    onDoneClick: () -> Unit,
    showProgress: Boolean
) {
    Column {
        // All three children overlap in one 36dp row, and each places itself with align; a child
        // without align falls back to the Center content alignment.
        Box(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp).fillMaxWidth().height(36.dp),
            contentAlignment = Alignment.Center
        ) {
            FilledTonalButton(
                onClick = onCancelClick,
                modifier = Modifier.align(Alignment.CenterStart),
            ) {
                Text(text = "Cancel")
            }
            // While saving, the progress indicator takes the place of the done button
            if (showProgress) {
                // The 16dp end padding insets the 32dp spinner from the edge.
                Box(modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp)) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp).align(Alignment.Center),
                        color = Palette.Progress,
                    )
                }
            } else {
             FilledTonalButton(
                onClick = onDoneClick,
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {
                Text(text = "Done")
            }
            }
            // The title has no align, so it stays centred, and its 80dp side padding leaves room
            // for the buttons; one line with an ellipsis keeps long text from wrapping beneath
            // them.
            Text(
                text =  "Edit profile",
                modifier =  Modifier.fillMaxWidth().padding(horizontal = 80.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign =  TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // The divider sits outside the padded Box, so the padding does not inset it.
        HorizontalDivider(color = MaterialTheme.colorScheme.dividerColor)
    }
}
