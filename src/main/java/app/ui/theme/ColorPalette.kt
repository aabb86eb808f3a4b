package app.ui.theme

import app.ui.theme.ColorPalette
import androidx.compose.ui.graphics.Color

/**
 * Named colours of the app's palette. Each colour read both as a value and as a call (accent and
 * accent()) is the same colour either way.
 */
object ColorPalette {
    val Orange = Accent
    val Blue = Color(0xFF4A90E2)

    val accent = Accent
    val accentColor = Accent
    // End of the accent gradient, the same amber that ends the membership button's gradient
    val accentEnd = HighlightColor
    val highlight = HighlightColor
    val progressIndicator = ProgressColor
    val border = MarkerBorderColor

    // Gradient of a direct-message chat's header
    val messagingGradientStart = Blue
    val messagingGradientEnd = Color(0xFF7B61FF)

    val base = TextColor
    val textColor = TextColor
    val foreground = White
    val white = White
    val subtitleText = SecondaryTextColor

    val surface = CardColor
    val onSurface = White
    // Text on a button filled with onSurface
    val buttonText = backgroundPrimary

    val destructive = DestructiveColor
    val blockColor = DestructiveColor

    // Read from Java as ColorPalette.getDestructiveColor() and ColorPalette.getIconTint()
    @JvmStatic
    @get:JvmName("getDestructiveColor")
    val destructiveColor: Color = DestructiveColor

    @JvmStatic
    @get:JvmName("getIconTint")
    val iconTint: Color = White

    fun accent(): Color = accent

    fun accentColor(): Color = accentColor

    fun primary(): Color = Primary

    fun tint(): Color = Accent

    fun textButtonColor(): Color = Accent

    fun loadingIndicator(): Color = ProgressColor

    fun loadingIndicatorColor(): Color = ProgressColor

    fun white(): Color = white

    fun textColor(): Color = textColor

    fun textPrimary(): Color = TextColor

    fun getText(): Color = TextColor

    fun secondaryText(): Color = SecondaryTextColor

    fun textSecondary(): Color = SecondaryTextColor

    fun labelColor(): Color = SubtleText

    fun dividerColor(): Color = BorderColor

    fun surface(): Color = surface

    fun backgroundColor(): Color = backgroundPrimary

    fun placeholderBackground(): Color = CardColor

    fun cardBackground(): Color = CardColor

    fun cardText(): Color = White

    fun errorColor(): Color = DestructiveColor

    fun red(): Color = DestructiveColor

    // Bar shown during an ongoing call: white on a dark green
    fun callBarBackground(): Color = Color(0xFF248A3D)

    fun callBarText(): Color = White

    // Sign-in buttons: Email is dark text on the white textPrimary, Nostr is white on Nostr purple
    fun emailContent(): Color = backgroundPrimary

    fun nostrContainer(): Color = Color(0xFF8E30EB)
}

object Palette {
    val ImageBorder = Accent
    val Progress = ProgressColor
}
