package app.display

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

// Role colours of the wallet screens, read from the current colour scheme so they follow the dark
// or light scheme. Cards and panels sit on the surface; fields, small buttons and icon discs on
// them use the variant.

val ColorScheme.cardBackground: Color
    get() = surface

fun ColorScheme.cardBackground(): Color = surface

fun ColorScheme.panelBackground(): Color = surface

fun ColorScheme.fieldBackground(): Color = surfaceVariant

val ColorScheme.maxButtonContainer: Color
    get() = surfaceVariant

val ColorScheme.iconBackground: Color
    get() = surfaceVariant

val ColorScheme.badgeBackground: Color
    get() = surfaceVariant
