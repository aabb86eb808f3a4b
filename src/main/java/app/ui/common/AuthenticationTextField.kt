/*
 * Wraps an outlined field in a column with an optional label above it and an error line below it,
 * so the whole block shares the caller's modifier. Every edit is filtered and then cut to length
 * before the caller sees it, and the caller holds the value. Focus gains and keyboard actions are
 * turned into callbacks, and the error only sets styling and text; nothing is validated here.
 */
package app.ui.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The text field of the sign-up, log-in and profile forms. [title] is its label (shown above the
 * field when [showLabel], else as placeholder). Input passes [filter] and is cut to [maxLength]
 * before it reaches [onValueChange]; the keyboard's action key calls [onDone]. [onClick] runs when
 * the field takes the focus. [error], when set, is shown under the field in the error colour.
 * [readOnly], [maxLines], [visualTransformation], [leadingIcon] and [interactionSource] go to the
 * field as they are (the profile form's address, interests, phone number and handle use them).
 */
@Composable
fun AuthenticationTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    onDone: () -> Unit = {},
    onClick: () -> Unit = {},
    maxLength: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    filter: TextFilter = TextFilter.All,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    showLabel: Boolean = false,
    isPassword: Boolean = false,
    fontWeight: FontWeight = FontWeight.Normal,
    error: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    interactionSource: MutableInteractionSource? = null,
) {
    // The caller's modifier sizes the column, not the field, and the field fills the column's
    // width.
    Column(modifier = modifier.fillMaxWidth()) {
        // A blank title shows neither a label nor a placeholder.
        if (showLabel && title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 6.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // Filtering comes before truncation, so characters the filter drops do not count toward
        // maxLength. With maxLength 4, an input of "12345" that passes the filter whole reaches
        // the caller as "1234". onClick runs on every gain of focus, whatever caused it, and not
        // on loss. Because onAny handles every IME action, the keyboard's default step for Next or
        // Done is replaced by onDone. isPassword takes priority over any visualTransformation
        // passed in.
        OutlinedTextField(
            value = value,
            onValueChange = { input -> onValueChange(filter.filter(input).take(maxLength)) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { if (it.isFocused) onClick() },
            enabled = enabled,
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.bodyLarge.copy(fontWeight = fontWeight),
            placeholder = if (!showLabel && title.isNotEmpty()) {
                { Text(text = title) }
            } else {
                // A null placeholder leaves the field without a hint, both when the label is shown
                // above it and when the title is blank.
                null
            },
            leadingIcon = leadingIcon,
            isError = error != null,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else visualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            keyboardActions = KeyboardActions(onAny = { onDone() }),
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline,
            ),
        )
        // An empty string still counts as an error. The border turns to the error colour, and an
        // empty line with its 4dp top padding is laid out.
        if (error != null) {
            Text(
                text = error,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.error,
                fontSize = 12.sp,
            )
        }
    }
}
