/*
 * Supplies reusable content for the share button. buttonContent is a RowScope lambda for a
 * button's content slot, and it forwards its scope to drawShareButton, which lays out a share icon
 * and a bold SHARE label. A second, private lambda wraps a preview that calls ShareButton with a
 * no-op click handler.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.session.AppResourceIds

internal object ShareButtonSingletons {

    object ShareButtonPreview {
        @androidx.compose.runtime.Composable
        fun drawPreview() {
            ShareButton(onClick = {})
        }
    }

    object ShareButtonContent {
        @androidx.compose.runtime.Composable
        fun drawShareButton(scope: RowScope) = with(scope) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is tinted a fixed white while the label follows the theme's
                    // onPrimary color, and the null contentDescription marks the icon as
                    // decorative.
                    Icon(painterResource(AppResourceIds.shareIcon), contentDescription = null, tint = Color.White)
                    Text(
                        "SHARE",
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

        }
    }

    val buttonContent: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
        ShareButtonContent.drawShareButton(this)
    }
    private val previewContent: @Composable () -> Unit = @androidx.compose.runtime.Composable {
        ShareButtonPreview.drawPreview()
    }
}
