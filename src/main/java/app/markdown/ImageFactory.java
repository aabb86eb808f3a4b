package app.markdown;

import render.RenderAttributes;
import render.RenderConfig;
import render.SpanProvider;

import spans.InlineImageSpan;

public class ImageFactory implements SpanProvider {

    /**
     * Only node's theme is used. The config attributes are not consulted.
     */
    @Override
    public Object createSpan(RenderConfig node, RenderAttributes config) {
        return new InlineImageSpan(node.theme());
    }
}
