package app.markdown;

import render.RenderAttributes;
import render.RenderConfig;
import render.SpanProvider;

import spans.HorizontalRuleSpan;

public class HorizontalRuleFactory implements SpanProvider {
    @Override
    public Object createSpan(RenderConfig node, RenderAttributes config) {
        // Ignores both arguments and returns a new span on each call.
        HorizontalRuleSpan line = new HorizontalRuleSpan();
        return line;
    }
}
