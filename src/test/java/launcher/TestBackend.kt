package launcher

import androidx.test.core.app.ApplicationProvider
import app.di.DataModule
import app.model2.AuthMode
import app.model2.Coordinates
import app.model2.Environment
import com.quanotra.App
import java.net.URI
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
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

private typealias Node = androidx.compose.ui.semantics.SemanticsNode
private typealias Actions = androidx.compose.ui.semantics.SemanticsActions
private typealias Properties = androidx.compose.ui.semantics.SemanticsProperties

/** Every semantics node of the compose views under [view] (the launcher's own walk is private to its file). */
private fun nodesUnder(view: android.view.View): List<Node> = when (view) {
    is androidx.compose.ui.platform.ViewRootForTest ->
        generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { nodesUnder(view.getChildAt(it)) }
    else -> emptyList()
}

private fun Node.showsText(): Boolean =
    Properties.Text in config || Properties.ContentDescription in config || children.any { it.showsText() }

/** Taps the avatar at the top of Near You and Search, which shows no text: the clickable highest up, then furthest right, that shows none. */
fun tapAvatar(view: android.view.View) {
    val avatar = nodesUnder(view).filter { Actions.OnClick in it.config && !it.showsText() }
        .minWith(compareBy({ it.boundsInWindow.top }, { -it.boundsInWindow.right }))
    avatar.config[Actions.OnClick].action!!.invoke()
}

/** The switches on the screen, top to bottom: whether each is on. */
fun switches(view: android.view.View): List<Boolean> =
    nodesUnder(view).filter { Properties.ToggleableState in it.config }.sortedBy { it.boundsInWindow.top }
        .map { it.config[Properties.ToggleableState] == androidx.compose.ui.state.ToggleableState.On }

/** Flips the switch at [index] on the screen, top to bottom. */
fun flip(view: android.view.View, index: Int) =
    nodesUnder(view).filter { Properties.ToggleableState in it.config }.sortedBy { it.boundsInWindow.top }[index]
        .config[Actions.OnClick].action!!.invoke()

/** The root view of the window opened last (an alert or a bottom sheet is a window of its own, above the activity's). */
fun dialogWindow(): android.view.View {
    val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    return (windows.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<android.view.View>).last()
}

/** Whether the backend still knows a member by [email]: it sends a log-in code only to one it knows. */
fun TestBackend.knows(email: String) = runBlocking { runCatching { deviceSdk().sendEmailOtp(email, AuthMode.Login) }.isSuccess }

private fun deviceSdk() = ApplicationProvider.getApplicationContext<App>().let { app ->
    DataModule.provideSdk(DataModule.provideDatabaseDriverFactory(app), DataModule.provideEnvironment())
}

/** The system back (the button or gesture), as the activity receives it. */
fun pressBack(view: android.view.View) = activityOf(view)!!.onBackPressedDispatcher.onBackPressed()

private fun activityOf(view: android.view.View): androidx.activity.ComponentActivity? = view.context as? androidx.activity.ComponentActivity
    ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { activityOf(group.getChildAt(it)) } }

