/*
 * Provides two fixed composable lambdas: one writes a centered bold "Edit profile" label in the
 * theme's onPrimary color, and one shows a ProfileEditButton whose click does nothing.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal object ProfileEditButtonSingletons {
	/**
	 * The RowScope receiver lets this fill content slots that expect row content.
	 */
	val lambda1: @Composable RowScope.() -> Unit = {
		Text(
			text = "Edit profile",
			color = MaterialTheme.colors.onPrimary,
			fontSize = 12.sp,
			fontWeight = FontWeight.Bold,
			letterSpacing = 1.sp,
			textAlign = TextAlign.Center,
		)
	}

	val lambda2: @Composable () -> Unit = {
		ProfileEditButton(
			onClick = {},
		)
	}
}
