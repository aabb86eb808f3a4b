/*
 * Holds ready-made composable lambdas for the search UI as values of one object, so callers can
 * pass them wherever a slot of the matching receiver type is expected. The text and icon lambdas
 * take no receiver, the done label needs a RowScope, and the four loading items need a
 * LazyItemScope, so each can only be invoked inside that kind of layout. The last value renders
 * the Search screen with every navigation callback empty and a SearchScreenCallbacks instance as
 * its view model, so interactions on that screen change nothing outside it.
 */
package app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.NavigateToConnectFlowData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.chat.session.AppResourceIds
import app.labels.ScreenName
import app.ui.theme.ColorPalette

object SearchComposables {
    /**
     * The text color is the palette's text color at 60% alpha, and with maxLines 1 a subtitle
     * wider than the space is cut off with an ellipsis rather than wrapping.
     */
    val peopleSubtitle: @Composable () -> Unit = {
        Text(
            "People, Events, Locations, Keywords, and More",
            color = ColorPalette.getText().copy(alpha = 0.6f),
            fontWeight = FontWeight.Normal,
            fontSize = 17.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    /**
     * A null content description marks the image as decorative, so accessibility services do not
     * announce it; the same holds for the trailing icon.
     */
    val leadingIcon: @Composable () -> Unit = {
        Image(
            painterResource(AppResourceIds.leadingIcon),
            null
        )
    }

    val trailingIcon: @Composable () -> Unit = {
        Image(painterResource(AppResourceIds.trailingIcon), null)
    }

    /**
     * Unlike the subtitle, this label uses the full-opacity text color and has no line limit.
     */
    val doneButton: @Composable RowScope.() -> Unit = {
        Text("Done",
            color = ColorPalette.getText(),
            fontWeight = FontWeight.Normal,
            fontSize = 17.sp
        )
    }

    /**
     * Draws a 32 dp progress spinner centered in a box spanning the list's width, tinted with the
     * theme's primary color; the second, third and fourth items repeat this exactly.
     */
    val firstItem: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Modifier.align is available here only because this call runs inside the Box content
            // lambda, which has BoxScope as its receiver.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }

    val secondItem: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }

    val thirdItem: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }

    val fourthItem: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }

    /**
     * The unnamed lambdas fill Search's parameters by position, so their order must match Search's
     * signature.
     */
    val searchScreen: @Composable () -> Unit = {
        Search(
            { },
            { _: NavigateToUserData -> },
            { _: String, _: ScreenName -> },
            { _: NavigateToConnectFlowData -> },
            { _: NavigateToEventData -> },
            viewModel = SearchScreenCallbacks()
        )
    }
}
