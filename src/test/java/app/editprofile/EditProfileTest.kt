/*
 * Walks a member through the Edit Profile form, opened from Settings through the avatar. A second
 * member's user name is typed first so the form shows its error, then a free name is saved. The
 * test checks the saved details on the main screen and on the member's own profile, which offers
 * the same form again.
 */
package app.editprofile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.launch
import launcher.runApp
import launcher.semanticNodes
import launcher.shownTexts
import launcher.tap
import launcher.tapAvatar
import launcher.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Edit Profile, opened from Settings. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest : OnTestBackend() {
    @Test
    fun doneSavesTheNewDetailsAndATakenUserNameShowsTheFormsError() {
        val other = backend.signUp("taken@mail.test", surveyAnswer = "A friend", membership = "monthly")
        // Signed up after the member who owns the taken name, so the taken name belongs to someone
        // else when the editor types it.
        backend.signUp("editor@mail.test", surveyAnswer = "A friend", membership = "monthly")
        val screen = launch()
        runApp(3, screen)
        tapAvatar(screen)
        runApp(2, screen)
        tap(screen, "Edit Profile")
        runApp(2, screen)
        // Signed up with no picture, the member has one slot to add one (its picture and its badge open it), no blank picture before it.
        val pictures = semanticNodes(screen).first { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }
        // generateSequence walks from each node up through its parents, itself included, so this
        // counts every tappable node inside the pictures row.
        assertEquals(2, semanticNodes(screen).count { n -> SemanticsActions.OnClick in n.config && generateSequence(n) { it.parent }.any { it.id == pictures.id } })
        // The third argument picks the form's text field by position: 0 takes the profile name, 1
        // the user name, 2 and 5 the bio and the location, and 3 and 4 stay untouched.
        type(screen, "Zoe", 0)
        type(screen, other.slug, 1)
        type(screen, "Stacking sats", 2)
        type(screen, "Lisbon", 5)
        runApp(1, screen)
        tap(screen, "Done")
        runApp(2, screen)
        // The form stays open with the error, so only the user name has to be retyped before Done
        // is tapped again.
        assertTrue(shownTexts(screen).contains("Slug is already taken"))
        type(screen, "zoebaker", 1)
        runApp(1, screen)
        tap(screen, "Done")
        runApp(3, screen)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Zoe", "@zoebaker")))
        tap(screen, "Zoe")
        runApp(3, screen)
        // The lightning address follows the new user name, "zoebaker", with "@localhost" after it.
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Stacking sats", "Lisbon", "lightning:zoebaker@localhost"))) }
        // One's own profile offers Edit, which opens the same form.
        tap(screen, "Edit Profile")
        runApp(2, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Edit profile", "Profile name", "User name"))) }
    }
}
