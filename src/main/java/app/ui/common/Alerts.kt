package app.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.shadow
import B0.a_2

fun Modifier.applyAlertShadow() =
    composed {
        // clip = false casts the 4dp shadow without clipping content to the shape.
        shadow(
            elevation = 4.dp,
            shape = a_2.c(),
            clip = false,
        )
    }
