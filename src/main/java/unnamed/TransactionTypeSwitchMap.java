/*
 * Maps each TransactionType ordinal to a dense case number from 1 to 5 for switch statements.
 * Constants that do not exist at runtime are skipped through the caught NoSuchFieldError, and any
 * unmapped ordinal keeps 0.
 */
package unnamed;

public abstract class TransactionTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$TransactionType;

    static {
        // The array is sized to the runtime enum, so every ordinal indexes safely.
        int[] is = new int[TransactionType.values().length];
        try {
            is[TransactionType.END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TransactionType.ROLLBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[TransactionType.BEGIN_EXCLUSIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[TransactionType.BEGIN_IMMEDIATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[TransactionType.BEGIN_DEFERRED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TransactionType = is;
    }
}
