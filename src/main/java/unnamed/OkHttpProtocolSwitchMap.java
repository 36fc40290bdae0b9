/*
 * Maps each okhttp3 Protocol ordinal to a 1-based case number for switch statements. Each constant
 * gets its own try block, so a constant missing from the loaded Protocol enum (NoSuchFieldError)
 * skips only that entry.
 */
package unnamed;

import okhttp3.Protocol;

public abstract class OkHttpProtocolSwitchMap {
    public static final int[] $SwitchMap$okhttp3$Protocol;

    static {
        // The array is sized from the runtime enum, so any ordinal not assigned below stays 0.
        int[] ordinals = new int[Protocol.values().length];
        try {
            ordinals[Protocol.HTTP_1_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Protocol.HTTP_1_1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Protocol.SPDY_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Protocol.HTTP_2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Protocol.H2_PRIOR_KNOWLEDGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Protocol.QUIC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Protocol.HTTP_3.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$okhttp3$Protocol = ordinals;
    }
}
