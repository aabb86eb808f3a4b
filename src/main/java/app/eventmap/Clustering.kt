package app.eventmap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.UiComposable
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.clustering.rememberClusterManager
import com.google.maps.android.compose.clustering.rememberClusterRenderer

/**
 * Clustering with an [onClusterManager] hook, built on the maps-compose-utils 4.3.0 API, whose own
 * Clustering keeps its ClusterManager to itself. The hook runs once the manager holds the Compose
 * renderer, so settings made on that renderer (such as its minimum cluster size) stay.
 */
@OptIn(MapsComposeExperimentalApi::class)
@Composable
@GoogleMapComposable
fun <T : ClusterItem> Clustering(
    items: Collection<T>,
    onClusterClick: (Cluster<T>) -> Boolean = { false },
    onClusterItemClick: (T) -> Boolean = { false },
    clusterContent: @[UiComposable Composable] ((Cluster<T>) -> Unit)? = null,
    clusterItemContent: @[UiComposable Composable] ((T) -> Unit)? = null,
    onClusterManager: ((ClusterManager<T>) -> Unit)? = null,
) {
    val clusterManager = rememberClusterManager<T>()
    val renderer = rememberClusterRenderer(clusterContent, clusterItemContent, clusterManager)
    SideEffect {
        if (clusterManager == null || renderer == null) return@SideEffect
        if (clusterManager.renderer != renderer) {
            clusterManager.renderer = renderer
            onClusterManager?.invoke(clusterManager)
        }
        clusterManager.setOnClusterClickListener(onClusterClick)
        clusterManager.setOnClusterItemClickListener(onClusterItemClick)
    }
    if (clusterManager != null) {
        com.google.maps.android.compose.clustering.Clustering(items = items, clusterManager = clusterManager)
    }
}
