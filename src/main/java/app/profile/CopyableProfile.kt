/*
 * Shows a full-width clickable row with a leading icon and a title followed by an inline copy
 * icon; tapping it briefly swaps the title for a "Copied!" label. A tap sets the remembered copied
 * flag, calls the optional onClick, and launches a coroutine that clears the flag after one
 * second. The flag drives one animated alpha that cross-fades the two texts stacked in a Box. The
 * row puts nothing on the clipboard itself, so any copying has to happen in onClick.
 */
package app.profile

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.ui.theme.ColorPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CopyableProfileFeature(
    iconResId: Int,
    title: String,
    underlined: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // Kept with remember only, so the flag survives recomposition but resets to false whenever the
    // row leaves composition.
    var copied by remember { mutableStateOf(false) }
    // Fades in over 300 ms when copied turns true, and back when it turns false. With the
    // one-second reset, the label takes about 0.3 s to appear, stays fully visible about 0.7 s,
    // then fades out over 0.3 s.
    val labelAlpha by animateFloatAsState(
        targetValue = if (copied) 1f else 0f,
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        label = "LabelOpacity"
    )
    // Scoped to this composition, so a pending reset is cancelled if the row is removed.
    val coroutineScope = rememberCoroutineScope()
    // The trailing space separates the title from the icon. The "copyIcon" key must match the key
    // in the inlineContent map below, or no icon is drawn.
    val annotatedString = buildAnnotatedString {
        append("$title ")
        appendInlineContent("copyIcon")
    }
    // The placeholder reserves a 20 sp square, centred on the text line, where the copy image is
    // drawn.
    val inlineContent = mapOf(
        "copyIcon" to InlineTextContent(
            placeholder = Placeholder(
                width = 20.sp,
                height = 20.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            ),
        ) {
            Image(
                painter = painterResource(id = AppResourceIds.copyIcon),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    )
    Row(
        Modifier
            .fillMaxWidth()
            .clickable {
                // Each tap launches its own reset. After a second tap 600 ms after the first, the
                // first coroutine still clears the flag at the 1000 ms mark, only 400 ms after the
                // second tap.
                copied = true
                // Called after the flag is set, so the label also shows when onClick is null.
                onClick?.invoke()
                // Show the "Copied!" label for a second, then fade back to the title
                coroutineScope.launch {
                    delay(1000)
                    copied = false
                }
            }
            .padding(vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 3.dp, end = 12.dp)
                .size(18.dp),
            contentScale = ContentScale.Fit
        )
        // Both texts are centred on top of each other, and the Box takes the size of the larger
        // one.
        Box(contentAlignment = Alignment.Center) {
            // Lets the title be long-press selected; the "Copied!" label sits outside the
            // selection area.
            SelectionContainer {
                // The alphas always sum to 1; for example, a label alpha of 0.25 gives the title
                // 0.75.
                Text(
                    text = annotatedString,
                    modifier = Modifier.alpha(1f - labelAlpha),
                    color = ColorPalette.textColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    textDecoration = if (underlined) TextDecoration.Underline else TextDecoration.None,
                    inlineContent = inlineContent
                )
            }
            // Stays composed at alpha 0, so it still counts toward the Box size while hidden.
            Text(
                text = "Copied!",
                modifier = Modifier.alpha(labelAlpha),
                color = ColorPalette.textColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
