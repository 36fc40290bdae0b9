/*
 * Maps each ModelInteractionMode ordinal to a case number from 1 to 5 for switch statements;
 * unlisted constants keep 0.
 */
package unnamed;

public abstract class ModelInteractionModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ModelInteractionMode;

    static {
        int[] iArr = new int[ModelInteractionMode.values().length];
        // Each store is guarded separately: a constant missing at run time throws
        // NoSuchFieldError, which is caught so only its slot stays 0 and class initialization
        // still completes.
        try {
            iArr[ModelInteractionMode.MOVE_MODEL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ModelInteractionMode.ANNOTATE_MODEL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ModelInteractionMode.ROTATE_MODEL.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ModelInteractionMode.ZOOM_MODEL.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ModelInteractionMode.MOVE_ANNOTATION.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$unnamed$ModelInteractionMode = iArr;
    }
}
