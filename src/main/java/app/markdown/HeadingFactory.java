package app.markdown;

import render.RenderAttributes;
import render.RenderConfig;
import render.SpanProvider;

import spans.HeadingTextSpan;

public class HeadingFactory implements SpanProvider {

    /**
     * Only the theme from node is used. The config attributes are ignored.
     */
    @Override
    public Object createSpan(RenderConfig node, RenderAttributes config) {
        return new HeadingTextSpan(node.theme());
    }
}
