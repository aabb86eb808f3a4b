/*
 * Markwon span factory returning a HeadingSpan styled by the theme, with its level read from the
 * HEADING_LEVEL render prop.
 */
package app.markdown;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.CoreProps;

import io.noties.markwon.core.spans.HeadingSpan;

public class OrderedListFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps config) {
        return new HeadingSpan(node.theme(), CoreProps.HEADING_LEVEL.get(config));
    }
}
