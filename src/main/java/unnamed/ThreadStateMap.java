/*
 * Maps WorkerState ordinals to switch case numbers 1 to 5 in the order PARKING, BLOCKING,
 * CPU_ACQUIRED, DORMANT, TERMINATED. A NoSuchFieldError for a constant missing at run time is
 * caught per entry, leaving that slot at 0, a value no case uses.
 */
package unnamed;

public abstract class ThreadStateMap {
    public static final int[] $SwitchMap$unnamed$WorkerState;

    static {
        int[] map = new int[WorkerState.values().length];
        try {
            map[WorkerState.PARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkerState.BLOCKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkerState.DORMANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkerState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$WorkerState = map;
    }
}
