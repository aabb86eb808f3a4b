package app.animation2;

import android.content.res.Resources;
import android.view.View;

import theme.Dimens;

public class ScaleAnimator extends BaseViewAnimator {
    private final float startDistance;
    private final float middleDistance;
    private final float endDistance;

    public ScaleAnimator(View view) {
        super(view);
        // All three distances are read once, in pixels for the current display density, and stay
        // fixed for this animator.
        Resources resources = view.getResources();
        this.startDistance = resources.getDimension(Dimens.scaleStartDistance);
        this.middleDistance = resources.getDimension(Dimens.scaleMiddleDistance);
        this.endDistance = resources.getDimension(Dimens.scaleEndDistance);
    }
}
