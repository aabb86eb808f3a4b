/*
 * Getter-only view of a banner's color, title, points, bounds and height.
 */
package app.layout;

import android.graphics.Point;
import android.graphics.Rect;

public interface BannerLayoutInfo {
    int getColor();
    String getTitle();
    Point[] getPoints();
    Rect getBounds();
    int getHeight();
}
