/*
 * Keeps the target view and resolves its easing curve and three durations from the view's Material
 * theme once, at construction; subclasses share the view and the durations. Each value falls back
 * to a fixed default when the theme lacks that attribute.
 */
package app.animation2;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.material.R;
import com.google.android.material.motion.MotionUtils;

public abstract class BaseViewAnimator {
    protected final View view;
    private final TimeInterpolator interpolator;
    protected final int mediumDuration;
    protected final int shortDuration;
    protected final int fastDuration;

    public BaseViewAnimator(View view) {
        this.view = view;
        Context context = view.getContext();
        this.interpolator = MotionUtils.resolveThemeInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator, PathInterpolatorCompat.create(0.0F, 0.0F, 0.0F, 1.0F));
        // Defaults are in milliseconds: 300, 150 and 100 for the three fields set here.
        this.mediumDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationMedium2, 300);
        this.shortDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort3, 150);
        this.fastDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort2, 100);
    }
}
