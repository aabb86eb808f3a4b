package app.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.display.navigateTo

/**
 * One bottom bar item per tab of the main state. A tab shows as selected while it is the selected
 * tab; tapping it tracks the tab view, opens its route and selects it. Tapping the tab already
 * selected goes back to that tab's own screen.
 */
@Composable
fun RowScope.BottomNavItemContent(
    navState: State<MainViewState>,
    currentDestination: NavDestination?,
    hapticFeedback: HapticFeedback,
    mainViewModel: MainViewModel,
    navController: NavHostController,
    selectedTab: MutableState<MainTab?>
) {
    readNavState(navState).tabs.forEach { tab ->
        val selected = selectedTab.value?.route == tab.route ||
            (selectedTab.value == null && currentDestination?.route == tab.route)
        BottomNavigationItem(
            selected = selected,
            onClick = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                mainViewModel.selectMainTab(tab)
                navController.navigateTo(tab.route, selected)
                selectedTab.value = tab
            },
            icon = { NavTabItem(selected, tab).Content() },
            enabled = tab.enabled
        )
    }
}
