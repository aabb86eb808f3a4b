package app.animation2;

import android.content.res.Resources;
import android.view.View;

import theme.Dimens;

public class SlideAnimator extends BaseViewAnimator {
    private final float startDistance;
    private final float endDistance;

    public SlideAnimator(View view) {
        super(view);
        // getDimension returns pixels for the current display density as a float, so fractional
        // sizes are kept.
        Resources resources = view.getResources();
        this.startDistance = resources.getDimension(Dimens.slideStartDistance);
        this.endDistance = resources.getDimension(Dimens.slideEndDistance);
    }
}
