/*
 * Holds two fixed composable lambdas. One draws the pleb drawable full-size, tinted with the theme
 * text color. The other shows a CopyableProfileFeature with the copy icon, the title "Dentist" and
 * a do-nothing click, over the theme background.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.chat.session.AppResourceIds
import app.ui.theme.ColorPalette

internal object CopyableProfileFeatureSingletons {
	/**
	 * The image fills the space its caller gives it, and a null contentDescription keeps it out of
	 * accessibility announcements.
	 */
	val lambda1: @Composable (String) -> Unit = { it ->
		Image(
			painter = painterResource(AppResourceIds.pleb),
			contentDescription = null,
			modifier = Modifier.fillMaxSize(),
			colorFilter = ColorFilter.tint(ColorPalette.textColor())
		)
	}

	val lambda2: @Composable () -> Unit = {
		Box(
			modifier = Modifier.background(ColorPalette.backgroundColor()),
			contentAlignment = Alignment.TopStart,
		) {
			// Because onClick is empty, the row renders but does nothing when tapped.
			CopyableProfileFeature(
				iconResId = AppResourceIds.copyIcon,
				title = "Dentist",
				onClick = {},
			)
		}
	}
}
