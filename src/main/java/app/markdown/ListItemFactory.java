package app.markdown;

import render.RenderAttributes;
import render.RenderConfig;
import render.SpanProvider;

import spans.ListItemSpan;

public class ListItemFactory implements SpanProvider {
    /**
     * Builds the span from the theme alone. The config attributes go unused.
     */
    @Override
    public Object createSpan(RenderConfig node, RenderAttributes config) {
        ListItemSpan listItemSpan = new ListItemSpan(node.theme());
        return listItemSpan;
    }

}
