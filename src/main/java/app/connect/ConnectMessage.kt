/*
 * Shows a form for writing one message request to a person whose name and image come from the
 * store's state, and sends it through that store. The state is collected once, and every field is
 * read through getState, so each emission from the store recomposes the readers with current
 * values. Typing goes to setMessage, and the Send button calls sendMessage. While the state's
 * sending flag is set, a spinner takes the button's place. When the state reports
 * showConfirmation, the composable calls navigateToConfirmation and then resetState, in that
 * order, and skips the focus request.
 */
package app.connect

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.InfoText
import app.ui.common.ChipText
import app.ui.theme.AccentColor
import app.ui.theme.buttonBackground
import app.ui.theme.buttonContent

/**
 * Each call reads State.value inside composition, which registers the read so that any change to
 * the store's state recomposes the calling scope.
 */
private fun getState(state: State<ConnectViewState>): ConnectViewState = state.value

@Composable
fun ConnectMessage(
    navigateToConfirmation: () -> Unit,
    viewModel: CoordinatesStore,
) {
    // collectAsState turns the store's state stream into Compose State, so updates from
    // setMessage, sendMessage or resetState recompose this function.
    val uiState = viewModel.state.collectAsState()
    val focusManager = LocalFocusManager.current
    // The requester is remembered so the same instance survives recompositions; the text field
    // attaches it and the LaunchedEffect at the end uses it.
    val focusRequester = remember { FocusRequester() }
    val haptic = LocalHapticFeedback.current

    // Passing a null indication removes the ripple from the background tap. The column scrolls
    // vertically, so its content stays reachable when it is taller than the space available.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(10.dp))
            // tapping outside the text field hides the keyboard
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { focusManager.clearFocus() },
            )
            .verticalScroll(rememberScrollState())
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f, fill = false) caps the text at the width left after the chip without
            // forcing it to fill that width, so a long name does not push the chip out of the row.
            Text(
                text = AnnotatedString("Connect with ") +
                    AnnotatedString(getState(uiState).name, SpanStyle(fontWeight = FontWeight.Bold)),
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(end = 4.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 22.sp,
            )
            // The circle clip and the border use the same shape, so the accent ring follows the
            // cropped 25dp image.
            ChipText(
                url = getState(uiState).image,
                modifier = Modifier
                    .size(25.dp)
                    .clip(CircleShape)
                    .border(1.dp, AccentColor, CircleShape),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }

        // The container color matches the column background, and the unfocused border is
        // transparent, so the field is only outlined in onSurface while it has focus.
        val fieldColor = MaterialTheme.colorScheme.surfaceVariant
        // The field is controlled: its value always comes from the store, so every keystroke must
        // round-trip through setMessage and back through state before it appears. Equal minLines
        // and maxLines fix the height at three lines, and longer text scrolls inside the field.
        OutlinedTextField(
            value = getState(uiState).message,
            onValueChange = { viewModel.setMessage(it) },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
            ),
            placeholder = { Text(text = "Write a message") },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
            ),
            maxLines = 3,
            minLines = 3,
            shape = RoundedCornerShape(10.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = fieldColor,
                unfocusedContainerColor = fieldColor,
                disabledContainerColor = fieldColor,
                focusedBorderColor = MaterialTheme.colorScheme.onSurface,
                unfocusedBorderColor = Color.Transparent,
            ),
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each line joins three AnnotatedStrings, and only the middle one, the name, carries
            // the bold SpanStyle.
            InfoText(
                AnnotatedString("You can only send ") +
                    AnnotatedString(getState(uiState).name, SpanStyle(fontWeight = FontWeight.Bold)) +
                    AnnotatedString(" 1 message request")
            )
            InfoText(
                AnnotatedString("If ") +
                    AnnotatedString(getState(uiState).name, SpanStyle(fontWeight = FontWeight.Bold)) +
                    AnnotatedString(" replies, you will be able to chat more")
            )
        }

        // The spinner sits in a 52dp box, the same height as the button, so the layout keeps its
        // height while sending and no button is present to tap again.
        if (getState(uiState).sending) {
            Box(
                modifier = Modifier
                    .height(52.dp)
                    .fillMaxWidth(),
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center),
                    color = AccentColor,
                )
            }
        } else {
            // The button is enabled only when isSendable is true. Haptic feedback fires right
            // after sendMessage is called, before any result is known. RoundedCornerShape(50) is a
            // percentage and gives fully rounded ends.
            Button(
                onClick = {
                    viewModel.sendMessage()
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                enabled = getState(uiState).isSendable,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.buttonBackground(),
                    contentColor = MaterialTheme.colorScheme.buttonContent(),
                ),
            ) {
                Text(text = "Send")
            }
        }
    }

    // This check runs after the column has been emitted in the same composition. Navigation is
    // triggered directly from composition and the store is then reset. The return means the
    // LaunchedEffect below is not entered in that pass.
    if (getState(uiState).showConfirmation) {
        navigateToConfirmation()
        viewModel.resetState()
        return
    }

    // Keyed on Unit, the effect starts once when it first enters composition and is not restarted
    // on recomposition. Effects run after composition is applied, so the requester is already
    // attached to the text field when requestFocus is called.
    LaunchedEffect(Unit) {
        // Writes to standard output each time the effect starts.
        println("LaunchedEffect: requestFocus")
        focusRequester.requestFocus()
    }
}
