/*
 * Shows a location onboarding screen with a title, a card of reasons to share location, a button
 * that asks for the permission prompt, and a link to the app's system settings. Control moves
 * through the actions object. The button calls showRequest, which sets requestLocationPermission
 * in state. That makes LocationPermission compose, and its result either hands off to the caller
 * or goes back to the actions object through dismissRequest.
 */
package app.nolocation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics2.TrackingSource
import app.ui.common.PermissionResult
import app.ui.common.LocationPermission
import app.ui.common.BulletPoint
import app.ui.theme.buttonBackground
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The caller supplies title and onLocationGranted. actions defaults to a Hilt-provided
 * NoLocationViewModel, and previews can pass a NoLocationPreviewActions instead.
 */
@Composable
fun NoLocation(
  title: AnnotatedString,
  trackingSource: TrackingSource,
  onLocationGranted: () -> Unit,
  actions: NoLocationActions = hiltViewModel<NoLocationViewModel>(),
) {
  // Collecting the flow here makes the screen recompose whenever the flag flips, which is how the
  // permission block below appears or disappears.
  val state by actions.state.collectAsState()
  // The settings link casts this to Activity, so the screen must be hosted where LocalContext is
  // an Activity, or the click throws ClassCastException.
  val context = LocalContext.current

  Column(
    modifier = Modifier.padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(32.dp),
  ) {
    Text(
      text = title,
      color = MaterialTheme.colorScheme.onBackground,
      fontSize = 22.sp,
      fontWeight = FontWeight.SemiBold,
      textAlign = TextAlign.Center,
    )

    Card(
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(10.dp),
      colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
      elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
      border = BorderStroke(0.dp, Color.Transparent),
    ) {
      Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
      ) {
        Text(
          text = "Add your Location",
          modifier = Modifier.fillMaxWidth(),
          color = MaterialTheme.colorScheme.onSurface,
          fontSize = 20.sp,
          fontWeight = FontWeight.Medium,
          textAlign = TextAlign.Center,
        )

        Column(
          modifier = Modifier.padding(start = 10.dp, bottom = 4.dp),
          verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
          // Each bullet joins AnnotatedString pieces with +, so only the bold-styled piece is
          // emphasised.
          BulletPoint(
            AnnotatedString("Connect", SpanStyle(fontWeight = FontWeight.Bold)) +
              AnnotatedString(" with local Bitcoiners"),
          )

          BulletPoint(
            AnnotatedString("Discover nearby Bitcoin ") +
              AnnotatedString("events", SpanStyle(fontWeight = FontWeight.Bold)),
          )

          BulletPoint(
            AnnotatedString("Find ") +
              AnnotatedString("Merchants", SpanStyle(fontWeight = FontWeight.Bold)) +
              AnnotatedString(" that accept Bitcoin"),
          )
        }

        // The click only changes state. The prompt shows on the next recomposition, after
        // showRequest sets the flag to true.
        Button(
          onClick = { actions.showRequest() },
          modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
          shape = RoundedCornerShape(50),
          colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.buttonBackground(),
          ),
        ) {
          Text("Enable Location")
        }

        Text(
          text = "Click on “While using the app”",
          modifier = Modifier.fillMaxWidth(),
          color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
          fontSize = 13.sp,
          fontWeight = FontWeight.Normal,
          textAlign = TextAlign.Center,
        )

        // The clickable modifier covers the whole text, not only the underlined "app settings"
        // span. The Intent opens this package's system app-details page, built from a package: URI
        // with context.packageName.
        Text(
          text = AnnotatedString("If you have previously declined the permission, then enable it in the ") +
            AnnotatedString("app settings", SpanStyle(textDecoration = TextDecoration.Underline)),
          modifier = Modifier
            .fillMaxWidth()
            .clickable {
              (context as Activity).startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
            },
          color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
          fontSize = 13.sp,
          fontWeight = FontWeight.Normal,
          textAlign = TextAlign.Center,
        )
      }
    }
  }

  // Shows the system permission prompt once the user asked for it
  if (state.requestLocationPermission) {
    // Granted calls onLocationGranted without going through actions. Denied calls dismissRequest
    // with the trackingSource given to this screen, which clears the flag and removes this block.
    LocationPermission { permissionAction ->
      when (permissionAction) {
        is PermissionResult.OnPermissionGranted ->
          onLocationGranted()

        is PermissionResult.OnPermissionDenied ->
          actions.dismissRequest(trackingSource)
      }
    }
  }
}
