/*
 * Keeps a one-digit field in step with the caller, which owns the text. Every edit is cut down to
 * one digit or an empty string and passed to onValueChanged, and after a digit the focus moves on
 * or is dropped. The first field of a pad can pull the focus to itself once it is shown.
 */
package app.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One digit of the AuthenticationPad. Only the last digit typed is kept. With [focus] the field
 * takes the focus when shown; with [nextField] a typed digit moves the focus on to the next field.
 */
@Composable
fun AuthenticationPadNumber(
    text: String,
    onValueChanged: (String) -> Unit,
    focus: Boolean,
    nextField: Boolean,
) {
    // Remembered so the same requester stays bound to this field across recompositions; the focus
    // request below only works through the one attached by the modifier.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    OutlinedTextField(
        value = text,
        onValueChange = { input ->
            if (input.isEmpty()) {
                // An empty edit means the digit was deleted, and the focus stays here so the user
                // can type again.
                onValueChanged("")
                return@OutlinedTextField
            }
            val digit = input.lastOrNull { it.isDigit() } ?: return@OutlinedTextField
            onValueChanged(digit.toString())
            if (nextField) {
                // Typing 7 into a field that holds 3 gives "37", and its last digit sends "7".
                // This also runs when the new digit equals the old one: "4" typed over "4" still
                // moves on. Input with no digit at all returns earlier, so the text and the focus
                // stay as they were.
                focusManager.moveFocus(FocusDirection.Next)
            } else {
                focusManager.clearFocus()
            }
        },
        modifier = Modifier
            .size(width = 56.dp, height = 64.dp)
            .focusRequester(focusRequester),
        textStyle = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        ),
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = if (nextField) ImeAction.Next else ImeAction.Done,
        ),
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onSurface,
            unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
            focusedBorderColor = MaterialTheme.colorScheme.primary,
            unfocusedBorderColor = MaterialTheme.colorScheme.outline,
        ),
    )

    // The effect is keyed on Unit, so it asks for focus once each time this branch enters
    // composition, not on every recomposition. It runs after composition, when the focusRequester
    // modifier is already attached.
    if (focus) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
