/*
 * Markwon span factory returning a ThematicBreakSpan, a horizontal rule drawn with the
 * configuration's theme; render props are unused.
 */
package app.markdown;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.ThematicBreakSpan;

public class HeadingFactory implements SpanFactory {

    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps config) {
        return new ThematicBreakSpan(node.theme());
    }
}
