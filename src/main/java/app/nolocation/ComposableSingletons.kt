/*
 * Holds reusable composable lambdas for the no-location screen: one draws the contents of a button
 * row and one renders the screen body through NoLocation. Each lambda hands off to a private
 * object's Content function, so the lambda instances are created once with the object rather than
 * on every composition. The body builds a styled title string and passes it, a fixed screen name,
 * a remembered callback and preview actions to NoLocation.
 */
package app.nolocation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.ui.theme.buttonContent
import app.ui.theme.highlight
import app.labels.ScreenName

internal object ComposableSingletons {
    /**
     * The lambda has a RowScope receiver, so the Spacer weights inside resolve against the
     * caller's Row; with() brings the extension function Content into scope.
     */
    val noLocationContent: @Composable RowScope.() -> Unit = { with(NoLocationButtonContent) { Content() } }

    private val bodyContent: @Composable () -> Unit = { NoLocationBodyContent.Content() }

    private object NoLocationButtonContent {
        @Composable
        fun RowScope.Content() {
            val tokens = MaterialTheme.colorScheme

            // This weight 1 spacer and the one after the text split the row's leftover width
            // evenly, which centres the icon and label; for example, 100dp of spare width gives
            // 50dp on each side.
            Spacer(
                modifier = Modifier.weight(
                    weight = 1.0f,
                ),
            )
            // contentDescription is null, so accessibility services read only the label next to
            // it; the icon and the label share the same buttonContent tint.
            Image(
                painter = painterResource(
                    id = AppResourceIds.locationButtonIcon,
                ),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    color = tokens.buttonContent(),
                ),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "Enable approximate Geolocation",
                color = tokens.buttonContent(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.0.sp,
            )
            Spacer(
                modifier = Modifier.weight(
                    weight = 1.0f,
                ),
            )
        }
    }

    private object NoLocationBodyContent {
        @Composable
        fun Content() {
            val tokens = MaterialTheme.colorScheme
            // remember keeps one lambda instance across recompositions, so NoLocation receives the
            // same onLocationGranted argument each time.
            val onClickLabel: () -> Unit = remember {
                {
                }
            }

            NoLocation(
                title = buildAnnotatedString {
                    append("We can't show any ")
                    // pushStyle returns the index of the new style on the stack, and pop(index)
                    // removes that style and any above it, so only "Bitcoiners" takes the
                    // highlight colour.
                    val highlightIndex = pushStyle(
                        style = SpanStyle(
                            color = tokens.highlight,
                        ),
                    )
                    // The finally block keeps the style stack balanced even if append throws, so
                    // later text never inherits this span's style.
                    try {
                        append("Bitcoiners")
                    } finally {
                        pop(highlightIndex)
                    }
                    append(" nearby, unless you enable your ")
                    val weightIndex = pushStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Normal,
                        ),
                    )
                    try {
                        append("approximate")
                    } finally {
                        pop(weightIndex)
                    }
                    append(" location.")
                },
                trackingSource = ScreenName.NearYou,
                onLocationGranted = onClickLabel,
                actions = NoLocationPreviewActions(),
            )
        }
    }
}
