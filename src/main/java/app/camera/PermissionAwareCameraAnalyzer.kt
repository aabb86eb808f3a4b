/*
 * Puts the camera analyzer behind the runtime camera permission. A permission flag is kept in
 * state, starting from hasPermission. When the flag is true the camera screen is shown. Otherwise
 * the permission is requested once, and an explanation appears with a button that opens the app's
 * system settings page. The flag is updated from the request result and read again on each resume.
 * So granting access in settings and coming back switches to the camera without a restart.
 */
package app.camera

import android.Manifest.permission.CAMERA
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageAnalysis
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.display.UrlLauncher.hasPermission

@Composable
fun PermissionAwareCameraAnalyzer(analyzer: ImageAnalysis.Analyzer) {
    val context = LocalContext.current
    // remember keeps the flag across recompositions, and any assignment to it recomposes into the
    // other branch.
    var cameraPermission by remember { mutableStateOf(hasPermission(context, CAMERA)) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Created before the branch, so the same launcher exists whichever branch renders; a denied
    // request sets the flag to false and the explanation stays on screen.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(),
            onResult = { awarded ->
                cameraPermission = awarded
            }
        )
    if (cameraPermission) {
        CameraAnalyzerScreen(analyzer)
    } else {
        // LaunchedEffect runs once when this branch enters composition, so the request is
        // launched a single time rather than on every recomposition.
        LaunchedEffect(Unit) {
            permissionLauncher.launch(CAMERA)
        }
        Column(verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(16.dp).fillMaxHeight()) {
            Text(
                "In order to scan QR codes you will have to grant permission to access the camera.",
                modifier = Modifier.padding(bottom = 16.dp),
                fontSize = 16.sp, textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            // Opening settings gives the user a way to grant access even after the system request
            // dialog is no longer shown.
            Button(onClick = {
                openAppSettings(context)
            }) {
                Text("Enable", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
    // Keyed on lifecycleOwner, so the observer moves to a new owner if that changes; onDispose
    // removes it so an old observer never keeps writing the flag.
    DisposableEffect(lifecycleOwner) {
        // Re-check the permission on every resume
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                cameraPermission = hasPermission(context, CAMERA)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

}

private fun openAppSettings(context: Context) {
    // A package URI carrying this app's package name selects this app's own details page in system
    // settings.
    val uri = Uri.fromParts("package", context.packageName, null)
    val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        .apply {
            setData(uri)
        }
    context.startActivity(intent)
}
