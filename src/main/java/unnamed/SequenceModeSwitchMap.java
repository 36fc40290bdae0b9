/*
 * Maps each SequenceDecodingMode ordinal to case numbers 1 to 3 for switches elsewhere, filling a
 * local array and assigning it to the static field only once complete; a constant missing at run
 * time keeps 0.
 */
package unnamed;

public abstract class SequenceModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$SequenceDecodingMode;

    static {
        int[] ordinals = new int[SequenceDecodingMode.values().length];
        try {
            ordinals[SequenceDecodingMode.WHITESPACE_SEPARATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SequenceDecodingMode.ARRAY_WRAPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SequenceDecodingMode.AUTO_DETECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SequenceDecodingMode = ordinals;
    }
}
