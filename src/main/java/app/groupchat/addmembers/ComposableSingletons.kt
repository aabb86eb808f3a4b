/*
 * Holds fixed composable lambdas as object properties, so each lambda is created once and shared
 * rather than rebuilt at every use. The preview entry renders GroupChatAddMembers with a
 * PreviewPresenter and an empty callback. The other entries are static texts, a loading spinner, a
 * tinted icon and bold labels.
 */
package app.groupchat.addmembers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.ui.theme.ColorPalette
import androidx.compose.foundation.lazy.LazyItemScope

object ComposableSingletons {

	/**
	 * The presenter's state getter returns a new flow seeded with mock group chat data on each
	 * read, so the preview shows only that fixed data.
	 */
	val previewContent: @Composable () -> Unit = { GroupChatAddMembers({}, PreviewPresenter()) }
	val errorText: @Composable () -> Unit = { Text("An Error Occurred") }
	val warningText: @Composable () -> Unit = { Text("Warning") }
	/**
	 * The LazyItemScope receiver limits this lambda to lazy list item content. The box aligns to
	 * CenterStart, but the spinner sets its own Center alignment, so the 32dp indicator sits
	 * mid-row.
	 */
	val listItem: @Composable LazyItemScope.() -> Unit = {
		Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
			CircularProgressIndicator(
				modifier = Modifier.size(32.dp).align(Alignment.Center),
				color = ColorPalette.Orange
			)
		}
	}
	/**
	 * A null contentDescription makes accessibility services skip the icon. The tint recolours the
	 * drawable blue whatever its own colours are.
	 */
	val contactsIcon: @Composable () -> Unit = {
		Image(
			modifier = Modifier.size(24.dp),
			painter = painterResource(id = AppResourceIds.contactsIcon),
			contentDescription = null,
			colorFilter = ColorFilter.tint(ColorPalette.Blue)
		)
	}
	/**
	 * A single line with ellipsis truncates the label instead of wrapping it on narrow widths.
	 */
	val searchContactsLabel: @Composable () -> Unit = {
		Text(
			text = "Search Contacts",
			fontSize = 17.sp,
			color = ColorPalette.Blue,
			fontWeight = FontWeight.Bold,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1
		)
	}
	/**
	 * The RowScope receiver fits a Row-based button content slot. The lambda draws text only, and
	 * the caller supplies the click handling.
	 */
	val doneButton: @Composable RowScope.() -> Unit = {
		Text(
			text = "Done",
			fontSize = 17.sp,
			fontWeight = FontWeight.Bold
		)
	}
}
