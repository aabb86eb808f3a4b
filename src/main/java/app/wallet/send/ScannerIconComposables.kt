package app.wallet.send

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The scanner's close button content, held once so every composition shares the same lambda.
 */
object ScannerIconComposables {
    val iconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
    }
}
