/*
 * Applies one animated float value to a single View property picked by the id given at
 * construction. The base class's computeValue derives the value from the frame inputs, and each
 * call writes it straight onto the view. The call then returns the inherited needsRedraw flag, so
 * the caller learns whether another frame is needed.
 */
package unnamed;

import android.view.View;

public final class ViewPropertySetter extends BaseTouchHandler {
    /**
     * Ids 0 to 8 select alpha, elevation, rotation, rotationX, rotationY, scaleX, scaleY,
     * translationX and translationY in that order.
     */
    public final int propertyId;

    public ViewPropertySetter(int i) {
        this.propertyId = i;
    }

    @Override
    public final boolean applyToView(float f, long j, CustomVariableStore customVariableStore, View view) {
        // computeValue is called once per call, before the setter, so the returned needsRedraw
        // reflects any update it made during that computation.
        switch (this.propertyId) {
            case 0:
                view.setAlpha(computeValue(f, j, customVariableStore, view));
                return needsRedraw;
            case 1:
                view.setElevation(computeValue(f, j, customVariableStore, view));
                return needsRedraw;
            case 2:
                view.setRotation(computeValue(f, j, customVariableStore, view));
                return needsRedraw;
            case 3:
                view.setRotationX(computeValue(f, j, customVariableStore, view));
                return needsRedraw;
            case 4:
                view.setRotationY(computeValue(f, j, customVariableStore, view));
                return needsRedraw;
            case 5:
                view.setScaleX(computeValue(f, j, customVariableStore, view));
                return needsRedraw;
            case 6:
                view.setScaleY(computeValue(f, j, customVariableStore, view));
                return needsRedraw;
            case 7:
                view.setTranslationX(computeValue(f, j, customVariableStore, view));
                return needsRedraw;
            case 8:
                view.setTranslationY(computeValue(f, j, customVariableStore, view));
                return needsRedraw;
            // Every id above 8, and also any negative id, sets translationZ, so an unexpected id
            // still writes a property instead of being ignored.
            default:
                view.setTranslationZ(computeValue(f, j, customVariableStore, view));
                return needsRedraw;
        }
    }
}
