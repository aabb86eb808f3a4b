package app.events.create

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * The event's picture in the form: a just-picked [uri] wins over the [url] the event already has.
 * A tap calls [onClick], which offers the picture sources.
 */
@Composable
fun EventImage(url: String?, uri: Uri?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AsyncImage(
        model = uri ?: url,
        contentDescription = null,
        modifier = modifier.background(MaterialTheme.colorScheme.surface).clickable(onClick = onClick),
        contentScale = ContentScale.Crop,
    )
}
