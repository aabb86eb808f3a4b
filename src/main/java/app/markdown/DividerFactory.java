package app.markdown;

import render.RenderAttributes;
import render.RenderConfig;
import render.SpanProvider;

import spans.DividerSpan;

public class DividerFactory implements SpanProvider {
    /**
     * Needs neither argument. A new span is returned on each call.
     */
    @Override
    public Object createSpan(RenderConfig node, RenderAttributes config) {
        DividerSpan span = new DividerSpan();
        return span;
    }
}
