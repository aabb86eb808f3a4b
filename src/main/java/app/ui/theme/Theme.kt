package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

private val DarkColorScheme = darkColorScheme(
    primary = Primary,
    onPrimary = OnPrimary,
    secondary = HighlightColor,
    onSecondary = backgroundPrimary,
    background = backgroundPrimary,
    onBackground = TextColor,
    surface = CardColor,
    onSurface = TextColor,
    surfaceVariant = BorderColor,
    onSurfaceVariant = SecondaryTextColor,
    outline = SubtleText,
    outlineVariant = BorderColor,
    error = DestructiveColor,
    onError = White,
)

private val LightColorScheme = lightColorScheme(
    primary = LightPrimary,
    onPrimary = White,
    secondary = LightPrimary,
    onSecondary = White,
    background = White,
    onBackground = backgroundPrimary,
    surface = LightColor,
    onSurface = backgroundPrimary,
    surfaceVariant = Color(0xFFE5E5EA),
    onSurfaceVariant = Color(0xFF636366),
    outline = Color(0xFF8E8E93),
    outlineVariant = Color(0xFFD1D1D6),
    error = Color(0xFFD70015),
    onError = White,
)

/**
 * The app's MaterialTheme. The palette's fixed text colours are made for the dark background, so
 * the dark scheme is used unless the caller asks for the light one.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = true,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        content = content,
    )
}

object AppTheme {
    /** The colour scheme set by the nearest AppTheme. */
    val colors: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme

    /** The text styles the screens name, over the nearest AppTheme's typography. */
    val textStyle: AppTextStyle get() = AppTextStyle
}

object AppTextStyle {
    /** Small print, such as the privacy footer: Material's bodySmall. */
    val footnote: TextStyle
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography.bodySmall
}
