package app.ui.common

import app.ui.theme.ColorPalette
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas held once in an object, so every use shares the same instance.
 */
internal object ComposableSingletons {
    // Content shown inside the onboarding step's AnimatedVisibility.
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            Modifier
                .fillMaxSize()
                .background(ColorPalette.accent())
        )
    }

    // All four onboarding steps stacked in a column.
    val lambda2: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(ColorPalette.surface())
                .padding(
                    horizontal = 0.dp, vertical = 24.dp
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Steps count from 1 and every call passes totalSteps = 4; adding a step means
            // changing all of them.
            OnboardingStepView(
                currentStep = 1, totalSteps = 4
            )
            OnboardingStepView(
                currentStep = 2, totalSteps = 4
            )
            OnboardingStepView(
                currentStep = 3, totalSteps = 4
            )
            OnboardingStepView(
                currentStep = 4, totalSteps = 4
            )
        }
    }
}
