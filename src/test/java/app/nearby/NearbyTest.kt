/*
 * Drives the app's Near You, Search and location screens through Robolectric against a new
 * TestBackend for each test. Each test signs members up on the backend and launches the main
 * screen, then alternates UI actions (tap, type, pullDown, scrollDown) with runApp so pending work
 * finishes before the shown texts are checked. Most tests set the device up through locatedBeside,
 * which grants the location permission before launch. The first test starts without it and grants
 * it through the Enable Location request. Assertions pass the whole list of shown texts as their
 * message, so a failure shows what was on screen.
 */
package app.nearby

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.view.View
import launcher.TestBackend
import launcher.allowRequestedPermissions
import launcher.back
import launcher.deviceAt
import launcher.launch
import launcher.launchAllowingLocationAt
import launcher.newNearby
import launcher.pullDown
import launcher.runApp
import launcher.scrollDown
import launcher.shownTexts
import launcher.tap
import launcher.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Near You, Search and the device's location, for members with a membership in Lisbon. */
@RunWith(RobolectricTestRunner::class)
class NearbyTest {
    /**
     * Made in startBackend before each test and stopped in stopBackend after it, which is why it
     * is lateinit.
     */
    private lateinit var backend: TestBackend

    @Before
    fun startBackend() {
        backend = TestBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    /** [other] is a member in Lisbon; the member signed in on the device, [email], is located there and allowed the location. */
    private fun locatedBeside(other: String, email: String): View {
        backend.signUp("${other.lowercase()}@mail.test", surveyAnswer = "A friend", membership = "monthly", inLisbon = true, name = other)
        backend.signUp(email, surveyAnswer = "A friend", membership = "monthly", inLisbon = true, name = "Cy")
        // Granted before launch, so the app can read the device position without the Enable
        // Location prompt that the first test goes through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION)
        deviceAt(38.72, -9.15)
        val screen = launch()
        // Lets the launched screen load before the caller reads its texts.
        runApp(3, screen)
        return screen
    }

    @Test
    fun allowingTheLocationSendsItToTheServerAndNearYouListsWhoIsNear() {
        backend.signUp("bea@mail.test", surveyAnswer = "A friend", membership = "monthly", inLisbon = true, name = "Bea")
        val me = backend.signUp("dan@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Dan")
        // Dan, signed up without inLisbon, has no coordinates on the server yet; the last
        // assertion checks that allowing the location fills them in.
        assertEquals(null, me.coordinates)
        deviceAt(38.72, -9.15)
        val screen = launch()
        runApp(3, screen)
        // Without the permission, the list does not show Bea yet.
        assertFalse(shownTexts(screen).contains("Bea"))
        tap(screen, "Enable Location")
        runApp(1, screen)
        // Grants what the tap asked for, as a user accepting the system dialog would; the runApp
        // calls on either side let the request go out, then let the location be sent and the list
        // reload.
        allowRequestedPermissions()
        runApp(4, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Bea", "2 km", "Lisbon, Portugal"))) }
        // The latitude stored on the server must match the device's to within 1e-6.
        assertEquals(38.72, backend.signedInMemberOnServer().coordinates!!.latitude, 1e-6)
    }

    @Test
    fun nearYouListsPeopleAndNewMembersAndNoMerchantsWhereNobodyIsOne() {
        val screen = locatedBeside("Fay", "cy@mail.test")
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Fay", "Connect"))) }
        tap(screen, "PEOPLE")
        runApp(2, screen)
        assertTrue(shownTexts(screen).toString(), shownTexts(screen).contains("Fay"))
        tap(screen, "MERCHANTS")
        runApp(2, screen)
        // The MERCHANTS tab has no entries here, so it shows its add prompt and not Fay.
        shownTexts(screen).let { assertTrue(it.toString(), it.contains("Add a merchant") && !it.contains("Fay")) }
        tap(screen, "Add a merchant")
        runApp(1, screen)
        // nextStartedActivity returns the intent that the tap started, so this checks that the
        // prompt opens that web address.
        assertEquals("https://www.sampleapp.example/merchants", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        tap(screen, "New Members")
        runApp(2, screen)
        assertTrue(shownTexts(screen).toString(), shownTexts(screen).contains("Fay"))
    }

    @Test
    fun aNewMemberWhoseProfileWasOpenedIsNoLongerMarkedNew() {
        backend.signUp("ida@mail.test", surveyAnswer = "A friend", membership = "monthly", inLisbon = true, name = "Ida")
        backend.signUp("eve@mail.test", surveyAnswer = "A friend", membership = "monthly", name = "Eve")
        val screen = launchAllowingLocationAt(38.72, -9.15)
        // Who is new near the device is asked once its location is known, after the first list: pulled again, the list marks her.
        pullDown(screen)
        runApp(3, screen)
        assertTrue(shownTexts(screen).toString(), shownTexts(screen).containsAll(listOf("Ida", "NEW")))
        // Opening her profile and coming back is what clears her NEW mark; the second pull reloads
        // the list to show that.
        tap(screen, "Ida")
        runApp(3, screen)
        back(screen)
        runApp(2, screen)
        pullDown(screen)
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), "Ida" in it && "NEW" !in it) }
        // She was the one new member near: New Members' dot is gone too.
        assertFalse(newNearby().observeUsers().value)
    }

    @Test
    fun searchingANameFindsTheMemberUnderPeopleAndNotUnderMerchants() {
        val screen = locatedBeside("Gus", "hal@mail.test")
        tap(screen, "Search")
        runApp(2, screen)
        type(screen, "Gus")
        runApp(3, screen)
        // The counts in the tab titles show that the search found one person and no merchant.
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("People (1)", "Merchants (0)", "Gus"))) }
        tap(screen, "Gus")
        runApp(3, screen)
        // The result opens her profile, which shows a lightning address starting with her
        // lowercased name.
        assertTrue(shownTexts(screen).toString(), shownTexts(screen).any { it.startsWith("lightning:gus") })
    }

    @Test
    fun pullingAllDownListsANeighbourWhoJoinedAfterItLoaded() {
        val screen = locatedBeside("Ana", "cy@mail.test")
        assertTrue(shownTexts(screen).toString(), shownTexts(screen).contains("Ana"))
        // Nova joins after the list loaded, so only the refresh from pullDown can bring her in.
        backend.signUpElsewhere("nova@mail.test", "Nova")
        pullDown(screen)
        runApp(3, screen)
        // Ana and Nova are as near: either may come first, and the screen holds one.
        val shown = shownTexts(screen).toMutableList()
        // Texts from before and after the scroll are combined, because one screenful holds only
        // one of the two.
        scrollDown(screen, 2000f)
        shown += shownTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ana", "Nova")))
    }

    @Test
    fun scrollingPeopleToItsBottomShowsTheMembersPastItsFirstPage() {
        // 25 members near, more than the 21 of one page.
        val names = (1..25).map { "Member%02d".format(it) }
        // names[0] is left out here because locatedBeside signs it up as the neighbour.
        names.drop(1).forEach { backend.signUp("${it.lowercase()}@mail.test", inLisbon = true, name = it) }
        val screen = locatedBeside(names[0], "cy@mail.test")
        tap(screen, "PEOPLE")
        runApp(2, screen)
        val seen = mutableSetOf<String>()
        // At most 30 scrolls, stopping once every name has shown; texts go into a set because each
        // screen shows only part of the list.
        for (step in 1..30) {
            seen += shownTexts(screen)
            if (seen.containsAll(names)) break
            scrollDown(screen)
        }
        // Zero padding makes the text sort match the numbering, so Member01 through Member25
        // compare in order; the set drops repeats, but any other text starting with Member would
        // fail the check.
        assertEquals(names, seen.filter { it.startsWith("Member") }.sorted())
    }
}
