/*
 * Describes one main-screen tab: its route, title, tab type, icons for both states, optional badge
 * and whether it is enabled.
 */
package app.main

import androidx.annotation.DrawableRes

data class MainTab(
    val route: String,
    val title: String,
    val type: TabType,
    @param:DrawableRes val drawableResId: Int,
    @param:DrawableRes val selectedDrawableResId: Int,
    val badgeVisible: Boolean = false,
    val badgeCount: Int? = null,
    val enabled: Boolean = true
)
