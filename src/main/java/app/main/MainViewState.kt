/*
 * Immutable state for the main screen: the user to connect, a pending deep link and whether it is
 * being handled, any active call, and the bottom tabs.
 */
package app.main

import app.chat.Destination
import app.chat.session.AppResourceIds
import app.model2.Pleb
import app.ui.common.ViewState
import io.getstream.video.android.core.Call

/**
 * By default it holds five tabs in display order; only Events passes enabled = true, while the
 * others use MainTab's default.
 */
data class MainViewState(
    val connectUser: Pleb? = null,
    val deepLink: Destination? = null,
    val handlingDeepLink: Boolean = false,
    val activeCall: Call? = null,
    val tabs: List<MainTab> = listOf(
        MainTab("nearby", "Near you", TabType.Nearby, AppResourceIds.nearbyIcon, AppResourceIds.nearbyIconSelected),
        MainTab("search", "Search", TabType.Search, AppResourceIds.searchIcon, AppResourceIds.searchIconSelected),
        MainTab("chats", "Chats", TabType.Chat, AppResourceIds.chatsIcon, AppResourceIds.chatsIconSelected),
        MainTab("events", "Events", TabType.Events, AppResourceIds.eventsIcon, AppResourceIds.eventsIconSelected, enabled = true),
        MainTab("wallet", "Wallet", TabType.Wallet, AppResourceIds.walletIcon, AppResourceIds.walletIconSelected),
    ),
) : ViewState
