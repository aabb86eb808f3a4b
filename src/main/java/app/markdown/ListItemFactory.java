/*
 * Markwon span factory that returns a new CodeBlockSpan styled by the configuration's theme;
 * render props are unused.
 */
package app.markdown;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.CodeBlockSpan;

public class ListItemFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps config) {
        CodeBlockSpan listItemSpan = new CodeBlockSpan(node.theme());
        return listItemSpan;
    }

}
