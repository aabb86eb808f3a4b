/*
 * Provides two composable lambdas held once in an object: one draws a cropped placeholder image
 * inside a column, the other lays out a padded column holding a SearchPlaceholder.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import app.chat.session.AppResourceIds
import app.ui.theme.ColorPalette

object ComposableSingletons {
    /**
     * Its ColumnScope receiver means it runs only inside a Column; height is width divided by
     * 1.29, e.g. 129dp wide gives 100dp tall.
     */
    val lambda1: @Composable ColumnScope.() -> Unit = {
        Image(painterResource(AppResourceIds.placeholderImage), null, Modifier.aspectRatio(1.29f), contentScale = ContentScale.Crop)
    }
    val lambda2: @Composable () -> Unit = {
        Column(Modifier.padding(20.dp).background(ColorPalette.placeholderBackground()), verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.Start) {
            SearchPlaceholder("Shitcoiner")
        }
    }
}
