/*
 * Static table that maps each StreamL ordinal to a case number for switch statements.
 * FROM_DEPENDENCIES maps to 1, FROM_CLASS_LOADER to 2 and FALLBACK to 3.
 */
package unnamed;

public abstract class LoaderTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$StreamL;

    static {
        int[] iArr = new int[StreamL.values().length];
        // Each catch leaves only its own slot at 0 if that constant is absent at run time.
        try {
            iArr[StreamL.FROM_DEPENDENCIES.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StreamL.FROM_CLASS_LOADER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[StreamL.FALLBACK.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$unnamed$StreamL = iArr;
    }
}
