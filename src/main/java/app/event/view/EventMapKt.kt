/*
 * Shows a static Google map card centred on the given coordinates, with one marker at that point.
 * The camera state is saved across recreation, and every gesture and on-map control is turned off.
 * A tap on the map only forwards to onClick.
 */
package app.event.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.model2.Coordinates
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

@Composable
fun EventMap(
    coordinates: Coordinates,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    val normalizedModifier =
        modifier

    // Clipping after fillMaxWidth rounds the map's corners at 8dp across the full width.
    val fullModifier = normalizedModifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
    // The saver restores the camera after recreation; init runs only when there is no saved state,
    // so it places the camera only the first time.
    val cameraPositionState =
        rememberSaveable(
            saver = CameraPositionState.Saver,
            init = { CameraPositionState().apply { initCameraPosition(coordinates, this) } },
        )
    // With every gesture and control disabled the map cannot be moved, and taps are left for
    // onMapClick.
    val uiSettings =
        MapUiSettings(
            compassEnabled = false,
            indoorLevelPickerEnabled = false,
            mapToolbarEnabled = false,
            myLocationButtonEnabled = false,
            rotationGesturesEnabled = false,
            scrollGesturesEnabled = false,
            tiltGesturesEnabled = false,
            zoomControlsEnabled = false,
            zoomGesturesEnabled = false,
        )
    GoogleMap(
        modifier = fullModifier,
        cameraPositionState = cameraPositionState,
        uiSettings = uiSettings,
        onMapClick = { onClick?.invoke() }
    ) {
        // remember has no key, so the marker keeps the position from the first composition.
        val markerState = remember { MarkerState(LatLng(coordinates.latitude, coordinates.longitude)) }
        Marker(state = markerState)
    }
}

private fun initCameraPosition(coordinates: Coordinates, cameraPosition: CameraPositionState) {
    // Centres the camera on the coordinates at zoom level 12.5.
    cameraPosition.position = CameraPosition.fromLatLngZoom(LatLng(coordinates.latitude, coordinates.longitude), 12.5f)
}
