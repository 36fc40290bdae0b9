/*
 * Maps each ResultFeatureFlag ordinal to a switch label: NewWindow to 1, PopupWindow to 2,
 * ParentWindow to 3, Iframe to 4, and any other constant to 0.
 */
package unnamed;

public abstract class WindowTypeSwitchMap {
    public static final int[] mapping;

    static {
        int[] values = new int[ResultFeatureFlag.values().length];
        // NoSuchFieldError is caught per entry, so a constant missing at run time leaves its slot
        // at 0 instead of failing class setup.
        try {
            values[ResultFeatureFlag.NewWindow.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            values[ResultFeatureFlag.PopupWindow.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            values[ResultFeatureFlag.ParentWindow.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            values[ResultFeatureFlag.Iframe.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        mapping = values;
    }
}
