/*
 * Adds three distances to the base motion settings, read from Material back-progress dimension
 * resources when constructed.
 */
package app.animation2;

import android.content.res.Resources;
import android.view.View;

import com.google.android.material.R;

public class ScaleAnimator extends BaseViewAnimator {
    private final float startDistance;
    private final float middleDistance;
    private final float endDistance;

    public ScaleAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        // getDimension returns pixels for this display; startDistance takes the x shrink distance,
        // middleDistance the x grow distance, and endDistance the y distance.
        this.startDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.middleDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.endDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }
}
