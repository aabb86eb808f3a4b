/*
 * Supplies reusable Row-scoped content lambdas for the welcome screen. One is a bold, widely
 * spaced "Create account" label. The other is an "Already a user? Log In" line in which only the
 * "Log In" part is bold.
 */
package ui.authentication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.ui.theme.TextColor

object WelcomeComposables {
    val CreateAccountButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Create account",
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.5.em
        )
    }

    /**
     * Joining two AnnotatedStrings keeps the bold span on the second piece only, so the question
     * itself uses the SemiBold base weight.
     */
    val AlreadyUserText: @Composable RowScope.() -> Unit = {
        Text(
            text = AnnotatedString("Already a user? ") +
                AnnotatedString("Log In", SpanStyle(fontWeight = FontWeight.Bold)),
            color = TextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.sp
        )
    }

    /**
     * Composes Welcome with empty click handlers, so taps here do nothing.
     */
    private val dividerContent = @Composable {
        Welcome(
            onSignupClick = { },
            onLoginClick = { }
        )
    }
}
