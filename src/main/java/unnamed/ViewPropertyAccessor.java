/*
 * Reads and writes one float property of a View, chosen by propertyId: 0 alpha, 1 translationX, 2
 * scaleX, 3 scaleY, 4 rotation, 5 rotationX, and any other value rotationY. setProgress and
 * getProgress use the same mapping, so a value written can be read back.
 */
package unnamed;

import android.view.View;

public final class ViewPropertyAccessor extends ImageUtils {
    /**
     * Fixed at construction, so one instance always targets the same property.
     */
    public final int propertyId;

    @Override
    public final void setProgress(Object obj, float f) {
        // obj must be a View; for example, propertyId 4 with f = 90 sets the view's rotation to 90
        // degrees.
        switch (propertyId) {
            case 0:
                ((View) obj).setAlpha(f);
                return;
            case 1:
                ((View) obj).setTranslationX(f);
                return;
            case 2:
                ((View) obj).setScaleX(f);
                return;
            case 3:
                ((View) obj).setScaleY(f);
                return;
            case 4:
                ((View) obj).setRotation(f);
                return;
            case 5:
                ((View) obj).setRotationX(f);
                return;
            default:
                ((View) obj).setRotationY(f);
                return;
        }
    }

    @Override
    public final float getProgress(Object obj) {
        switch (propertyId) {
            case 0:
                return ((View) obj).getAlpha();
            case 1:
                return ((View) obj).getTranslationX();
            case 2:
                return ((View) obj).getScaleX();
            case 3:
                return ((View) obj).getScaleY();
            case 4:
                return ((View) obj).getRotation();
            case 5:
                return ((View) obj).getRotationX();
            default:
                return ((View) obj).getRotationY();
        }
    }

    public ViewPropertyAccessor(int propertyId) {
        super();
        this.propertyId = propertyId;
    }
}
