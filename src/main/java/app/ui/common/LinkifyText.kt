/*
 * Builds an annotated string from the text, adding each link the finder returns as a styled url
 * annotation over its character range, and shows it in one Text. A second flag records whether the
 * collapsed text was cut. Only then is a "See more" line added, and tapping it expands the text
 * for good.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Text whose web addresses, e-mail addresses, phone numbers and places (as Linkify finds them)
 * are links in [linkColor] that open in the matching app. With a [seeMoreColor], a long text is
 * cut to [collapsedLines] lines with a "See more" in that colour that shows the rest.
 */
@Composable
fun LinkifyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    linkColor: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    seeMoreColor: Color? = null,
    collapsedLines: Int = 5,
) {
    // Rebuilt only when the text or the link colour changes, not on each recomposition.
    val annotated = remember(text, linkColor) {
        buildAnnotatedString {
            append(text)
            LinkifySpannable.linkify(text).forEach { link ->
                addLink(
                    LinkAnnotation.Url(
                        link.url,
                        TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)),
                    ),
                    link.start,
                    link.end,
                )
            }
        }
    }
    // Both flags reset to false when the text changes, so a new text starts collapsed.
    var expanded by remember(text) { mutableStateOf(false) }
    var overflows by remember(text) { mutableStateOf(false) }
    // Without a seeMoreColor the text is never collapsed and shows every line.
    val collapsed = seeMoreColor != null && !expanded

    Column(modifier = modifier) {
        // overflows is written only while collapsed, so after expanding it keeps its last value.
        // With collapsedLines 5, a 7-line text shows 5 lines ending in an ellipsis and sets
        // overflows to true, while a 3-line text leaves it false.
        Text(
            text = annotated,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = lineHeight,
            textAlign = textAlign,
            overflow = if (collapsed) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = if (collapsed) collapsedLines else Int.MAX_VALUE,
            onTextLayout = { if (collapsed) overflows = it.hasVisualOverflow },
        )
        if (seeMoreColor != null && collapsed && overflows) {
            // Once tapped, expanded stays true until the text changes, because nothing sets it
            // back.
            Text(
                text = "See more",
                modifier = Modifier.clickable { expanded = true },
                color = seeMoreColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
            )
        }
    }
}
