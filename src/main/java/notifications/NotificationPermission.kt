package notifications

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.display.UrlLauncher
import app.permissions.shouldShowPermissionRationale
import app.ui.common.AlertButton
import app.ui.common.applyAlertShadow

/**
 * Delegate request permission to [android.Manifest.permission.POST_NOTIFICATIONS]. (Does not
 * request it if [Build.VERSION.SDK_INT] < 33).
 *
 * @param onActionTaken Invoked regardless of the outcome - permission not needed or already
 * granted, permission granted or denied from system dialogue, user presses 'Cancel' in or dismisses
 * the rationale dialogue.
 */
@Composable
fun NotificationPermission(
  onActionTaken: () -> Unit,
  viewModel: NotificationPermissionViewModel = hiltViewModel()
) {
  // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices need no request
  // and the caller proceeds at once.
  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
    onActionTaken()
    return
  }
  val context = LocalContext.current
  val permission = Manifest.permission.POST_NOTIFICATIONS
  if (UrlLauncher.hasPermission(context, permission)) {
    onActionTaken()
    return
  }

  val requestPermissionLauncher = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.RequestPermission(),
    onResult = { notificationsEnabled ->
      onPermissionResult(viewModel, onActionTaken, notificationsEnabled)
    }
  )

  // True when the user denied once before; the rationale is shown first and only "Enable" opens
  // the system dialog.
  if (context.shouldShowPermissionRationale(permission)) {
    AlertDialog(
      onDismissRequest = { onActionTaken() },
      modifier = Modifier.applyAlertShadow(),
      confirmButton = {
        AlertButton("Enable") {
          launchPermissionRequest(requestPermissionLauncher, permission)
        }
      },
      dismissButton = { AlertButton("Cancel") { onActionTaken() } },
      text = { Text("Turn on notifications so you don't miss new messages.") }
    )
  } else {
    // LaunchedEffect runs once when this branch enters composition, so the request is launched
    // then and not again on recomposition.
    LaunchedEffect(permission) { launchPermissionRequest(requestPermissionLauncher, permission) }
  }
}

private fun onPermissionResult(
  viewModel: NotificationPermissionViewModel,
  onActionTaken: () -> Unit,
  notificationsEnabled: Boolean
) {
  // The outcome is tracked before onActionTaken, so the callback runs after the event is
  // dispatched.
  viewModel.setNotificationsEnabled(notificationsEnabled)
  onActionTaken()
}

private fun launchPermissionRequest(launcher: ManagedActivityResultLauncher<String, Boolean>, permission: String) = launcher.launch(permission)
