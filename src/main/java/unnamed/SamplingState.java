/*
 * Mutable sampling state tied to a LifecycleComponent; it starts enabled, with lastTime at
 * Long.MIN_VALUE and hasLast false.
 */
package unnamed;

public final class SamplingState {
    public long startTime;
    public boolean enabled;
    public long lastTime;
    public boolean hasLast;

    public final LifecycleComponent source;

    public SamplingState(LifecycleComponent ownerDocument) {
        this.source = ownerDocument;
        this.enabled = true;
        this.lastTime = Long.MIN_VALUE;
    }
}
