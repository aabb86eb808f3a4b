/*
 * Keeps composable lambdas as single shared instances inside one object, so callers can reuse
 * them. Most of them are sample content for BackNavigationTopBar and OnboardingStepView. The image
 * lambdas load drawables through painterResource with AppResourceIds, so they can only be invoked
 * during composition. titleColumnContent stacks six top bars that mix short and long titles,
 * badges, a subtitle and trailing content, and it passes the smaller lambdas in as that trailing
 * content.
 */
package app.ui.common

import app.ui.theme.ColorPalette
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.session.AppResourceIds
import app.model2.Badge
import androidx.compose.material3.Icon as AppIcon
import androidx.compose.ui.res.painterResource

internal object ComposableSingletons {
  /**
   * Draws nothing, for a content slot that must be filled but should show nothing.
   */
  val emptyContent: (@Composable () -> Unit) = {}

  val backIconContent: (@Composable () -> Unit) = {
    AppIcon(painter = painterResource(AppResourceIds.resourceIdLowerP), contentDescription = null)
  }

  val iconTextContent: (@Composable () -> Unit) = {
    Image(painter = painterResource(AppResourceIds.resourceIdL1), contentDescription = null, modifier = Modifier.size(30.dp))
  }

  /**
   * Places the two images 8.dp apart, and the first image also gets 8.dp of padding on every side.
   */
  val rowContent: (@Composable () -> Unit) = {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
      Image(painter = painterResource(AppResourceIds.resourceIdC1), contentDescription = null, modifier = Modifier.padding(8.dp))
      Image(painter = painterResource(AppResourceIds.resourceIdL1), contentDescription = null, modifier = Modifier.size(30.dp))
    }
  }

  /**
   * Draws the same 30.dp image from resourceIdL1 as iconTextContent and iconLinkContent.
   */
  val iconContent: (@Composable () -> Unit) = {
    Image(painter = painterResource(AppResourceIds.resourceIdL1), contentDescription = null, modifier = Modifier.size(30.dp))
  }

  val iconLinkContent: (@Composable () -> Unit) = {
    Image(painter = painterResource(AppResourceIds.resourceIdL1), contentDescription = null, modifier = Modifier.size(30.dp))
  }

  /**
   * The lambdas it passes as content are read when this lambda runs, not when it is built, so the
   * order of declarations in the object does not matter.
   */
  val titleColumnContent: (@Composable () -> Unit) = {
    Column {
      BackNavigationTopBar(
        "Title",
        onAction = {},
        onBackClick = {}
      )
      // Same bar as above but with a long title, so both title widths appear together.
      BackNavigationTopBar(
        "Very loooooooooooooooooooooong title",
        onAction = {},
        onBackClick = {}
      )
      // Adds a Sponsor badge and a single 30.dp image as trailing content.
      BackNavigationTopBar(
        "Title",
        badge = Badge.Sponsor,
        onAction = {},
        onBackClick = {},
        content = iconTextContent
      )
      // Long title, a badge and the two-image row together make this the widest bar in the column.
      BackNavigationTopBar(
        "Very loooooooooooooooooooooong title",
        badge = Badge.Lifetime,
        onAction = {},
        onBackClick = {},
        content = rowContent
      )
      BackNavigationTopBar(
        "Title",
        onAction = {},
        onBackClick = {},
        content = iconContent
      )
      // This is the only bar in the column with a subtitle.
      BackNavigationTopBar(
        "Title",
        subtitle = "Subtitle",
        onAction = {},
        onBackClick = {},
        content = iconLinkContent
      )
    }
  }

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
            // Steps count from 1 and every call passes stepCount = 4; adding a step means
            // changing all of them.
            OnboardingStepView(
                currentStep = 1, stepCount = 4
            )
            OnboardingStepView(
                currentStep = 2, stepCount = 4
            )
            OnboardingStepView(
                currentStep = 3, stepCount = 4
            )
            // Last step, where currentStep equals stepCount.
            OnboardingStepView(
                currentStep = 4, stepCount = 4
            )
        }
    }
}
