/*
 * Shows the header row for a new group chat: a round 50dp picture on the left and a single-line
 * group name field on the right. The caller owns both values. It passes in the picture `uri` and
 * the current name, and it gets taps and edits back through `onPictureClicked` and
 * `onGroupChatNameChanged`. A placeholder icon is stacked over the picture while `uri` is null.
 * Focus moves to the name field once, when the composable enters the composition.
 */
package app.chat.contact

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.chat.session.AppResourceIds
import app.ui.common.ChipText

@Composable
fun CreateGroupChatInfo(
    uri: Uri?,
    groupChatName: String,
    modifier: Modifier = Modifier,
    onPictureClicked: () -> Unit,
    onGroupChatNameChanged: (String) -> Unit,
) {
    // Remembered so the same requester survives recompositions. The TextField's modifier attaches
    // it, and the LaunchedEffect at the end uses it, so it must be attached before requestFocus
    // runs.
    val focusRequester = remember { FocusRequester() }

    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            // The modifier order matters. `clip` comes before `border` and `clickable`, so the
            // picture, its outline and the click indication are all drawn inside the 50dp circle.
            ChipText(
                url = uri,
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.onSurface,
                        shape = CircleShape
                    )
                    .clickable(
                        onClick = { onPictureClicked.invoke() }
                    ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            // Placeholder shown until a group picture has been picked
            if (uri == null) {
                // This is drawn after ChipText in the same centered Box, so it sits on top of it.
                // It is tinted with the same onSurface colour as the circle's border.
                Image(
                    painter = painterResource(id = AppResourceIds.groupPicturePlaceholder),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                )
            }
        }

        // This is a controlled field. Each keystroke goes to `onGroupChatNameChanged`, and the
        // shown text only changes when the caller passes back a new `groupChatName`.
        TextField(
            value = groupChatName,
            onValueChange = onGroupChatNameChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .focusRequester(focusRequester),
            placeholder = { Text(text = "Group name") },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done,
            ),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )
    }

    // The key is the constant `Unit`, so the focus request runs once per entry into the
    // composition and not on every recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
