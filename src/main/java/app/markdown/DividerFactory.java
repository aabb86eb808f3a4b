/*
 * Markwon span factory that ignores both arguments and returns a new EmphasisSpan, which renders
 * text in italics, on each call.
 */
package app.markdown;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.EmphasisSpan;

public class DividerFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps config) {
        EmphasisSpan span = new EmphasisSpan();
        return span;
    }
}
