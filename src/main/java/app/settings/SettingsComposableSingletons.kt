/*
 * Keeps settings composable lambdas as single shared values, each delegating to a render function
 * in its own object. The two RowScope lambdas forward their receiver, and the others take no
 * scope. The preview lambda draws the whole screen with sample state.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object SettingsComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        SettingsLambda1.renderLambda1()
    }

    val lambda2: @Composable () -> Unit = {
        SettingsLambda2.renderLambda2()
    }

    val deleteAccountButton: @Composable RowScope.() -> Unit = {
        SettingsDeleteAccountButtonLambda.renderDeleteAccountButton(this)
    }

    val logOutButton: @Composable RowScope.() -> Unit = {
        SettingsLogOutButtonLambda.renderLogOutButton(this)
    }

    val logOutDialogText: @Composable () -> Unit = {
        SettingsLogOutDialogTextLambda.renderLogOutDialogText()
    }

    val deleteWarningText: @Composable () -> Unit = {
        SettingsDeleteWarningTextLambda.renderDeleteWarningText()
    }

    val preview: @Composable () -> Unit = {
        SettingsPreviewLambda.renderSettings()
    }
}
