/*
 * Opens MainActivity with ACTION_VIEW intents on one link host, as Android delivers them: first as
 * the launch intent, then through newIntent on the running activity. The first test checks that
 * the package manager resolves the link to MainActivity. It then checks that wallet-tab opens the
 * wallet and that a later event link opens that event. The second test checks that a group-chat
 * link with join makes the member a member of the group. Each member is signed up first, so the
 * app starts signed in.
 */
package com.quanotra

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.runApp
import launcher.shownTexts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Links that open MainActivity (J34), as Android hands them on: the launch intent, then a new intent. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : OnTestBackend() {
    /**
     * Only the path varies; the app chooses the destination from it.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/$path"))

    @Test
    fun aLinkOpensItsTabAndALinkThatComesLaterItsItem() {
        backend.signUp("linked@mail.test", surveyAnswer = "A friend", membership = "monthly", inLisbon = true)
        val wallet = link("wallet-tab")
        // Android hands the link to MainActivity, as the manifest asks.
        val app = ApplicationProvider.getApplicationContext<App>()
        // Robolectric's package manager matches the intent against the manifest's filters, so this
        // fails if the filter does not list this host and path.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(wallet, 0)?.activityInfo?.name)
        // setup() creates, starts and resumes the activity with the link as its launch intent.
        val activity = Robolectric.buildActivity(MainActivity::class.java, wallet).setup()
        val screen = activity.get().window.decorView
        runApp(3, screen)
        // +1,000 is the survey reward, shown on the Transactions list.
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Transactions", "+1,000 SATS"))) }

        val event = backend.createEvent("Porto Bitcoin Walk")
        // Delivered to the running activity rather than used to start a new one, as a link that
        // arrives while the app is open.
        activity.newIntent(link("event/${event.id}"))
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Porto Bitcoin Walk", "About this event"))) }
    }

    @Test
    fun aGroupChatLinkWithJoinJoinsTheGroupAndOpensItsChat() {
        backend.signUp("bea.link@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Bea")
        // createGroupChat suspends, hence runBlocking. The group exists before Ann signs up, so
        // she starts outside it.
        val group = runBlocking { backend.sdk().createGroupChat("Lisbon Builders", emptyList(), null, true) }
        backend.signUp("ann.link@mail.test", surveyAnswer = "A friend", membership = "monthly", inLisbon = true)
        // The join query parameter asks for the join on opening; without it the chat would show
        // the bar that asks to join.
        val screen = Robolectric.buildActivity(MainActivity::class.java, link("group-chat/${group.id}?join")).setup().get().window.decorView
        runApp(5, screen)
        // A member's chat: the composer, not the bar that asks to join.
        shownTexts(screen).let {
            assertTrue(it.toString(), it.contains("Lisbon Builders"))
            assertFalse(it.toString(), it.contains("Join chat"))
        }
    }
}
