/*
 * Three composables (Text, Icon and Surface) pass every argument on, in order, to their material3
 * namesakes, and small plain functions read a ColorScheme slot, extend a Modifier chain or build a
 * ColorFilter. Each @JvmName fixes the method name a Java caller sees. Several defaults read
 * composition locals (LocalTextStyle, LocalContentColor, MaterialTheme.colorScheme), so the
 * composables take their defaults from the theme and content color around the call site, and must
 * be called inside composition.
 */
package app.jvmbridge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// Java-callable names for Compose functions whose JVM names are mangled (value-class parameters
// or results). Each one forwards to the library function with the same parameters and defaults.

@Composable
@JvmName("Text")
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = androidx.compose.material3.Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
)

/**
 * The tint defaults to LocalContentColor.current, so an icon takes the content color of whatever
 * encloses it, such as a Surface's contentColor; pass Color.Unspecified to keep the painter's own
 * colors.
 */
@Composable
@JvmName("Icon")
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)

/**
 * Defaults are evaluated in parameter order, so contentColor is worked out from the color actually
 * passed: contentColorFor picks the scheme's matching on-color, for example onSurface for surface.
 */
@Composable
@JvmName("Surface")
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) = androidx.compose.material3.Surface(
    modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content,
)

/**
 * Reads one slot of whatever scheme the caller passes, so the color follows that scheme and not
 * the current theme.
 */
@JvmName("getOnSurface")
fun getOnSurface(colorScheme: ColorScheme): Color = colorScheme.onSurface

@JvmName("getBackground")
fun getBackground(colorScheme: ColorScheme): Color = colorScheme.background

/**
 * Adds the same inset on all four sides at this point of the chain; a modifier added after it,
 * such as a background, applies inside the inset.
 */
@JvmName("padding")
fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

@JvmName("size")
fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/**
 * This version has no defaults, so a Java caller passes all four settings. With enabled false the
 * modifier stays but taps are ignored; onClickLabel and role feed accessibility semantics.
 */
@JvmName("clickable")
fun clickable(
    modifier: Modifier,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    onClick: () -> Unit,
): Modifier = modifier.clickable(enabled, onClickLabel, role, onClick)

/**
 * Uses the library's default blend mode (SrcIn), which paints the image's opaque pixels in the
 * color and keeps their alpha.
 */
@JvmName("tint")
fun tint(color: Color): ColorFilter = ColorFilter.tint(color)
