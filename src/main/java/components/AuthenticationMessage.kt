/*
 * Builds a Material 3 modal sheet whose content is one padded column. The optional parts leave the
 * layout entirely when their argument is null. textAlign applies only to the title and the body
 * text, while both buttons span the full width.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Bottom-sheet message of the sign-in screens: a title, an optional [text] under it, the main
 * button and, when [subtitle] is given, a second text button that runs [onSecondary]. Swiping the
 * sheet away or tapping outside it runs [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthenticationMessage(
    title: String,
    buttonText: String,
    textAlign: TextAlign,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    text: String? = null,
    subtitle: String? = null,
    onSecondary: () -> Unit = {},
) {
    // This composable keeps no visibility state. The sheet stays up while it is composed, so the
    // caller has to stop composing it after onDismiss.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // There is no top padding because the sheet's default drag handle sits above this column.
        Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp)) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                textAlign = textAlign,
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)
            )
            // The 24dp gap before the button is set on this text. Without the text, the button
            // follows the title after only the title's 12dp gap.
            if (text != null) {
                Text(
                    text = text,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = textAlign,
                    modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)
                )
            }
            Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
                Text(text = buttonText)
            }
            // An empty subtitle that is not null still adds a button, with a blank label.
            if (subtitle != null) {
                TextButton(onClick = onSecondary, modifier = Modifier.fillMaxWidth()) {
                    Text(text = subtitle)
                }
            }
        }
    }
}
