/*
 * Adds two distances to the base motion settings, read in pixels from Material back-progress
 * dimensions at construction.
 */
package app.animation2;

import android.content.res.Resources;
import android.view.View;

import com.google.android.material.R;

public class SlideAnimator extends BaseViewAnimator {
    private final float startDistance;
    private final float endDistance;

    public SlideAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        // startDistance is the minimum edge gap; endDistance is the maximum y translation.
        this.startDistance = resources.getDimension(R.dimen.m3_back_progress_main_container_min_edge_gap);
        this.endDistance = resources.getDimension(R.dimen.m3_back_progress_main_container_max_translation_y);
    }
}
