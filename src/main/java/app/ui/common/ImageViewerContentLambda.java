/*
 * Stores the twenty arguments of a clickable-text composable call so the call can be run later
 * with only a Composer and a change mask. The constructor copies each argument into a public final
 * field, and invoke passes them back in the same order to LinkifyTextKt.clickableTextOverload,
 * followed by the composer and the changed value. Each field's type, not its name, shows what it
 * carries: pagerState is a FontStyle, pageConfig a FontWeight, headerConfig a FontFamily, listener
 * a TextDecoration and zoomState a TextAlign.
 */
package app.ui.common;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageViewerContentLambda implements Function2 {
    public final AnnotatedString imageOptions;
    public final Modifier modifier;
    public final long initialOffset;
    public final long maxOffset;
    public final FontStyle pagerState;
    public final FontWeight pageConfig;
    public final FontFamily headerConfig;
    public final long scale;
    public final TextDecoration listener;
    public final TextAlign zoomState;
    public final long duration;
    public final int pageIndex;
    public final boolean enabled;
    public final int count;
    public final Function1 pageContent;
    public final TextStyle theme;
    public final Function1 headerContent;
    public final int startIndex;
    public final int endIndex;
    public final int flags;

    /**
     * Arguments are matched by position. Many share a type (four longs, five ints, two Function1
     * values), so swapping two of them still compiles but sends the values to the wrong slots of
     * clickableTextOverload.
     */
    public ImageViewerContentLambda(AnnotatedString imageOptions, Modifier modifier, long initialOffset, long maxOffset, FontStyle pagerState, FontWeight pageConfig, FontFamily headerConfig, long scale, TextDecoration listener, TextAlign zoomState, long duration, int pageIndex, boolean enabled, int count, Function1 pageContent, TextStyle theme, Function1 headerContent, int startIndex, int endIndex, int flags) {
        this.imageOptions = imageOptions;
        this.modifier = modifier;
        this.initialOffset = initialOffset;
        this.maxOffset = maxOffset;
        this.pagerState = pagerState;
        this.pageConfig = pageConfig;
        this.headerConfig = headerConfig;
        this.scale = scale;
        this.listener = listener;
        this.zoomState = zoomState;
        this.duration = duration;
        this.pageIndex = pageIndex;
        this.enabled = enabled;
        this.count = count;
        this.pageContent = pageContent;
        this.theme = theme;
        this.headerContent = headerContent;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The casts expect a Composer and an Integer, and any other type throws
        // ClassCastException. Whatever clickableTextOverload returns is passed back to the caller
        // unchanged.
        return LinkifyTextKt.clickableTextOverload(this.imageOptions, this.modifier, this.initialOffset, this.maxOffset, this.pagerState, this.pageConfig, this.headerConfig, this.scale, this.listener, this.zoomState, this.duration, this.pageIndex, this.enabled, this.count, this.pageContent, this.theme, this.headerContent, this.startIndex, this.endIndex, this.flags, (Composer) composer, (Integer) changed);
    }
}
