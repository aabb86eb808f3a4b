package app.markdown;

import render.RenderAttributes;
import render.RenderConfig;
import render.SpanProvider;

import spans.QuoteSpan;

public class QuoteFactory implements SpanProvider {

    /**
     * Only node's theme is used. The config attributes are not read.
     */
    @Override
    public Object createSpan(RenderConfig node, RenderAttributes config) {
        return new QuoteSpan(node.theme());
    }
}
