package app.ui.common;

import E1.n_2;

import L1.k_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of one LinkifyTextKt.clickableTextOverload call so it can be replayed
 * later as a two-argument (composer, changed) function.
 */
public final class ImageViewerContentLambda implements Function2 {
    public final A1.d_2 imageOptions;
    public final Modifier modifier;
    public final long initialOffset;
    public final long maxOffset;
    public final n_2 pagerState;
    public final E1.p_2 pageConfig;
    public final E1.h_2 headerConfig;
    public final long scale;
    public final k_2 listener;
    public final L1.j_2 zoomState;
    public final long duration;
    public final int pageIndex;
    public final boolean enabled;
    public final int count;
    public final Function1 pageContent;
    public final A1.T theme;
    public final Function1 headerContent;
    public final int startIndex;
    public final int endIndex;
    public final int flags;

    /**
     * Parameter order must match the order invoke forwards the fields in, because several
     * neighbours share a type (long, int, Function1) and a swap would still compile.
     */
    public ImageViewerContentLambda(A1.d_2 imageOptions, Modifier modifier, long initialOffset, long maxOffset, n_2 pagerState, E1.p_2 pageConfig, E1.h_2 headerConfig, long scale, k_2 listener, L1.j_2 zoomState, long duration, int pageIndex, boolean enabled, int count, Function1 pageContent, A1.T theme, Function1 headerContent, int startIndex, int endIndex, int flags) {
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

    /**
     * changed must be an Integer; any other boxed type throws ClassCastException here.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        return LinkifyTextKt.clickableTextOverload(this.imageOptions, this.modifier, this.initialOffset, this.maxOffset, this.pagerState, this.pageConfig, this.headerConfig, this.scale, this.listener, this.zoomState, this.duration, this.pageIndex, this.enabled, this.count, this.pageContent, this.theme, this.headerContent, this.startIndex, this.endIndex, this.flags, (Composer) composer, (Integer) changed);
    }
}
