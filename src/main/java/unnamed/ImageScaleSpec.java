/*
 * Mutable holder for a scale factor, start coordinates and an ImageView scale type.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageScaleSpec {
    public float scale;
    public float startX;
    public float startY;
    public ImageView.ScaleType scaleType;
}
