/*
 * Two-argument callback that stores every argument for one KanbanBoard.renderColumn call and
 * replays it when invoked with a Composer, always returning UnitValue.INSTANCE.
 */
package unnamed;

public final class DeferredSyncInvoker implements TwoArgFunction {
    public final LabeledProvider source;
    public final int timestamp;
    public final long options;
    public final RecordingState2 index;
    public final boolean enabled;
    public final TwoArgFunction fallback;
    public final Function0 label;

    public DeferredSyncInvoker(LabeledProvider source, int timestamp, long options, RecordingState2 index, boolean enabled, TwoArgFunction fallback, Function0 label, int flags) {
        this.source = source;
        this.timestamp = timestamp;
        this.options = options;
        this.index = index;
        this.enabled = enabled;
        this.fallback = fallback;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only null-checked through getClass. The changed flags always come
        // from the fixed 3073, so every call renders with the same flags.
        int changedFlags = ComposeUtils.updateChangedFlags(3073);
        KanbanBoard.renderColumn(this.source, this.timestamp, this.options, this.index, this.enabled, this.fallback, this.label, composer, changedFlags);
        return UnitValue.INSTANCE;
    }
}
