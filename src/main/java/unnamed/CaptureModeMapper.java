/*
 * Maps the ordinal of each SurfaceConfigSize constant to a fixed case number from 1 to 7, giving a
 * lookup table for switching on that enum.
 */
package unnamed;

public abstract class CaptureModeMapper {
    public static final int[] $SwitchMap$unnamed$SurfaceConfigSize;

    static {
        // The table is sized from the enum's values at run time. Each store is in its own try
        // block, so a constant that does not exist leaves its slot at 0 instead of failing class
        // initialization.
        int[] is = new int[SurfaceConfigSize.values().length];
        try {
            is[SurfaceConfigSize.PREVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SurfaceConfigSize.RECORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SurfaceConfigSize.MAXIMUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SurfaceConfigSize.MAXIMUM_4_3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SurfaceConfigSize.MAXIMUM_16_9.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[SurfaceConfigSize.ULTRA_MAXIMUM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[SurfaceConfigSize.NOT_SUPPORT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SurfaceConfigSize = is;
    }
}
