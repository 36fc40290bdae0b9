package unnamed;

/** Lifecycle state for a tracked composition slot. */
public final class ComposeSlotState {
    /**
     * Per-slot bookkeeping: the key, the block to run, the owning composition, and flags for
     * initialized, running and dirty.
     */
    public Object key;
    public Function2 block;
    public Composition owner;
    public boolean isInitialized;
    public boolean isRunning;
    public MutableState2 state;
    public SlotScope scope;
    public boolean isDirty;
}
