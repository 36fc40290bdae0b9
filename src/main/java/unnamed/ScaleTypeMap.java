/*
 * Maps each ImageView.ScaleType ordinal to a case number for switch statements. CENTER through
 * FIT_XY get 1 to 7 and any other type stays 0, so the FIT_START ordinal's slot holds 5. The array
 * is sized from values() when the class loads.
 */
package unnamed;

import android.widget.ImageView;

public abstract class ScaleTypeMap {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        int[] ordinals = new int[ImageView.ScaleType.values().length];
        // Each entry is set in its own try block, so a constant missing from the runtime enum
        // leaves only its slot at 0 and does not stop class loading.
        try {
            ordinals[ImageView.ScaleType.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageView.ScaleType.FIT_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageView.ScaleType.FIT_END.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageView.ScaleType.FIT_XY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$widget$ImageView$ScaleType = ordinals;
    }

}
