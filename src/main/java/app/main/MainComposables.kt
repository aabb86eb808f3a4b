/*
 * Holds two composable lambdas for the main screen: a centered "Joining group chat..." label above
 * a small spinner in the theme's loading colour, and an entry that renders MainScreen.
 */
package app.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette

object MainComposables {

    val MainScreen_JoiningChat: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterHorizontally) {
            Text("Joining group chat...")
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = ColorPalette.loadingIndicator())
        }
    }

    /**
     * This draws the whole MainScreen with no arguments rather than a separate call bar.
     */
    val MainScreen_ActiveCallBar: @Composable () -> Unit = {
        MainScreen()
    }
}
