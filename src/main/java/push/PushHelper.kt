package push

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.R
import app.push.PushDevice
import app.push.PushProvider
import com.google.firebase.messaging.RemoteMessage
import com.quanotra.ui.main.chat.calls.CallActivity
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Device
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.model.StreamCallId
import io.getstream.video.android.ui.common.StreamCallActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Firebase pushes of the chat and call services: shows the notification a push stands for (a tap
 * opens the app with the push's data as extras, and a chat push's chat as its link; a video ring
 * push rings the call on the video client and opens its incoming call screen) and keeps the device
 * token Firebase handed out, which the chat server gets as its connected user's push device. Works once
 * [init] has given it the app's context; before that both calls throw IllegalStateException.
 */
object PushHelper {
    private const val CHANNEL_ID = "messages"

    private var appContext: Context? = null
    private val deviceFlow = MutableStateFlow<PushDevice?>(null)

    /** The device the pushes come to, once Firebase has handed out its token. */
    val device: StateFlow<PushDevice?> = deviceFlow

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    private fun requireContext(): Context =
        checkNotNull(appContext) { "PushHelper is not initialised" }

    /** Keeps the new Firebase [token] as this device's, under [providerName], and gives it to the chat server as its connected user's push device. */
    fun registerToken(token: String, providerName: String) {
        requireContext()
        deviceFlow.value = PushDevice(token, PushProvider.FIREBASE, providerName)
        runCatching {
            val chat = ChatClient.instance()
            if (chat.clientState.user.value != null) chat.addDevice(Device(token, PushProvider.FIREBASE.value, providerName)).execute()
        }
    }

    /**
     * Shows [message] as a notification: its notification title and body, else the "title" and
     * "body" of its data. Without the permission to post, nothing is shown.
     */
    fun handleMessage(message: RemoteMessage) {
        val context = requireContext()
        // A video ring push: the video client learns of the call, which then rings for its user.
        val ringing = message.data["call_cid"]?.takeIf { message.data["sender"] == "stream.video" && message.data["type"] == "call.ring" }
            ?.let { StreamCallId.fromCallCid(it) }
            ?.also { StreamVideo.instance().call(it.type, it.id) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        val title = message.notification?.title ?: message.data["title"] ?: message.data["call_display_name"] ?: context.getString(R.string.app_name)
        val body = message.notification?.body ?: message.data["body"] ?: ringing?.let { context.getString(R.string.incoming_call) }
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val launch = ringing?.let { incomingCall(context, it) } ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.apply { message.data.forEach { (key, value) -> putExtra(key, value) } }
            ?.apply { chatLink(message.data["cid"])?.let { data = it } }
        val contentIntent = launch?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.chat_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .apply { if (ringing != null) setCategory(NotificationCompat.CATEGORY_CALL).setFullScreenIntent(contentIntent, true) }
            .build()
        // One notification per channel or call: a later push for it replaces the earlier one.
        val key = message.data["cid"] ?: message.data["call_cid"] ?: message.messageId
        manager.notify(key.hashCode(), notification)
    }

    /** The call screen showing the incoming call [cid]. */
    private fun incomingCall(context: Context, cid: StreamCallId) = StreamCallActivity.callIntent(
        context, cid, leaveWhenLastInCall = true, action = "io.getstream.video.android.action.INCOMING_CALL", clazz = CallActivity::class.java,
    )

    /** The app's link to the chat of a "type:id" cid (DeepLinkHandler opens /type-chat/id), so a tap opens it. */
    private fun chatLink(cid: String?): Uri? {
        val (type, id) = cid?.split(':', limit = 2)?.takeIf { it.size == 2 } ?: return null
        return Uri.parse("sample://links.example/$type-chat/$id")
    }
}
