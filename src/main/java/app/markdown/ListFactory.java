/*
 * Markwon span factory for list items that picks the span type from the list-item render props.
 */
package app.markdown;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.CoreProps;

import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;

public class ListFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration node, RenderProps config) {
        Object span;
        // Only an explicit BULLET type takes this branch. Any other value, including an unset
        // type, builds an ordered item.
        if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.get(config)) {
            span = new BulletListItemSpan(node.theme(), CoreProps.BULLET_LIST_ITEM_LEVEL.get(config));
        } else {
            // For item number 3 the marker becomes "3." plus a non-breaking space, so the marker
            // never wraps apart from the item text.
            String number = CoreProps.ORDERED_LIST_ITEM_NUMBER.get(config) + ".\u00A0";
            span = new OrderedListItemSpan(node.theme(), number);
        }

        return span;
    }
}
