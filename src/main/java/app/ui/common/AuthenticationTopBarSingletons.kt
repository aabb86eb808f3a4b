/*
 * Holds fixed composable lambdas that draw parts of the authentication top bar: empty slots, a
 * white-tinted icon, a step 1 of 4 indicator and an image. lambda7 stacks two top bars built from
 * these pieces in a column.
 */
package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.session.AppResourceIds
import app.ui.theme.backgroundPrimary

object AuthenticationTopBarSingletons {
  val lambda1: @Composable () -> Unit = {

  }

  /**
   * Empty slot content, so nothing is drawn when it is used.
   */
  val lambda2: @Composable () -> Unit = { }

  val lambda3: @Composable () -> Unit = {
    Icon(
      /* painter = */ androidx.compose.ui.res.painterResource(id = AppResourceIds.topBarIcon),
      /* contentDescription = */ null,
      tint = androidx.compose.ui.graphics.Color.White,
    )
  }

  /**
   * Shows step 1 of 4; lambda6 draws the same thing.
   */
  val lambda4: @Composable () -> Unit = {
    app.ui.common.OnboardingStepView(
      /* step = */ 1,
      /* total = */ 4,
    )
  }

  val lambda5: @Composable () -> Unit = {
    Image(
      /* painter = */ androidx.compose.ui.res.painterResource(id = AppResourceIds.topBarImage),
      /* contentDescription = */ null,
      /* modifier = */ Modifier,
    )
  }

  val lambda6: @Composable () -> Unit = {
    app.ui.common.OnboardingStepView(
      /* step = */ 1,
      /* total = */ 4,
    )
  }

  /**
   * Stacks two top bars on the primary background. Only the first gets lambda5 as an overlay, and
   * only the second passes isLoading false. Both ignore back clicks.
   */
  val lambda7: @Composable () -> Unit = {
    androidx.compose.foundation.layout.Column(
      /* modifier = */ Modifier.background(backgroundPrimary),
      /* verticalArrangement = */ androidx.compose.foundation.layout.Arrangement.Top,
    ) {
      // lambda4 and lambda5 are read when lambda7 runs, not when it is built.
      app.ui.common.AuthenticationTopBar(
        onBackClick = { -> },
        content = lambda4,
        overlay = lambda5,
      )
      app.ui.common.AuthenticationTopBar(
        isLoading = false,
        onBackClick = { -> },
        content = lambda6,
      )
    }
  }

}
