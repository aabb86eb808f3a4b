package app.ui.theme

import androidx.compose.ui.graphics.Color

// The app is drawn on a dark background with the Bitcoin orange as its accent. The text colours
// below are made for that background.

// Accent: Bitcoin orange
val Accent = Color(0xFFF7931A)
val AccentColor = Accent
// Same JVM getter name as AccentColor's, so this one is renamed for the JVM
@get:JvmName("getAccentColorLowercase")
val accentColor = Accent
val Primary = Accent
val PrimaryColor = Accent
val OnPrimary = Color(0xFFFFFFFF)
val OnPrimaryColor = OnPrimary

// Accent for the dark and light chat palettes; the light one is darker so it stays readable on
// white. LightPrimary is the primary of the light colour scheme.
val AccentDark = Accent
val AccentLight = Color(0xFFE07C00)
val LightPrimary = AccentLight

// The checked switch track: the accent at half alpha under an accent thumb
val AccentTrack = Accent.copy(alpha = 0.5f)
// A lighter amber that sets highlighted text apart from accent text next to it
val HighlightColor = Color(0xFFFFB75E)
// Dim orange behind accent text, e.g. the "Most Popular" banner on a card
val PrimaryBackgroundColor = Color(0xFF3D2608)
val ProgressColor = Accent
val RefreshIndicatorColor = Accent
val linkTextColor = Accent
val MarkerBorderColor = Accent
val EventLabelColor = Accent
val NewBadgeBackground = Accent
val NewBadgeText = Color(0xFF121212)
val MerchantButtonContainerColor = Accent
val MerchantButtonContentColor = OnPrimary

// Neutrals
val White = Color(0xFFFFFFFF)
val Black = Color(0xFF000000)
val DarkGray = Color(0xFF1C1C1E)
val LightColor = Color(0xFFF5F5F5)
val backgroundPrimary = Color(0xFF121212)
val CardColor = Color(0xFF1E1E1E)
val BorderColor = Color(0xFF3A3A3C)
val IconButtonBackground = Black
val TimeChipColor = Color(0xFF767680)
val SwitchThumbColor = White

// Text on the dark background
val TextColor = White
val PrimaryTextColor = White
val TitleTextColor = White
val SecondaryTextColor = Color(0xFFA0A0A5)
val LocationTextColor = SecondaryTextColor
val SubtleText = Color(0xFF8E8E93)
val SectionTitleColor = SubtleText
val PromptColor = SubtleText

// Buttons: accent text and outline on a dark container; white text on any filled container
val ButtonContainerColor = backgroundPrimary
val ButtonContentColor = White

// States: destructive red, success green
val DestructiveColor = Color(0xFFFF453A)
val LiveIndicatorColor = DestructiveColor
val ReceivedColor = Color(0xFF30D158)
val SuccessBackground = Color(0xFF1B3D28)
