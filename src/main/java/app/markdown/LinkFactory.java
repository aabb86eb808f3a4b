/*
 * Markwon span factory building a LinkSpan from the theme, the destination stored under
 * LINK_DESTINATION in the render props, and the configuration's link resolver.
 */
package app.markdown;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.CoreProps;

import io.noties.markwon.core.spans.LinkSpan;

public class LinkFactory implements SpanFactory {

    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps config) {
        return new LinkSpan(
                node.theme(),
                CoreProps.LINK_DESTINATION.get(config),
                node.linkResolver()
        );
    }
}
