/*
 * Shows a full-screen map of event clusters, with a back button on top and a bottom sheet for a
 * chosen cluster. Data comes from the view model's state flow. Clicking a cluster either zooms the
 * camera or calls showCluster, which sets selectedCluster and so opens the sheet; dismissing the
 * sheet calls navigateBack to clear it. After composition the camera state is passed once to
 * observeCameraPosition, which sets the starting camera and reacts to later moves.
 */
package app.eventmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.EventClusterItem
import app.chat.NavigateToEventData
import app.labels.ScreenName
import app.ui.theme.IconButtonBackground
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * The view model is typed as the callbacks interface with a Hilt default, so any implementation
 * can be passed in; the opt-in covers the experimental maps-compose API used below.
 */
@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun EventsMap(
    onBackClick: () -> Unit,
    navigateToEvent: (NavigateToEventData) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EventsMapCallbacks = hiltViewModel<EventsMapViewModel>(),
) {
    val state by viewModel.state.collectAsState()
    // Starts at the library's default position and only shows the user's area once the view model
    // moves it.
    val cameraPositionState = rememberCameraPositionState { }
    Box {
        GoogleMap(
            modifier = modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
            cameraPositionState = cameraPositionState,
            uiSettings = MapUiSettings(
                compassEnabled = false,
                indoorLevelPickerEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
            ),
            onMapClick = { },
        ) {
            // Each click handler returns true to consume the click, so the map's default marker
            // behaviour does not also run; minClusterSize of 2 lets any two nearby events form a
            // cluster.
            Clustering(
                items = state.eventItems,
                onClusterClick = { cluster ->
                    val builder = LatLngBounds.builder()
                    for (item in cluster.items) {
                        // The bounds grow to enclose every event in the clicked cluster, so their
                        // corners span its full extent.
                        builder.include(item.position)
                    }
                    val bounds = builder.build()
                    // Zoom into spread-out clusters; show nearly co-located ones as a list
                    if (SphericalUtil.computeDistanceBetween(bounds.southwest, bounds.northeast) > 20.0) {
                        // The value 24 is padding in pixels around the fitted bounds, so edge
                        // markers are not cut off.
                        cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(bounds, 24))
                    } else {
                        viewModel.showCluster(cluster)
                    }
                    true
                },
                onClusterItemClick = { item ->
                    navigateToEvent(NavigateToEventData(item.getEvent().id, ScreenName.EventMap))
                    true
                },
                clusterContent = { cluster ->
                    Text(text = cluster.size.toString())
                },
                clusterItemContent = {
                    Icon(Icons.Filled.Place, contentDescription = null)
                },
                onClusterManager = { clusterManager ->
                    (clusterManager.renderer as DefaultClusterRenderer<EventClusterItem?>).minClusterSize = 2
                },
            )
        }
        // It is drawn after the map inside the Box, so it sits on top of the map in the top-start
        // corner.
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .padding(12.dp)
                .background(IconButtonBackground.copy(alpha = 0.2f), CircleShape)
                .size(40.dp),
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }

    // Read into a local so the null check can smart-cast the delegated state value.
    val selectedCluster = state.selectedCluster
    if (selectedCluster != null) {
        // The sheet stays as long as selectedCluster is non-null; onDismiss clears it, and the
        // next recomposition removes the sheet.
        EventsClusterBottomSheet(
            events = selectedCluster.items.map { it.getEvent() },
            navigateToEvent = navigateToEvent,
            onDismiss = {
                viewModel.navigateBack()
            },
        )
    }
    // Keyed on Unit, so it runs once each time the screen enters composition; the view model
    // cancels any earlier camera job, so a re-run replaces the observer rather than adding a
    // second one.
    LaunchedEffect(Unit) {
        viewModel.observeCameraPosition(cameraPositionState)
    }
}
