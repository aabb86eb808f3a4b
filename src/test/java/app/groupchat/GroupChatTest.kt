package app.groupchat

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import launcher.OnTestBackend
import launcher.TestBackend
import launcher.connect
import launcher.groupChat
import launcher.launch
import launcher.logInAs
import launcher.runApp
import launcher.shownTexts
import launcher.tap
import launcher.type
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Group chats of three members, from the Chats tab, on the stand-in backend and the chat stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // tall enough that the details' whole member list is laid out
class GroupChatTest : OnTestBackend() {
    /** Members named [names] (e-mail name@[domain]), then Ann, who asks each of them to connect and is left signed in. */
    private fun annAnd(domain: String, vararg names: String) = names.map { backend.signUp("${it.lowercase()}@$domain", surveyAnswer = "A friend", membership = "monthly", name = it) }
        .also { others -> backend.signUp("ann@$domain", surveyAnswer = "A friend", membership = "monthly"); others.forEach { backend.connect(it.id, "Hi") } }

    /** Opens the Chats tab's [list] (GROUPS by default) on [screen]. */
    private fun groups(screen: View, list: String = "GROUPS"): View {
        runApp(3, screen)
        tap(screen, "Chats")
        runApp(2, screen)
        tap(screen, list)
        runApp(2, screen)
        return screen
    }

    /** What [email] has under [list] (GROUPS by default) once logged in on this device. */
    private fun groupsOf(email: String, list: String = "GROUPS"): List<String> {
        backend.logInAs(email)
        return shownTexts(groups(launch(), list))
    }

    /** Ann makes [group] with the first two of [names], opens it from GROUPS and its details from the chat's top bar. */
    private fun details(group: String, domain: String, vararg names: String): View {
        backend.groupChat(group, annAnd(domain, *names).take(2).map { it.id })
        val screen = groups(launch())
        tap(screen, group)
        runApp(3, screen)
        tap(screen, group)
        runApp(3, screen)
        return screen
    }

    @Test
    fun creatingAGroupChatOpensItAndEachMemberHasItUnderGroups() {
        annAnd("create.test", "Bea", "Cal")
        val screen = launch()
        runApp(3, screen)
        tap(screen, "Chats")
        runApp(2, screen)
        tapAfter(screen, "Messages")
        runApp(2, screen)
        for (name in listOf("Bea", "Cal")) {
            type(screen, name)
            runApp(2, screen)
            tap(screen, name)
            runApp(1, screen)
        }
        tap(screen, "Next")
        runApp(2, screen)
        // An empty name is refused: Create stays disabled.
        tap(screen, "Create")
        runApp(2, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("New Group Chat", "Ann", "Bea", "Cal"))) }
        type(screen, "Lisbon Plebs")
        runApp(1, screen)
        tap(screen, "Create")
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Lisbon Plebs", "3 members")) && "New Group Chat" !in it) }
        groupsOf("bea@create.test").let { assertTrue(it.toString(), it.contains("Lisbon Plebs")) }
    }

    @Test
    fun theDetailsListTheMembersAndTheAdminRemovesOneAndMakesAnotherAdmin() {
        val screen = details("Porto Plebs", "details.test", "Dee", "Eli")
        shownTexts(screen).let {
            assertTrue(it.toString(), it.containsAll(listOf("Porto Plebs", "3 members", "Invite via link", "Add members", "Ann", "Dee", "Eli", "Delete Group Chat")))
        }
        longTap(screen, "Eli")
        runApp(1, screen)
        tapIn("Remove Eli")
        runApp(1, screen)
        tapIn("Yes")
        runApp(2, screen)
        longTap(screen, "Dee")
        runApp(1, screen)
        tapIn("Make Dee admin")
        runApp(1, screen)
        tapIn("Yes")
        runApp(2, screen)
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("2 members", "Dee")) && "Eli" !in shown && shown.count { it == "admin" } == 2)
        // With another admin, Ann leaves (only a sole admin deletes) and the chat is gone from her GROUPS.
        tap(screen, "Leave Chat")
        runApp(1, screen)
        tapIn("Leave")
        runApp(3, screen)
        shownTexts(groups(screen)).let { assertTrue(it.toString(), it.contains("Messages") && "Porto Plebs" !in it) }
    }

    @Test
    fun addingAMemberSavesTheWholeListAndTheNewMemberHasTheChat() {
        val screen = details("Braga Plebs", "add.test", "Gil", "Hal", "Ivo")
        tap(screen, "Add members")
        runApp(4, screen)
        type(screen, "Ivo")
        runApp(2, screen)
        tap(screen, "Ivo")
        runApp(1, screen)
        tap(screen, "Done")
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("4 members", "Gil", "Hal", "Ivo"))) }
        groupsOf("ivo@add.test").let { assertTrue(it.toString(), it.contains("Braga Plebs")) }
    }

    @Test
    fun editingTheGroupSavesItsNameAndVisibility() {
        val screen = details("Faro Plebs", "edit.test", "Jo", "Kim", "Lee")
        tap(screen, "Edit")
        runApp(2, screen)
        type(screen, "Faro Bitcoiners")
        runApp(1, screen)
        tapAfter(screen, "Public")
        runApp(1, screen)
        tapIn("Ok")
        runApp(1, screen)
        tap(screen, "Save")
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.contains("Faro Bitcoiners") && "Edit Group" !in it) }
        // Public now: Lee, who is not in it, finds it under PUBLIC GROUPS.
        groupsOf("lee@edit.test", "PUBLIC GROUPS").let { assertTrue(it.toString(), it.contains("Faro Bitcoiners")) }
    }

    @Test
    fun theJoinBarOfAPublicGroupChatPutsTheMemberInItAndShowsTheComposer() {
        val cal = backend.signUp("cal@join.test", surveyAnswer = "A friend", membership = "monthly", name = "Cal")
        backend.signUp("bea@join.test", surveyAnswer = "A friend", membership = "monthly", name = "Bea")
        runBlocking { backend.sdk().createGroupChat("Sintra Plebs", listOf(cal.id), null, true) }
        backend.signUp("ann@join.test", surveyAnswer = "A friend", membership = "monthly")
        // Under PUBLIC GROUPS it leads to its maker's profile, which lists it.
        val screen = groups(launch(), "PUBLIC GROUPS")
        tap(screen, "Sintra Plebs")
        runApp(3, screen)
        tap(screen, "Sintra Plebs")
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Sintra Plebs", "Join chat")) && "Send a message" !in it) }
        tap(screen, "Join chat")
        runApp(3, screen)
        shownTexts(screen).let { assertTrue(it.toString(), it.containsAll(listOf("Sintra Plebs", "3 members", "Send a message")) && "Join chat" !in it) }
    }
}

/** Every window of the app (the activity's, dialogs' and sheets'), oldest first. */
private fun windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
    @Suppress("UNCHECKED_CAST")
    return (views as List<View>).toList()
}

/** Taps [text] in the newest window that shows it (a dialog or sheet over the screen, say). */
private fun tapIn(text: String) = tap(windows().last { text in shownTexts(it) }, text)

private fun nodes(view: View): List<SemanticsNode> {
    fun roots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }
    fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { tree(it) }
    return roots(view).flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }
}

private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

/** Taps the first enabled thing after [text] that reads taps (an icon button without a label, a switch). */
private fun tapAfter(view: View, text: String) {
    val nodes = nodes(view)
    nodes.drop(nodes.indexOfFirst { it.shows(text) } + 1)
        .first { it.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

/** Holds a finger on what shows [text] (or the nearest thing around it that reads long presses). */
private fun longTap(view: View, text: String) {
    generateSequence(nodes(view).first { it.shows(text) }) { it.parent }
        .first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        .config[SemanticsActions.OnLongClick].action!!.invoke()
}
