/*
 * A Producer that reads the source's current value on every call, passes it through
 * UnboundedFairMutex.valueOrNull, and returns it cast to a type chosen by kind.
 */
package unnamed;

public final class ValueSourceSupplier implements Producer {
    public final int kind;
    public final ValueSource source;

    public ValueSourceSupplier(ValueSource valueSource, int i) {
        this.kind = i;
        this.source = valueSource;
    }

    @Override
    public final Object invoke() {
        MouseWheelScrollDelta scrollDelta;
        SyncCheckpoint lastCheckpoint;
        int i = this.kind;
        ValueSource observer = this.source;
        // kind 0 returns a MouseWheelScrollDelta. Every other kind, not only 1, returns a
        // SyncCheckpoint.
        switch (i) {
            case 0:
                scrollDelta = (MouseWheelScrollDelta) UnboundedFairMutex.valueOrNull(observer.get());
                return scrollDelta;
            default:
                lastCheckpoint = (SyncCheckpoint) UnboundedFairMutex.valueOrNull(observer.get());
                return lastCheckpoint;
        }
    }
}
