/*
 * Holds reusable Compose content for event creation as lambda values: a tinted image, bold Publish
 * and Delete event labels, several OK and Cancel labels, and a private composable that renders
 * EventCreate with stub dependencies. Each value belongs to an object, so its lambda is built once
 * when the object is first accessed, and every read returns the same instance. Most labels take a
 * RowScope receiver, so they can only be invoked inside a row, such as the content slot of a
 * Material3 button.
 */
package app.events.create

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.searchaddress.NoOpSearchAddressPresenter

internal object EventCreateComposables {

    /**
     * The tint is read from MaterialTheme during composition, so the image follows the current
     * color scheme's onSurface color. A null contentDescription leaves it unannounced by
     * accessibility services.
     */
    val lambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = AppResourceIds.eventCreateImage),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
        )
    }

    /**
     * Uses the same text, size and weight as topBarLambda2, but with the default text color and
     * centered alignment instead of ColorPalette.tint().
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = "Publish",
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Set at 14.sp, smaller than the 17.sp Publish label, with the same bold weight and centered
     * alignment.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = "Delete event",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * With no style set, this Text takes LocalTextStyle from its host, so its look depends on
     * where it is placed.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK",
        )
    }

    val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
        )
    }

    /**
     * Only this OK label and lambda10 use typography labelLarge. The Cancel labels keep the default
     * style.
     */
    val lambda6: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK",
            style = MaterialTheme.typography.labelLarge,
        )
    }

    val lambda7: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
        )
    }

    /**
     * These labels match lambda4 and lambda5 exactly but are separate instances, so editing one
     * pair leaves the others unchanged.
     */
    val lambda8: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK",
        )
    }

    val lambda9: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
        )
    }

    val lambda10: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK",
            style = MaterialTheme.typography.labelLarge,
        )
    }

    val lambda11: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
        )
    }

    /**
     * Runs EventCreate with empty callbacks, a no-op address presenter and EventCreatePreview, so
     * no navigation or address search is needed.
     */
    private val lambda12: @Composable () -> Unit = {
        EventCreate(
            onBackClick = {},
            onEventAddressClick = {},
            modifier = Modifier.Companion,
            searchAddressViewModel = NoOpSearchAddressPresenter(),
            viewModel = EventCreatePreview(),
        )
    }
}
