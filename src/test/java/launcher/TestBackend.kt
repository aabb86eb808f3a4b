package launcher

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di.DataModule
import app.model2.AuthMode
import app.model2.Coordinates
import app.model2.Environment
import com.quanotra.App
import java.net.URI
import java.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * The stand-in backend for one test class, on the port that the app's base-URL setting points at, and members
 * made through the app's own ChatRepository, as the sign-up screens make them.
 */
class TestBackend {
    private val lisbon = Coordinates(38.71, -9.14)

    private val log = mutableListOf<String>()
    val server: StandInServer = StandInServer(port = URI(Environment.DEFAULT.baseUrl).port, log = { synchronized(log) { log += it } }).start()

    fun stop() = server.stop()

    /** The one-time code the backend "mailed" to [email] last. */
    fun mailedCode(email: String) =
        synchronized(log) { Regex("one-time code for $email .*: (\\d{4})").findAll(log.joinToString("\n")).last().groupValues[1] }

    private fun sdk() = ApplicationProvider.getApplicationContext<App>().let { app ->
        DataModule.provideSdk(DataModule.provideDatabaseDriverFactory(app), DataModule.provideEnvironment())
    }

    /**
     * Signs a member up and in on this device; with [surveyAnswer] the survey is done, with [membership] it is held,
     * and [inLisbon] gives the member a location there.
     */
    fun signUp(email: String, surveyAnswer: String? = null, membership: String? = null, inLisbon: Boolean = false) = runBlocking {
        val sdk = sdk()
        val otpId = sdk.sendEmailOtp(email, AuthMode.Signup)
        sdk.signUp(otpId, mailedCode(email), "Ann", lisbon.latitude.takeIf { inLisbon }, lisbon.longitude.takeIf { inLisbon }, null)
        if (surveyAnswer != null) sdk.saveSurvey(surveyAnswer, null, null)
        if (membership != null) {
            server.grantSubscriptionForTest(sdk.getCurrentUser().id, membership)
            sdk.refreshProfile()
        }
        sdk.getCurrentUser()
    }

    fun logout() = runBlocking { sdk().logout() }

    /** The signed-in member publishes an event [name] in Lisbon, a week from now. */
    fun createEvent(name: String) = runBlocking {
        val start = Clock.System.now() + 7.days
        sdk().createEvent(name, start, null, "Hall", "Rua Augusta 1, Lisbon", lisbon, "A meetup", null, true, "Europe/Lisbon", null, null, null)
    }
}

/** The semantics node that shows [text]. */
private fun nodeShowing(view: View, text: String) =
    semanticNodes(view).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

/** A finger down and up on what shows [text], for what reads presses from the pointer alone (a read-only field). */
fun press(view: View, text: String) = touch(view, nodeShowing(view, text))

/** Taps the [index]th button on the screen that shows neither text nor a description (an icon button), in the screen's order. */
fun tapIcon(view: View, index: Int) {
    val icons = semanticNodes(view).filter { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.isEmpty() &&
            n.config.getOrNull(SemanticsProperties.Text) == null && n.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }
    icons[index].config[SemanticsActions.OnClick].action!!.invoke()
}

/** The intent the app started last (the calendar, a map, the share sheet), or null. */
fun startedIntent(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity

/** The root views of the app's windows, oldest first: the activity's, then those of dialogs and sheets over it. */
fun windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
    return (views.get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>()
}

/** The texts shown in every window of the app. */
fun shownEverywhere(): List<String> = windows().flatMap { shownTexts(it) }

/** Taps [text] in the topmost window that shows it (a dialog or sheet before the screen under it). */
fun tapTop(text: String) = tap(windows().last { text in shownTexts(it) }, text)

/** The back key, as the activity of [screen] gets it. */
fun back(screen: View) =
    (screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).context as ComponentActivity).onBackPressedDispatcher.onBackPressed()

/** A finger held on what shows [text] until it counts as a long press, then lifted. */
fun longPress(view: View, text: String) {
    val at = nodeShowing(view, text).boundsInWindow.center
    val start = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
        // The gesture times the press in real time, in steps that each go through the main thread.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }
}

/** A finger pulls the first list on the screen down from its top, as to refresh it. */
fun pullDown(view: View) {
    val list = semanticNodes(view).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }.boundsInWindow
    val start = SystemClock.uptimeMillis()
    val moves = (0..12).map { MotionEvent.ACTION_MOVE to list.top + 10 + it * 50f }
    for ((action, y) in listOf(MotionEvent.ACTION_DOWN to list.top + 10) + moves + (MotionEvent.ACTION_UP to moves.last().second)) {
        val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, list.center.x, y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
