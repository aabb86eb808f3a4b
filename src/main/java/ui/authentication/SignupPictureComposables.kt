/*
 * Holds two composable values: one shows step 2 of a two-step onboarding indicator, and the other
 * renders SignupPicture with a preview view model and no-op navigation callbacks.
 */
package ui.authentication

import androidx.compose.runtime.Composable
import app.ui.common.OnboardingStepView

object SignupPictureComposables {
    val lambda1: @Composable () -> Unit = {
        OnboardingStepView(currentStep = 2, stepCount = 2)
    }

    val lambda2: @Composable () -> Unit = {
        SignupPicture(
            viewModel = PreviewSignupPictureViewModel(),
            navigateToLoginWithEmail = { },
            onBackClick = { }
        )
    }
}
