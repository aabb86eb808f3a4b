/*
 * Requests coarse location access from a composable and reports the outcome through one callback
 * as granted or denied. When access is already held, the callback fires at once during
 * composition. Otherwise an activity-result launcher asks for it, either right away from a
 * launched effect or after the user taps Enable in a rationale dialog, where Cancel reports denial
 * instead. The launcher's boolean result is mapped to a PermissionResult by the private helper.
 */
package app.ui.common

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Modifier
import app.display.UrlLauncher
import app.permissions.shouldShowPermissionRationale
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Helper function to process permission result
 */
private fun onPermissionResult(
	permissionAction: (PermissionResult) -> Unit,
	isGranted: Boolean,
) {
	if (isGranted) {
		permissionAction(PermissionResult.OnPermissionGranted)
	} else {
		permissionAction(PermissionResult.OnPermissionDenied)
	}
}

@Composable
fun LocationPermission(permissionAction: (PermissionResult) -> Unit) {
	val context = LocalContext.current

	// Check if permission is already granted
	if (UrlLauncher.hasPermission(context, ACCESS_COARSE_LOCATION)) {
		// This runs on every recomposition while access is held, so the callback can be invoked
		// more than once.
		permissionAction(PermissionResult.OnPermissionGranted)
		return
	}

	// The launcher is only created after the early return, so it is registered only while access
	// is still missing.
	val launcher =
		rememberLauncherForActivityResult(
			ActivityResultContracts.RequestPermission(),
			onResult = { onPermissionResult(permissionAction, it) },
		)

	// Check if we should show rationale
	if (context.shouldShowPermissionRationale(ACCESS_COARSE_LOCATION)) {
		// Show alert dialog with custom styling
		AlertDialog(
			modifier = Modifier.applyAlertShadow(),
			onDismissRequest = { /* Do nothing */ },
			confirmButton = { AlertButton("Enable") { launcher.launch(ACCESS_COARSE_LOCATION) } },
			dismissButton = { AlertButton("Cancel") { permissionAction(PermissionResult.OnPermissionDenied) } },
			text = LocationPermissionSingletons.INSTANCE.locationPermissionLambda1 as @Composable () -> Unit,
		)
	} else {
		// Request the permission right away
		LaunchedEffect(Unit) { launcher.launch(ACCESS_COARSE_LOCATION) }
	}
}
