package launcher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.quanotra.MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.awaitCancellation
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's launcher (README, "Start"): does the host's part and no more. It creates App and
 * MainActivity as Android would, lets the activity run, and after each pause saves a PNG of the screen and
 * prints the texts shown. Not a test: Surefire runs it only when named (-Dtest=StartLauncher).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {
    @Test
    fun start() {
        val root = launch()
        val out = File(System.getProperty("quanotra.screens", "target/screens")).apply { mkdirs() }
        for ((index, seconds) in listOf(1L, 8L).withIndex()) {
            runApp(seconds)
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File(out, "screen-${index + 1}.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen ${index + 1} after ${seconds}s: ${png.absolutePath}")
            shownTexts(root).forEach { println("  $it") }
        }
    }
}

/** The activity that [launch] started last. */
lateinit var activity: MainActivity

/**
 * Starts MainActivity as Android would and gives back its window's root view. The setting quanotra.deviceLocation
 * ("latitude,longitude") gives the device a location first.
 */
@OptIn(InternalComposeUiApi::class)
fun launch(): View {
    WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(EndlessAnimationsWait) }
    System.getProperty("quanotra.deviceLocation")?.split(",")?.let { (lat, lon) -> deviceAt(lat.trim().toDouble(), lon.trim().toDouble()) }
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    return activity.window.decorView
}

/**
 * An endless animation (a popup, such as a dropdown menu, checks its place on the screen every frame) asks for frame
 * after frame, and the host gives each at once by moving its clock on: the main thread would never idle. Here such
 * an animation waits instead, as a test's Compose host has it.
 */
private object EndlessAnimationsWait : InfiniteAnimationPolicy {
    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
}

/** The device's network provider reports this location, as a device's would. */
fun deviceAt(latitude: Double, longitude: Double) {
    val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(LocationManager::class.java)
    shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    })
}

/** The app started at the device's place [latitude], [longitude] for a member with no location, who lets it use the device's when Near You asks. */
fun launchAllowingLocationAt(latitude: Double, longitude: Double): View {
    deviceAt(latitude, longitude)
    val screen = launch()
    runApp(3, screen)
    tap(screen, "Enable Location")
    runApp(1, screen)
    allowRequestedPermissions()
    runApp(4, screen)
    return screen
}

/** The member allows what the activity asked the system for last, as in the system's permission dialog. */
fun allowRequestedPermissions() {
    val request = shadowOf(activity).lastRequestedPermission
    shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
}

/** Lets the app run for [seconds]: the main thread's clock moves in steps, and the app's background work gets real time between them. */
fun runApp(seconds: Long, screen: View? = null) = repeat(seconds.toInt() * 10) {
    Thread.sleep(20)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    screen?.let { frame(it) }
}

/** Compose measures (and so composes what it lays out lazily) when it draws each frame; the host here does not draw. */
private fun frame(view: View) = composeViews(view).forEach { it.measureAndLayoutForTest() }

/** The texts that the compose views under [view] show. */
fun shownTexts(view: View): List<String> =
    semanticNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Taps what shows [text] or is described by it (or the nearest clickable around it), as a finger would. */
fun tap(view: View, text: String) {
    val node = awaitShown(view) {
        semanticNodes(view).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        }
    } ?: error("Nothing on the screen shows or is described by \"$text\": ${shownTexts(view)}")
    val clickable = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
    // A finger on a disabled button does nothing.
    if (clickable == null) touch(view, node) else if (SemanticsProperties.Disabled !in clickable.config) clickable.config[SemanticsActions.OnClick].action!!.invoke()
}

/** A finger down and up on the middle of [node], for what reads taps from the pointer alone. */
internal fun touch(view: View, node: SemanticsNode) {
    val at = node.boundsInWindow.center
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time + 50L * action, action, at.x, at.y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Types [value] into the text field at [index] on the screen, as the keyboard would. */
fun type(view: View, value: String, index: Int = 0) {
    val field = awaitShown(view) { semanticNodes(view).filter { it.config.getOrNull(SemanticsActions.SetText) != null }.getOrNull(index) }
        ?: error("No text field $index on the screen: ${shownTexts(view)}")
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
}

/** What [find] gives once the screen shows it, letting the app run up to 10 s while it doesn't yet, as a user waits; null if it never does. */
private fun <T : Any> awaitShown(view: View, find: () -> T?): T? {
    repeat(100) {
        find()?.let { return it }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        frame(view)
    }
    return find()
}

/** The compose views under [view]. */
private fun composeViews(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
    else -> emptyList()
}

/** Every semantics node of the compose views under [view], each before its children. */
fun semanticNodes(view: View): List<SemanticsNode> =
    composeViews(view).flatMap { treeOf(it.semanticsOwner.unmergedRootSemanticsNode) }

private fun treeOf(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { treeOf(it) }
