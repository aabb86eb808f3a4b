/*
 * Lays out a title, a description and one full-width button in a padded column inside a modal
 * sheet, with both texts aligned by the same value.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * An alert in a bottom sheet: a title, a description aligned by [type], and one button. The button
 * runs [ctaAction]; swiping the sheet away or tapping outside it runs [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetAlert(
    title: String,
    description: String,
    ctaButton: String,
    ctaAction: () -> Unit,
    type: TextAlign,
    onDismiss: () -> Unit,
) {
    // The sheet stays on screen as long as this is composed. Neither the button nor onDismiss
    // hides it here, so the caller must stop composing it.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp)) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                textAlign = type,
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)
            )
            // The description is drawn even when empty, as AppAlert passes it, so its 24dp bottom
            // padding still keeps the button away from the title.
            Text(
                text = description,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = type,
                modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)
            )
            Button(onClick = ctaAction, modifier = Modifier.fillMaxWidth()) {
                Text(text = ctaButton)
            }
        }
    }
}
