/*
 * Supplies the content lambdas that RootScreen registers for its five routes; each ignores its
 * NavBackStackEntry and shows one screen with no arguments.
 */
package app.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.main.MainScreen
import app.splash.Splash
import app.subscriptions.Subscriptions
import composables.Survey
import ui.authentication.Authentication

/**
 * Each lambda is created once, when the object is initialized, and the NavHost reuses that
 * instance on every recomposition.
 */
object RootComposables {
    val splashContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Splash()
    }

    val authenticationContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Authentication()
    }

    val surveyContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Survey()
    }

    val subscriptionsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Subscriptions()
    }

    val mainContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MainScreen()
    }
}
