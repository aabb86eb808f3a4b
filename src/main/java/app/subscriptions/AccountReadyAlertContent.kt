/*
 * Shows a full-screen dimmed overlay with a rounded card anchored to the bottom, inviting a newly
 * set-up account to join other Bitcoiners. The user count is read from the actions state and
 * drives an animated headline. The card's scrollable content sits under a fixed gradient and a
 * pill button. Both tapping the backdrop and pressing the button call the same onClose callback.
 */
package app.subscriptions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.display.formatLong
import app.model2.UserCount
import app.ui.common.BulletPoint
import app.ui.theme.ColorPalette

/**
 * The actions default is resolved through Hilt as an AccountReadyViewModel, and callers may pass
 * another AccountReadyActions. The alert keeps no visibility state of its own; the caller decides
 * when to stop showing it.
 */
@Composable
public fun AccountReadyAlert(
  onClose: () -> Unit,
  actions: AccountReadyActions = hiltViewModel<AccountReadyViewModel>(),
) {
  // collectAsState subscribes to the state and recomposes this alert on each new value, so the
  // count line appears as soon as a count arrives.
  val plebsCount = actions.state.collectAsState().value.plebsCount
  // Tapping the dimmed backdrop dismisses the alert.
  Box(
    Modifier
      .fillMaxSize()
      .background(ColorPalette.surface.copy(.5f))
      .clickable(
        interactionSource = MutableInteractionSource(),
        indication = null,
      ) { onClose() },
  ) {
    Box(
      Modifier
        .align(Alignment.BottomCenter)
        .padding(24.dp)
        .background(
          MaterialTheme.colorScheme.primary,
          RoundedCornerShape(10.dp),
        )
        .fillMaxWidth(),
    ) {
      // The 90.dp bottom padding equals the gradient's height, so the last bullet can scroll clear
      // of the fade and the button drawn over it.
      Column(
        Modifier
          .fillMaxWidth()
          .verticalScroll(rememberScrollState())
          .padding(
            start = 20.dp,
            top = 20.dp,
            end = 20.dp,
            bottom = 90.dp,
          ),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Text(
          text = "Your account\nis ready to go! \uD83D\uDE80",
          textAlign = TextAlign.Center,
          modifier = Modifier.fillMaxWidth(),
          color = MaterialTheme.colorScheme.onBackground,
          fontSize = 28.sp,
          fontWeight = FontWeight.Black,
        )

        // Both images pass a null content description, which marks them as decorative for
        // accessibility services.
        Image(
          painterResource(id = R.drawable.ic_launcher_foreground),
          null,
          Modifier,
        )

        Image(
          painterResource(id = R.drawable.bitchat_saf),
          null,
        )

        // The three branches cover every value. When the count turns null, the exit animation
        // still composes this Text, and the null branch supplies an empty string for it.
        AnimatedVisibility(plebsCount != null) {
          Text(
            when (plebsCount) {
              is UserCount.Nearby -> buildAnnotatedString {
                append("Join ")
                withStyle(
                  SpanStyle(
                    color = ColorPalette.surface,
                    textDecoration = TextDecoration.Underline,
                  ),
                ) {
                  append(formatLong(plebsCount.count) + " Bitcoiners")
                }
                append(" In Your Area")
              }
              is UserCount.Total -> {
                // A Total value gives the plain "Join <formatted count> Bitcoiners" with no
                // styling or area wording.
                buildAnnotatedString { append("Join ${formatLong(plebsCount.count)} Bitcoiners") }
              }
              null -> buildAnnotatedString { append("") }
            },
            color = ColorPalette.onSurface,
            fontSize = 22.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.Start),
          )
        }

        // Each bullet bolds only its key word through a nested SpanStyle, and the rest of the text
        // keeps the default weight.
        BulletPoint(
          buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
              append("Connect")
            }
            append(" with Bitcoiners near you")
          },
        )

        BulletPoint(
          buildAnnotatedString {
            append("Create & discover Bitcoin ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
              append("Events")
            }
          },
        )
        BulletPoint(
          buildAnnotatedString {
            append("Find ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
              append("Merchants")
            }
            append(" that accept Bitcoin")
          },
        )
      }

      // This box is declared after the Column, so it draws on top of it. The gradient fades
      // scrolled text into the card color beneath the button.
      Box(
        Modifier
          .align(Alignment.BottomCenter)
          .height(90.dp)
          .fillMaxWidth()
          .background(
            Brush.verticalGradient(
              listOf(Color.Transparent, MaterialTheme.colorScheme.primary),
            ),
          ),
      )

      // Declared last, the button draws over the gradient. RoundedCornerShape(50) means 50
      // percent, so the 52.dp height gets 26.dp corners, which makes a pill shape.
      Button(
        onClick = onClose,
        modifier = Modifier
          .padding(20.dp)
          .align(Alignment.BottomCenter)
          .fillMaxWidth()
          .height(52.dp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
          containerColor = ColorPalette.onSurface,
          contentColor = ColorPalette.buttonText,
        ),
      ) {
        Text(text = "Connect")
      }
    }
  }
}
