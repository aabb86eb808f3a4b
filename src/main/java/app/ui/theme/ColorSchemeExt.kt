package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

// Role colours read from the current colour scheme, so they follow the dark or light scheme.

val ColorScheme.highlight: Color
    get() = primary

val ColorScheme.primaryButtonContainer: Color
    get() = primary

val ColorScheme.primaryButtonContent: Color
    get() = onPrimary

val ColorScheme.tabIndicator: Color
    get() = primary

val ColorScheme.dividerColor: Color
    get() = outlineVariant

fun ColorScheme.accentTextColor(): Color = primary

fun ColorScheme.buttonBackground(): Color = primary

fun ColorScheme.buttonContent(): Color = onPrimary

fun ColorScheme.selectedChipColor(): Color = primary

fun ColorScheme.chipColor(): Color = surfaceVariant
