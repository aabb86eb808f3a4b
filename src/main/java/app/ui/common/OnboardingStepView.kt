/*
 * Draws a centered row of stepCount short bars, 27 by 3 dp with 4 dp gaps, as an onboarding
 * progress indicator. Each bar has a half-transparent base. Bars before currentStep are fully
 * filled, and the bar for currentStep fills from its start edge once a local flag flips. A
 * LaunchedEffect sets that flag 250 ms after the view first enters composition, and nothing sets
 * it back to false.
 */
package app.ui.common

import app.ui.theme.ColorPalette
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// Composable reusatul: afiseaza progress bar-uri pentru diferite pasi de onboarding
@Composable
fun OnboardingStepView(
    currentStep: Int, // Pasul curent activat (numarat de la 1)
    stepCount: Int    // Numarul total de steps
) {
    // Flag simplu care porneste animatia de umplere a pasului curent
    val showCheckmark = remember { androidx.compose.runtime.mutableStateOf(false) }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // index is zero-based while currentStep counts from 1, hence the index + 1
            // comparisons. For currentStep = 2 and stepCount = 4, bar 0 is filled, bar 1 animates
            // in, and bars 2 and 3 show only the base. A currentStep of 0 fills nothing, and one
            // above stepCount fills every bar.
            repeat(stepCount) { index ->
                // Corpul pasului
                Box(
                    modifier = Modifier
                        .width(27.dp)
                        .height(3.dp)
                        .clip(RoundedCornerShape(50))
                ) {
                    // Every bar gets this half-alpha base layer, and the fill layers below draw on
                    // top of it inside the same clipped Box.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ColorPalette.textColor.copy(alpha = 0.5f))
                    )

                    // Pasul curent se umple animat
                    if (currentStep == index + 1) {
                        // Since the flag only moves from false to true, only the horizontal expand
                        // from the start edge is ever seen, and the exit of None is never shown.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = showCheckmark.value,
                            enter = expandHorizontally(expandFrom = Alignment.Start),
                            exit = ExitTransition.None
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(ColorPalette.textColor)
                            )
                        }
                    } else if (currentStep > index + 1) {
                        // Pasii terminati sunt umpluti complet
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(ColorPalette.textColor)
                        )
                    }
                }
            }
        }
    }

    // Porneste animatia pasului curent dupa 250 ms
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the delay runs once while the view stays in composition. A later
        // change of currentStep does not restart it, and the flag stays true.
        kotlinx.coroutines.delay(250)
        showCheckmark.value = true
    }
}
