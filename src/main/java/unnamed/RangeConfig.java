/*
 * Models a min/max integer pair on the zzeh base, with one presence bit per bound and a shared
 * default instance from which zzg answers instance, builder and default requests.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class RangeConfig extends zzeh implements zzfn {
    private static final RangeConfig DEFAULT_INSTANCE = new RangeConfig();
    private int bitField0;
    private int minValue;
    private int maxValue;
    /**
     * Starts at 2; the default branch of zzg sets it to 0 when arg1 is null and to 1 otherwise,
     * and code 1 returns it.
     */
    private byte memoizedIsInitialized = 2;

    public static RangeConfigBuilder newBuilder() {
        return (RangeConfigBuilder) DEFAULT_INSTANCE.zzG();
    }

    /**
     * Bit 1 of bitField0 marks the minimum as set; with the bit 2 from setMaxValue, setting both
     * bounds leaves bitField0 at 3.
     */
    public static void setMinValue(int value, RangeConfig rangeConfig) {
        rangeConfig.bitField0 |= 1;
        rangeConfig.minValue = value;
    }

    public static void setMaxValue(int value, RangeConfig rangeConfig) {
        rangeConfig.bitField0 |= 2;
        rangeConfig.maxValue = value;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    @Override
    public final Object zzg(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return zzS(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new RangeConfig();
            case 4:
                return new RangeConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                if (arg1 == null) {
                    this.memoizedIsInitialized = 0;
                } else {
                    this.memoizedIsInitialized = 1;
                }
                return null;
        }
    }

    static {
        // Static initializers run in source order, so DEFAULT_INSTANCE already exists when it is
        // registered here.
        Class clz = RangeConfig.class;
        zzeh.zzV(clz, DEFAULT_INSTANCE);
    }
}
