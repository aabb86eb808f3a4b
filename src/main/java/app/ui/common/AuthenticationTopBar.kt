package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat.session.AppResourceIds

/**
 * Top bar of the sign-in and sign-up screens: a back button at the start and the optional
 * [content] (for example an OnboardingStepView) centred across the full width. [overlay] is drawn
 * over the whole bar, and while [isLoading] a thin progress line runs along its bottom edge.
 */
@Composable
fun AuthenticationTopBar(
    onBackClick: () -> Unit,
    isLoading: Boolean = false,
    content: @Composable () -> Unit = {},
    overlay: @Composable () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        IconButton(onClick = onBackClick) {
            Icon(
                painter = painterResource(id = AppResourceIds.topBarIcon),
                contentDescription = null,
                tint = Color.White,
            )
        }
        Box(
            modifier = Modifier.align(Alignment.Center),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
        if (isLoading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
            )
        }
        Box(modifier = Modifier.matchParentSize()) {
            overlay()
        }
    }
}
