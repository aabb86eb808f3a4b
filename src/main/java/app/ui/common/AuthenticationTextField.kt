package app.ui.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.theme.TextColor

/**
 * Outlined text field of the sign-in, sign-up and profile forms. Typed text passes [filter] and is
 * cut to [maxLength] before it reaches [onValueChange]. [title] is shown as the field's label when
 * [showLabel] is set, otherwise as its placeholder; a non-null [error] is shown under the field and
 * marks it as in error. The keyboard's action key runs [onDone]; a tap on the field runs [onClick].
 */
@Composable
internal fun AuthenticationTextField(
    title: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    onDone: () -> Unit = {},
    onClick: () -> Unit = {},
    maxLength: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    minLines: Int = 1,
    filter: TextFilter = TextFilter.All,
    enabled: Boolean = true,
    showLabel: Boolean = false,
    isPassword: Boolean = false,
    fontWeight: FontWeight = FontWeight.Normal,
    error: String? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            if (interaction is PressInteraction.Release) onClick()
        }
    }
    OutlinedTextField(
        value = value,
        onValueChange = { input -> onValueChange(filter.filter(input).take(maxLength)) },
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        textStyle = TextStyle(color = TextColor, fontWeight = fontWeight),
        label = if (showLabel) ({ Text(text = title) }) else null,
        placeholder = if (showLabel) null else ({ Text(text = title) }),
        supportingText = error?.let { { Text(text = it) } },
        isError = error != null,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onAny = { onDone() }),
        singleLine = singleLine,
        minLines = minLines,
        interactionSource = interactionSource,
    )
}
