package app.animation2;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import easing.CubicBezier;
import theme.Attrs;

public abstract class BaseViewAnimator {
    protected final View view;
    private final TimeInterpolator interpolator;
    protected final int mediumDuration;
    protected final int shortDuration;
    protected final int fastDuration;

    /**
     * Timing is resolved once here from the view's context and stored in final fields, so later
     * theme changes are not picked up.
     */
    public BaseViewAnimator(View view) {
        this.view = view;
        Context context = view.getContext();
        this.interpolator = AnimationUtils.resolveInterpolator(context, Attrs.animatorInterpolator, CubicBezier.create(0.0F, 0.0F, 0.0F, 1.0F));
        // Values passed alongside the attributes: 300, 150 and 100.
        this.mediumDuration = AnimationUtils.resolveDuration(context, Attrs.mediumDuration, 300);
        this.shortDuration = AnimationUtils.resolveDuration(context, Attrs.shortDuration, 150);
        this.fastDuration = AnimationUtils.resolveDuration(context, Attrs.fastDuration, 100);
    }
}
