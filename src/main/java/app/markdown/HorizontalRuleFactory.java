/*
 * Markwon span factory that ignores both arguments and returns a new StrongEmphasisSpan, which
 * renders bold text, on every call.
 */
package app.markdown;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.StrongEmphasisSpan;

public class HorizontalRuleFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps config) {
        StrongEmphasisSpan line = new StrongEmphasisSpan();
        return line;
    }
}
