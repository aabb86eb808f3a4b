package app.main

import R0.e_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import f0.b_2
import u0.a
import u0.b

object MainComposables {

    /**
     * Stateless placeholder with a message and a 20.dp indicator.
     */
    val MainScreen_JoiningChat: @Composable () -> Unit = {
        Column(Modifier.h(), b_2.d(), e_2.i()) {
            b("Joining group chat...")
            a(modifier = Modifier.r(20.dp), color = ColorPalette.loadingIndicator())
        }
    }

    /**
     * This renders the whole MainScreen, not a standalone call bar.
     */
    val MainScreen_ActiveCallBar: @Composable () -> Unit = {
        MainScreen()
    }
}
