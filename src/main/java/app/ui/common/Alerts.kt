/*
 * Adds a 4dp shadow shaped like a standard alert dialog, without clipping the content to that
 * shape.
 */
package app.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.shadow
import androidx.compose.material3.AlertDialogDefaults

fun Modifier.applyAlertShadow() =
    composed {
        shadow(
            elevation = 4.dp,
            shape = AlertDialogDefaults.shape,
            clip = false,
        )
    }
