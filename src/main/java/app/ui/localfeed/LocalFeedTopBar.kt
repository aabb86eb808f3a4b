package app.ui.localfeed

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.chat.session.AppResourceIds
import app.ui.common.BackNavigationTopBar

/**
 * The local feed's top bar: back button, the geofence's name, and an add button that starts a new
 * post.
 */
@Composable
fun LocalFeedTopBar(
    title: String,
    onBackClick: () -> Unit,
    onAddPostClick: () -> Unit,
) {
    BackNavigationTopBar(
        title = title,
        onBackClick = onBackClick,
    ) {
        IconButton(onClick = onAddPostClick) {
            Icon(
                painter = painterResource(AppResourceIds.addIcon),
                contentDescription = "Add post",
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
