package app.event.view

import N0.c_2
import V0.e_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.d_2
import androidx.compose.ui.unit.dp
import app.model2.Coordinates
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import k8.B0_2
import k8.L1_2
import k8.P1_2
import k8.v_2
import n0.i_2

@Composable
fun EventMap(
    coordinates: Coordinates,
    modifier: d_2 = d_2,
    onClick: (() -> Unit)? = null,
) {
    val normalizedModifier =
        modifier

    val fullModifier = e_2.a(modifier = x_2.h(normalizedModifier), shape = i_2.c(8.dp))
    val cameraPositionState =
        c_2.e(
            saver = k8.d_2.h.a(),
            init = { k8.d_2.h.c().apply { initCameraPosition(coordinates, this) } },
        )
    // Every control and gesture is off, so the map cannot be moved and a tap only reaches
    // onMapClick.
    val uiSettings =
        B0_2(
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
    v_2.h(
        modifier = fullModifier,
        cameraPositionState = cameraPositionState,
        uiSettings = uiSettings,
        onMapClick = { onClick?.invoke() }
    ) {
        // remember has no key, so the marker stays at the first coordinates even if coordinates
        // later change.
        val markerState = remember { P1_2.e.b(LatLng(coordinates.latitude, coordinates.longitude)) }
        L1_2.F(markerState)
    }
}

private fun initCameraPosition(coordinates: Coordinates, cameraPosition: k8.d_2) {
    // The camera is centred on the event at a fixed zoom of 12.5.
    cameraPosition.s(CameraPosition.fromLatLngZoom(LatLng(coordinates.latitude, coordinates.longitude), 12.5f))
}
