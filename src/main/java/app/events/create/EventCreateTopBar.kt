/*
 * Draws the header of the event editing screen and a themed divider below it. A 36dp tall box
 * stacks a back icon button at the start, a publish control at the end and a centered one-line
 * title. isLoading swaps the publish text button for a spinner, so publish cannot be tapped while
 * loading. Clicks go straight to the caller's onBackClick and onPublishClick lambdas; the function
 * holds no state of its own.
 */
package app.events.create

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import app.ui.theme.dividerColor

/**
 * Stateless, so it recomposes only when isLoading or the lambdas change.
 */
@Composable
fun EventCreateTopBar(
    onBackClick: () -> Unit,
    onPublishClick: () -> Unit,
    isLoading: Boolean
) {
    // The Column places the divider below the button box. The box's children overlap, so the
    // title's 80dp horizontal padding keeps its text clear of the buttons at each edge.
    Column {

        // Button bar
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .fillMaxWidth()
                .height(36.dp),
            contentAlignment = Alignment.Center
        ) {
            // Back button
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.align(Alignment.CenterStart),
                content = EventCreateTopBarComposables.topBarLambda1
            )

            // Only one of spinner or publish button exists at a time; while isLoading is true,
            // onPublishClick has no on-screen trigger.
            if(isLoading){
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                ) {
                    // At 32dp the spinner fits inside the 36dp box height. Its end padding of 16dp
                    // sets it in from the edge, unlike the publish button, which sits flush at
                    // CenterEnd.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center),
                        color = ColorPalette.progressIndicator
                    )
                }
            }else{
                // Publish button
                TextButton(
                    onClick = onPublishClick,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    content = EventCreateTopBarComposables.topBarLambda2
                )
            }

            // Title
            Text(
                text = "Edit event",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 80.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // Divider
        HorizontalDivider(color = MaterialTheme.colorScheme.dividerColor)
    }
}
