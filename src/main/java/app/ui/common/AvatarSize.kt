package app.ui.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size of a tier badge (BadgeView): Normal beside a profile's name, Small in list rows and top
 * bars.
 */
enum class AvatarSize(val size: Dp) {
    Normal(24.dp),
    Small(16.dp),
}
