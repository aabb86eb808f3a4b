package app.markdown;

import render.RenderAttributes;
import render.RenderConfig;
import render.SpanProvider;

import renderprops.SpanKeys;

import spans.OrderedListSpan;

public class OrderedListFactory implements SpanProvider {
    @Override
    public Object createSpan(RenderConfig node, RenderAttributes config) {
        // Passes node's theme together with the level value read from config's attributes.
        return new OrderedListSpan(node.theme(), SpanKeys.level.get(config));
    }
}
