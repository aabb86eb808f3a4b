// Stand-in for Stream Video's Compose theme (the SDK is not served by the registry): the colours,
// sizes, shapes and text styles of the call screens; the colours can be replaced per screen.
package io.getstream.video.android.compose.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class StreamColors(
    /** Text and icons on the call screens. */
    val basePrimary: Color,
    val baseSecondary: Color,
    /** Background of the call screens. */
    val baseSheetPrimary: Color,
    val brandPrimary: Color,
    val alertWarning: Color,
) {
    companion object {
        fun defaultColors() = StreamColors(
            basePrimary = Color(0xFFFFFFFF),
            baseSecondary = Color(0xFFB4B7BB),
            baseSheetPrimary = Color(0xFF101213),
            brandPrimary = Color(0xFF20A860),
            alertWarning = Color(0xFFDC433B),
        )
    }
}

data class StreamDimens(val genericMax: Dp, val spacingM: Dp, val spacingL: Dp)

data class StreamShapes(val circle: Shape)

data class StreamTypography(val titleM: TextStyle, val bodyM: TextStyle)

private val LocalStreamColors = staticCompositionLocalOf { StreamColors.defaultColors() }

object VideoTheme {
    val colors: StreamColors
        @Composable @ReadOnlyComposable get() = LocalStreamColors.current
    val dimens = StreamDimens(genericMax = 80.dp, spacingM = 16.dp, spacingL = 24.dp)
    val shapes = StreamShapes(circle = CircleShape)
    val typography = StreamTypography(
        titleM = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold),
        bodyM = TextStyle(fontSize = 14.sp),
    )
}

@Composable
fun VideoTheme(
    colors: StreamColors = StreamColors.defaultColors(),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalStreamColors provides colors, content = content)
}
