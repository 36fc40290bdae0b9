/*
 * A flow that emits nothing: collect ignores its collector and returns the unit value at once,
 * through one shared instance.
 */
package unnamed;

public final class NoOpCollector implements Flow {
    @Override
    public final Object collect(CoroutineScope3 collector, Continuation continuation) {
        return UnitValue.INSTANCE;
    }

    public static final NoOpCollector INSTANCE;

    static {
        NoOpCollector collector = new NoOpCollector();
        INSTANCE = collector;
    }
}
