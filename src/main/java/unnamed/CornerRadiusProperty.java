/*
 * Animatable property that reads and writes one corner radius, picked by index, of a
 * RoundedDrawable; it reads 0 while the drawable has no radii array.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class CornerRadiusProperty extends ImageUtils {
    public final int index;

    public CornerRadiusProperty(int index) {
        this.index = index;
    }

    @Override
    public final void setProgress(Object object, float fraction) {
        RoundedDrawable drawable = (RoundedDrawable)object;
        // Nothing is written or redrawn when there are no radii or the value is unchanged.
        if (drawable.radii == null || drawable.radii[this.index] == fraction) {
            return;
        }

        drawable.radii[this.index] = fraction;
        TaggedListenerAdapter listener = drawable.listener;
        if (listener != null) {
            float radiusFactor = drawable.getRadiusFactor();
            MaterialButton button = (MaterialButton) listener.target;
            // Truncates 11% of the drawable's radius factor: a factor of 100 gives 11. The button
            // is touched and invalidated only when that differs from its stored value.
            int size = (int) (radiusFactor * 0.11F);
            if (button.E != size) {
                button.E = size;
                button.w();
                button.invalidate();
            }
        }

        drawable.invalidateSelf();
    }

    @Override
    public final float getProgress(Object object) {
        RoundedDrawable drawable = (RoundedDrawable)object;
        return drawable.radii == null ? 0.0F : drawable.radii[this.index];
    }
}
