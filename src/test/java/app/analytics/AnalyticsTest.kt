/*
 * Runs the app under Robolectric against a TestBackend and checks, from the Timber messages it
 * captures, that the user properties and screen events are tracked.
 */
package app.analytics

import launcher.TestBackend
import launcher.launch
import launcher.runApp
import launcher.tap
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** What the screens track (J38) reaches TrackerDispatcher and AnalyticsTracker, which logs each call before Mixpanel. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    companion object {
        private lateinit var backend: TestBackend
        /**
         * Every message of the class is collected here. The appends and the final read both lock
         * the list, so entries logged from other threads are not lost.
         */
        private val logged = mutableListOf<String>()
        private val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                synchronized(logged) { logged += message }
            }
        }

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = TestBackend()
            // Planted once per class, so the messages of every test land in the same list, which
            // is never cleared.
            Timber.plant(tree)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The tree is uprooted first, so it stops collecting before the backend goes down.
            Timber.uproot(tree)
            backend.stop()
        }
    }

    @Test
    fun theMembersUserPropertiesAndTheEventsOfTheScreensWithTheirPropertiesAreTracked() {
        // The email and the yearly membership given here are what the user-info assertion looks
        // for.
        backend.signUp("tracked@mail.test", surveyAnswer = "A friend", membership = "yearly")
        val screen = launch()
        runApp(3, screen)
        tap(screen, "PEOPLE")
        runApp(1, screen)
        tap(screen, "Wallet")
        runApp(2, screen)
        // The list is copied under the lock so the assertions see a fixed snapshot; each failure
        // message prints the whole list.
        val tracked = synchronized(logged) { logged.toList() }
        assertTrue(tracked.toString(), tracked.any { it.startsWith("Track user info:") && it.contains("\$email=tracked@mail.test") && it.contains("Subscription=yearly") })
        assertTrue(tracked.toString(), tracked.contains("Track event: Near You Filter Changed - Properties: {\"Near You Filter\":\"People\"}"))
        assertTrue(tracked.toString(), tracked.any { it.startsWith("Track event: Wallet Tab Viewed") })
    }
}
