/*
 * Keeps composable lambdas as fields of one object, so the same instances are reused instead of
 * being created again: one draws an event cluster, one a single event marker and one the map
 * image.
 */
package app.eventmap

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.chat.EventClusterItem
import app.chat.session.AppResourceIds
import com.google.maps.android.clustering.Cluster

private object EventsMapSingletons {
    val lambda1 = @Composable { cluster: Cluster<EventClusterItem> -> app.eventmap.EventCluster(cluster) }

    val lambda2 = @Composable { item: EventClusterItem -> EventMarker(item) }

    val lambda3 =
        @Composable {
            Image(
                painter = painterResource(id = AppResourceIds.mapImage),
                contentDescription = null,
            )
        }
}
