/*
 * Holds the connect button's content lambdas as object-level values, so every call to
 * UserConnectButton reuses the same instances. lambda1 forwards its RowScope to
 * ConnectButtonContent, which draws a tinted icon followed by a "Connect" label. lambda2 renders
 * UserConnectButton with an empty click handler through ConnectButtonPreview.
 */
package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

internal object UserConnectButtonSingletons {
    /**
     * The RowScope receiver type matches the content slot of Button.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        ConnectButtonContent.drawContent(this)
    }
    val lambda2: @Composable () -> Unit = {
        ConnectButtonPreview.drawPreview()
    }

    object ConnectButtonContent {
        @Composable
        fun drawContent(scope: RowScope) {
            // This inner Row centers the icon and text vertically inside the button's own row.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both the icon and the text use the onPrimary tint, so they contrast with the
                // primary container set in UserConnectButton.
                Image(
                    painter = painterResource(R.drawable.ic_connect),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
                )
                // The 4dp start padding is the only gap between the icon and the label.
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = "Connect",
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    letterSpacing = 1.sp
                )
            }
        }
    }

    object ConnectButtonPreview {
        @Composable
        fun drawPreview() {
            // The empty trailing lambda is the onClick, so tapping here does nothing.
            UserConnectButton {}
        }
    }
}
