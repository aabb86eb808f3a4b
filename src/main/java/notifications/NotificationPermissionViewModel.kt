/*
 * Hilt-injected ViewModel that reports the notification permission outcome to analytics.
 */
package notifications

import androidx.lifecycle.ViewModel
import app.analytics.TrackerDispatcher
import app.analytics2.ChangeSource
import app.analytics2.NotificationSource
import app.analytics2.PushNotificationRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NotificationPermissionViewModel @Inject internal constructor(
  private val tracking: TrackerDispatcher
) : ViewModel() {

  /**
   * Dispatches one PushNotificationRequest with the Chats source and the System change source,
   * carrying the flag as given.
   */
  fun setNotificationsEnabled(notificationsEnabled: Boolean) {
    tracking.dispatch(
      PushNotificationRequest(NotificationSource.Chats, ChangeSource.System, notificationsEnabled)
    )
  }
}
