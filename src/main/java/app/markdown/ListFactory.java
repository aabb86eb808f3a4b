package app.markdown;

import render.RenderAttributes;
import render.RenderConfig;
import render.SpanProvider;

import renderprops.SpanKeys;

import spans.BulletItemSpan;
import spans.NumberedItemSpan;

public class ListFactory implements SpanProvider {
    @Override
    public Object createSpan(RenderConfig node, RenderAttributes config) {
        Object span;
        // Any list type other than BULLET, including a null one, takes the numbered branch.
        if (SpanKeys.ListType.BULLET == SpanKeys.listType.get(config)) {
            span = new BulletItemSpan(node.theme(), SpanKeys.bulletLevel.get(config));
        } else {
            // 3 becomes "3." plus a no-break space, so the number stays joined to its text.
            String number = SpanKeys.itemNumber.get(config) + ".\u00A0";
            span = new NumberedItemSpan(node.theme(), number);
        }

        return span;
    }
}
