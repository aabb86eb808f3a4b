/*
 * Markwon span factory returning a BlockQuoteSpan styled by the configuration's theme; render
 * props are unused.
 */
package app.markdown;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.BlockQuoteSpan;

public class QuoteFactory implements SpanFactory {

    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps config) {
        return new BlockQuoteSpan(node.theme());
    }
}
