/*
 * Maps the ordinals of SentencePosition's BEGINNING, AFTER_DOT and MIDDLE to case numbers 1, 2 and
 * 3 for switches; a constant missing at run time keeps slot 0.
 */
package unnamed;

public abstract class PositionStateMap
{
    public static final int[] $SwitchMap$unnamed$SentencePosition;

    static {
        final int[] positions = new int[SentencePosition.values().length];
        try {
            positions[SentencePosition.BEGINNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            positions[SentencePosition.AFTER_DOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            positions[SentencePosition.MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SentencePosition = positions;
    }
}
