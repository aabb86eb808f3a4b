package app.subscriptions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Shared composable lambdas of the subscriptions info screen.
object SubscriptionsInfoSingletons {
    // Label of the "Choose membership" button.
    var chooseMembershipLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Choose membership",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.5.sp
        )
    }

    // The info screen with a fresh item and a no-op callback.
    var subscriptionsInfoContent: @Composable () -> Unit = {
        SubscriptionsInfo(PaymentItem(), {})
    }
}
