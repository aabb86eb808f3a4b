package app.markdown;

import render.RenderAttributes;
import render.RenderConfig;
import render.SpanProvider;

import renderprops.SpanKeys;

import spans.LinkTextSpan;

public class LinkFactory implements SpanProvider {

    @Override
    public Object createSpan(RenderConfig node, RenderAttributes config) {
        // Passes the destination read from config together with the link handler held by node.
        return new LinkTextSpan(
                node.theme(),
                SpanKeys.destination.get(config),
                node.linkHandler()
        );
    }
}
