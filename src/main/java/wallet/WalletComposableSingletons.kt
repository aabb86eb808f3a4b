package wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AccentColor

object WalletComposableSingletons {
    // Loading item shown at the end of the wallet list
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The Box fills the row's width so that align(Center) centers the spinner horizontally
            // in the list.
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp).align(Alignment.Center),
                color = AccentColor
            )
        }
    }

    /**
     * Renders WalletContent with three empty callbacks, so nothing done on it leaves the screen.
     */
    private val lambda2: @Composable () -> Unit = {
        WalletContent({}, {}, {})
    }
}
