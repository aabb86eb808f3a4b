/*
 * Holds composable lambdas that are built once: a fixed button label and an AccountReadyAlert
 * preview.
 */
package app.subscriptions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ComposableSingletons {
    /**
     * Draws the label inside a Button's RowScope, with fixed size, weight and spacing.
     */
    val buttonLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Awesome",
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.5.sp,
        )
    }
    /**
     * Renders the alert with a no-op callback and PreviewAccountReadyActions.
     */
    private val alertLambda: @Composable () -> Unit = {
        AccountReadyAlert({}, PreviewAccountReadyActions())
    }
}
