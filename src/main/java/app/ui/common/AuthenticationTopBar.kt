package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Top bar of the sign-up and log-in screens: a back button, a centred [title] with [content] under
 * it (the onboarding steps), and an optional [overlay] drawn behind the bar. While [isLoading] the
 * back button is disabled, so a running request is not left half-way.
 */
@Composable
fun AuthenticationTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    title: @Composable () -> Unit = AuthenticationTopBarSingletons.lambda1,
    content: @Composable () -> Unit = AuthenticationTopBarSingletons.lambda2,
    overlay: (@Composable () -> Unit)? = null,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        overlay?.let { Box(Modifier.align(Alignment.Center)) { it() } }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBackClick, enabled = !isLoading) {
                AuthenticationTopBarSingletons.lambda3()
            }
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                title()
                content()
            }
            // As wide as the back button, so the title block stays centred on the screen.
            Spacer(Modifier.size(48.dp))
        }
    }
}
