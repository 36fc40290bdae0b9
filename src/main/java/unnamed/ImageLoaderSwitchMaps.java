/*
 * Builds, once at class load, arrays that map enum ordinals to small case numbers, so a switch can
 * branch on these numbers instead of on the constants.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Ordinal lookup tables for switches over image enums.
 */
public abstract class ImageLoaderSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ImageSource;
    public static final int[] $SwitchMap$unnamed$ScaleMode;

    static {
        // Each table is sized by its enum's value count. A constant missing at runtime raises
        // NoSuchFieldError, which is caught, so its slot stays 0 and matches no case.
        int[] sourceOrdinals = new int[ImageSource.values().length];
        try {
            sourceOrdinals[ImageSource.MEMORY_CACHE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sourceOrdinals[ImageSource.MEMORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sourceOrdinals[ImageSource.DISK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sourceOrdinals[ImageSource.NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        int[] scaleTypeOrdinals = new int[ImageView.ScaleType.values().length];
        try {
            scaleTypeOrdinals[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypeOrdinals[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypeOrdinals[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypeOrdinals[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // This field holds the ImageSource table
        $SwitchMap$unnamed$ImageSource = sourceOrdinals;
        // FILL maps to case 1 and FIT to case 2; any other ScaleMode constant stays 0.
        int[] scaleOrdinals = new int[ScaleMode.values().length];
        try {
            scaleOrdinals[ScaleMode.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleOrdinals[ScaleMode.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ScaleMode = scaleOrdinals;
    }
}
