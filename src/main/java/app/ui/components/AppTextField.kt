/*
 * Renders a Material outlined text field whose text is owned by the caller. Each edit is cut to
 * maxLength before it reaches onValueChange, and the field only ever shows the value passed back
 * in. A focus requester is remembered with the field, and a one-time effect uses it when autoFocus
 * is set. The keyboard options and actions come from the imeAction and keyboardType arguments.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * A labelled form field. [mustFill] marks the label with "*"; input is cut to [maxLength]; the
 * keyboard's action key calls [onImeAction]; [autoFocus] takes the focus when first shown;
 * [errorText], when set, shows under the field in the error colour.
 */
@Composable
fun AppTextField(
    label: String,
    value: String,
    imeAction: ImeAction,
    keyboardType: KeyboardType,
    onValueChange: (String) -> Unit,
    onImeAction: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    mustFill: Boolean = false,
    autoFocus: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    maxLines: Int = 1,
    fontWeight: FontWeight = FontWeight.Normal,
    errorText: String? = null,
    interactionSource: MutableInteractionSource? = null,
) {
    // The requester is remembered so that the same instance stays attached through focusRequester
    // across recompositions, and requestFocus reaches the field that is actually shown.
    val focusRequester = remember { FocusRequester() }
    // take(maxLength) also cuts pasted text. With maxLength 4, typing or pasting "12345" hands
    // "1234" up. A null errorText gives no supporting text and isError false. onAny sends every
    // keyboard action to onImeAction.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        modifier = modifier.fillMaxWidth().focusRequester(focusRequester),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = TextStyle(fontWeight = fontWeight),
        label = { Text(if (mustFill) "$label *" else label) },
        supportingText = errorText?.let { { Text(it, color = MaterialTheme.colorScheme.error) } },
        isError = errorText != null,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onAny = { onImeAction() }),
        singleLine = maxLines == 1,
        maxLines = maxLines,
        interactionSource = interactionSource,
    )
    // LaunchedEffect(Unit) runs once when it enters composition, so focus is asked for on the
    // first show and not on each recomposition. It runs again only if autoFocus turns false and
    // then true again.
    if (autoFocus) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
