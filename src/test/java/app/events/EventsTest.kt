package app.events

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import com.google.android.gms.maps.model.LatLng
import stubs.playservices.ShadowMapsCreator
import kotlinx.coroutines.runBlocking
import launcher.semanticNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.DataModule
import launcher.dialogWindow
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.launch
import launcher.press
import launcher.pullDown
import launcher.scrollDown
import launcher.longPress
import launcher.launchAllowingLocationAt
import launcher.newNearby
import launcher.nodeShowing
import launcher.runApp
import launcher.shownEverywhere
import launcher.shownTexts
import launcher.startedIntent
import launcher.tap
import launcher.tapIcon
import launcher.tapTop
import launcher.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import android.Manifest

/** Events, from the Events tab through the screens, for a member with a membership and a location in Lisbon. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class EventsTest : OnTestBackend() {
    /** The Events tab of a member in Lisbon; with [event], the member publishes it first (once the app runs). */
    private fun eventsTab(email: String, event: String? = null): View {
        backend.signUp(email, surveyAnswer = "A friend", membership = "monthly", inLisbon = true)
        val screen = launch()
        runApp(3, screen)
        event?.let { backend.createEvent(it) }
        tap(screen, "Events")
        runApp(2, screen)
        return screen
    }

    private fun step(screen: View, seconds: Long = 2) = runApp(seconds, screen)

    @Test
    fun anEventIsPublishedFromTheCreateButtonEditedAndDeleted() {
        val screen = eventsTab("create@mail.test")
        tapIcon(screen, 2)
        step(screen)
        press(screen, "Location *")
        step(screen)
        type(screen, "lisb")
        step(screen)
        tap(screen, "Lisbon, Portugal")
        step(screen)
        // Published with no title: the form's own check refuses it.
        tap(screen, "Save")
        step(screen)
        shownEverywhere().let { assertTrue(it.toString(), "Mandatory field" in it && "Event published" !in it) }
        type(screen, "Bitcoin Brunch", 0)
        type(screen, "Eggs and sats", 1)
        tap(screen, "Save")
        step(screen, 3)
        shownEverywhere().let { assertTrue(it.toString(), it.containsAll(listOf("Event published", "Bitcoin Brunch is now live.", "Share"))) }
        tapTop("Done")
        step(screen)
        tap(screen, "My Events")
        step(screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Bitcoin Brunch", "Lisbon, Portugal"))) }
        // Edited from the detail.
        tap(screen, "Bitcoin Brunch")
        step(screen, 3)
        tap(screen, "Edit event")
        step(screen, 3)
        type(screen, "Bitcoin Brunch at noon", 0)
        tap(screen, "Save")
        step(screen, 3)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Bitcoin Brunch at noon", "Eggs and sats"))) }
        // Deleted from the form, once confirmed.
        tap(screen, "Edit event")
        step(screen, 3)
        tap(screen, "Delete")
        step(screen)
        shownEverywhere().let { assertTrue(it.toString(), "Are you sure you want to delete this event?" in it) }
        tapTop("Delete")
        step(screen, 3)
        tap(screen, "Upcoming")
        step(screen)
        tap(screen, "My Events")
        step(screen)
        shownTexts(screen).let { assertTrue(it.toString(), "You have no events published yet" in it && "Bitcoin Brunch at noon" !in it) }
    }

    @Test
    fun theDetailOpensTheCalendarTheMapTheOrganiserAndRsvpJoinsTheChat() {
        val screen = eventsTab("detail@mail.test", "Sintra Hike")
        tap(screen, "My Events")
        step(screen)
        tap(screen, "Sintra Hike")
        step(screen, 3)
        val shown = shownTexts(screen)
        // The date card adds the event to the calendar; the address card shows it on a map.
        tap(screen, shown[shown.indexOf("Sintra Hike") + 1])
        step(screen, 1)
        startedIntent().let {
            assertEquals(Intent.ACTION_INSERT, it?.action)
            assertEquals("Sintra Hike", it?.getStringExtra(CalendarContract.Events.TITLE))
        }
        tap(screen, "Hall")
        step(screen, 1)
        startedIntent().let { assertTrue(it.toString(), it?.data.toString().startsWith("geo:38.71,-9.14")) }
        // Without an RSVP link, RSVP joins the event's chat and opens it.
        tap(screen, "RSVP")
        step(screen, 3)
        assertFalse(shownTexts(screen).toString(), "About this event" in shownTexts(screen))
        // The chat's menu opens the event again.
        tap(screen, "More options")
        step(screen, 1)
        tapTop("View Event")
        step(screen, 3)
        assertTrue(shownTexts(screen).toString(), "About this event" in shownTexts(screen))
        tap(screen, "Ann")
        step(screen, 3)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("detail@mail.test", "ORGANIZER", "Sintra Hike"))) }
    }

    @Test
    fun theTabListsUpcomingAndNearbyEventsAndSearchesThem() {
        // The member lets the app use the location.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = eventsTab("tab@mail.test", "Cascais Beach Day")
        for (list in listOf("Upcoming", "Nearby")) {
            tap(screen, list)
            step(screen)
            shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Cascais Beach Day", "1 km", "Hall \u2022 Rua Augusta 1, Lisbon"))) }
        }
        // An event published meanwhile shows once the list is pulled to refresh.
        backend.createEvent("Sunset Sail")
        step(screen)
        assertFalse(shownTexts(screen).toString(), "Sunset Sail" in shownTexts(screen))
        pullDown(screen)
        step(screen, 3)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Sunset Sail", "Cascais Beach Day"))) }
        // No event here is a conference: the list offers to add one.
        tap(screen, "Conferences")
        step(screen)
        shownTexts(screen).let { assertTrue(it.toString(), "ADD A CONFERENCE" in it && "Cascais Beach Day" !in it) }
        tapIcon(screen, 0)
        step(screen)
        shownTexts(screen).let { assertTrue(it.toString(), "Search Events by Locations, Interests, Keywords." in it) }
    }

    @Test
    fun anEventIsDuplicatedFromMyEvents() {
        val screen = eventsTab("duplicate@mail.test", "Bitcoin Brunch")
        tap(screen, "My Events")
        step(screen)
        longPress(screen, "Bitcoin Brunch")
        step(screen)
        tapTop("Duplicate Event")
        step(screen, 3)
        tap(screen, "Save")
        step(screen, 3)
        shownEverywhere().let { assertTrue(it.toString(), "Event published" in it) }
        tapTop("Done")
        step(screen)
        tap(screen, "Upcoming")
        step(screen)
        tap(screen, "My Events")
        step(screen)
        assertEquals(shownTexts(screen).toString(), 2, shownTexts(screen).count { it == "Bitcoin Brunch" })
    }

    @Test
    fun aPostInTheLocalFeedOfAGeofenceNearTheMemberStandsAtItsTopAndIsEdited() {
        // A neighbour in Lisbon, so that Near You lists someone.
        backend.signUp("neighbour@mail.test", surveyAnswer = "A friend", membership = "monthly", inLisbon = true)
        backend.signUp("feed@mail.test", surveyAnswer = "A friend", membership = "monthly", inLisbon = true)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = launch()
        runApp(3, screen)
        // Pulled to refresh, Near You lists the local feeds around the member.
        pullDown(screen)
        step(screen, 3)
        tap(screen, "Lisbon, Portugal")
        step(screen, 3)
        tap(screen, "Add post")
        step(screen)
        type(screen, "Pastel de nata meetup at noon")
        step(screen, 1)
        tap(screen, "Post")
        step(screen, 3)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Lisbon, Portugal", "Pastel de nata meetup at noon")))
        // The member's own post is edited from its menu (PATCH Post): the feed shows the new text.
        tap(screen, "Options")
        step(screen, 1)
        tapTop("Edit")
        step(screen)
        type(screen, "Pastel de nata meetup at one")
        step(screen, 1)
        tap(screen, "Post")
        step(screen, 3)
        shownTexts(screen).let { assertTrue(it.toString(), "Pastel de nata meetup at one" in it && "Pastel de nata meetup at noon" !in it) }
    }

    @Test
    fun theLocalFeedLoadsItsNextPageAtItsBottom() {
        backend.signUp("pages@mail.test", surveyAnswer = "A friend", membership = "monthly")
        // 25 posts, more than the 21 of one page; the newest stands first.
        runBlocking { for (n in 1..25) backend.sdk().createPost("lisbon", "Post $n", emptyList()) }
        // Once the member lets the app know where the device is, Near You lists the local feeds around it.
        val screen = launchAllowingLocationAt(38.72, -9.15)
        tap(screen, "Lisbon, Portugal")
        step(screen, 3)
        val seen = mutableSetOf<String>()
        for (step in 1..30) {
            seen += shownTexts(screen)
            if ("Post 1" in seen) break
            scrollDown(screen)
        }
        assertTrue(seen.toString(), seen.containsAll((1..25).map { "Post $it" }))
    }

    @Test
    fun aNewEventDotsTheEventsTabUntilTheMemberOpensIt() {
        backend.signUp("dot@mail.test", surveyAnswer = "A friend", membership = "monthly")
        beforeTheAppStarts()
        val regatta = backend.createEvent("Tagus Regatta").id
        // New events are those near the device, asked for once the member lets the app know where it is.
        val screen = launchAllowingLocationAt(38.72, -9.15)
        // Other tests' events may be new here too.
        assertTrue(regatta in newNearby().eventConnections)
        tap(screen, "Events")
        step(screen)
        tap(screen, "Tagus Regatta")
        step(screen, 3)
        assertTrue(shownTexts(screen).toString(), "About this event" in shownTexts(screen))
        assertFalse(regatta in newNearby().eventConnections)
    }

    /** The app makes the settings that the repository reads when it starts; here other members act before it does. */
    private fun beforeTheAppStarts() = DataModule.providePreferences(ApplicationProvider.getApplicationContext())

    @Test
    fun theMapClustersTheEventsAroundTheMemberAndItsSheetOpensOne() {
        val screen = eventsTab("map@mail.test", "Alfama Walk")
        backend.createEvent("Belem Picnic")
        tapIcon(screen, 1)
        step(screen, 4)
        // The map opens on the member in Lisbon, where both events stand: one cluster; a finger on it lists them.
        ShadowMapsCreator.lastMap()!!.tapMarkerNear(LatLng(38.71, -9.14))
        step(screen)
        shownEverywhere().let { assertTrue(it.toString(), it.containsAll(listOf("Alfama Walk", "Belem Picnic"))) }
        // The sheet's window is laid out as it settles; then a finger on an event opens it. The class's earlier
        // events stand at the same place, so the sheet may list more than shows: it opens up and its list scrolls.
        val sheet = dialogWindow()
        runApp(3, sheet)
        semanticNodes(sheet).firstOrNull { it.config.getOrNull(SemanticsActions.Expand) != null }?.config?.get(SemanticsActions.Expand)?.action?.invoke()
        runApp(2, sheet)
        repeat(20) {
            if ((nodeShowing(sheet, "Belem Picnic")?.boundsInWindow?.bottom ?: Float.MAX_VALUE) > sheet.height) {
                scrollDown(sheet, 135f)
            }
        }
        press(sheet, "Belem Picnic")
        step(screen, 3)
        // The detail loads as the sheet closes: a loaded machine takes a while longer.
        repeat(10) { if ("About this event" !in shownTexts(screen)) runApp(1, screen) }
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Belem Picnic", "About this event"))) }
    }

    @Test
    fun anEventWhoseOrganiserLeftIsClaimed() {
        beforeTheAppStarts()
        backend.signUp("leaver@mail.test", name = "Lea")
        backend.createEvent("Lost Meetup")
        runBlocking { backend.sdk().deleteAccount() }
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = eventsTab("claimer@mail.test")
        tap(screen, "Nearby")
        step(screen)
        tap(screen, "Lost Meetup")
        step(screen, 3)
        tap(screen, "Claim this event")
        step(screen)
        tapTop("Claim")
        step(screen, 3)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Organizer", "Ann", "Edit event")) && "Claim this event" !in it) }
    }

    @Test
    fun theAttendeesOfAnEventAreZappedFromItsDetail() {
        beforeTheAppStarts()
        backend.signUp("host@mail.test", name = "Hal")
        val event = backend.createEvent("Sats Social")
        backend.signUp("bea@mail.test", name = "Bea")
        runBlocking { backend.sdk().attendEvent(event.id) }
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = eventsTab("guest@mail.test")
        tap(screen, "Nearby")
        step(screen)
        tap(screen, "Sats Social")
        step(screen, 3)
        // The zap icon stands beside "About this event", before the chat button.
        val about = semanticNodes(screen).first { "About this event" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.boundsInWindow
        semanticNodes(screen).filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.center.y in about.top..about.bottom }
            .minBy { it.boundsInWindow.left }.config[SemanticsActions.OnClick].action!!.invoke()
        step(screen, 3)
        for (key in listOf("1", "0", "0", "Continue")) { tap(screen, key); step(screen, 1) }
        type(screen, "Cheers")
        tap(screen, "SEND IT")
        step(screen, 3)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Zap Sent", "100 SATS", "Cheers"))) }
    }

    @Test
    fun theLocationBannerShowsTheNearestEventWithAPictureOpensItsLinkAndCloses() {
        backend.signUp("banner@mail.test", surveyAnswer = "A friend", membership = "monthly", inLisbon = true)
        val screen = launch()
        runApp(3, screen)
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }
        val event = runBlocking {
            backend.sdk().createEvent("Rooftop Sats", kotlinx.datetime.Clock.System.now() + kotlin.time.Duration.parse("7d"), null, "Hall", "Rua Augusta 1, Lisbon",
                app.model2.Coordinates(38.71, -9.14), "A meetup", null, true, "Europe/Lisbon", app.model2.Attachment2(png.toByteArray(), "image/png", "roof.png"), null, null)
        }
        tap(screen, "Events")
        step(screen, 3)
        val close = semanticNodes(screen).firstOrNull { "close" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(shownTexts(screen).toString(), close != null)
        // The banner is the picture under its close button; a finger on it opens the event's link.
        semanticNodes(screen).filter { SemanticsActions.OnClick in it.config && close!!.boundsInWindow.center in it.boundsInWindow }
            .maxBy { it.boundsInWindow.width }.config[SemanticsActions.OnClick].action!!.invoke()
        step(screen, 1)
        startedIntent().let { assertTrue(it.toString(), it?.action == Intent.ACTION_VIEW && it.data.toString().endsWith("/events/${event.id}")) }
        tap(screen, "close")
        step(screen, 1)
        assertTrue(semanticNodes(screen).none { "close" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
    }
}
