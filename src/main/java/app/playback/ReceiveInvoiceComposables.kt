/*
 * Holds composable lambdas for the invoice detail UI: an 18 dp icon, a copy label driven by a
 * copied flag, a share label, and a detail view built from sample data.
 */
package app.playback

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds
import app.model2.MockData
import androidx.compose.foundation.layout.RowScope

object ReceiveInvoiceComposables {
  /**
   * A null contentDescription makes accessibility services skip the icon.
   */
  val iconContent: @Composable () -> Unit = {
    Icon(
      painter = painterResource(AppResourceIds.actionIcon),
      contentDescription = null,
      modifier = Modifier.size(18.dp)
    )
  }

  /**
   * The AnimatedContentScope receiver lets the caller's copied flag pick the label text inside an
   * animated transition.
   */
  val copyLabelContent: @Composable AnimatedContentScope.(copied: Boolean) -> Unit = { copied ->
    Text(if (copied) "Copied!" else "Copy Address", fontSize = 18.sp, fontWeight = FontWeight.Medium)
  }

  /**
   * The RowScope receiver fits a button's row content slot.
   */
  val shareButtonContent: @Composable RowScope.() -> Unit = {
    Text("Share Invoice", fontSize = 18.sp, fontWeight = FontWeight.Medium)
  }

  /**
   * Both callbacks are empty, so taps in this rendering do nothing.
   */
  private val actionsContent: @Composable () -> Unit = {
    // Rendered with mock data
    WalletReceiveInvoiceDetail(
      {},
      {},
      MockData.getLightningRequest()
    )
  }
}
