/*
 * Immutable TimedValueBase holding a long time value and an enabled flag.
 */
package unnamed;

public final class TimedValue2 extends TimedValueBase {
    public final long timeMillis;
    public final boolean isEnabled;

    public TimedValue2(long timeMillis, boolean isEnabled) {
        this.timeMillis = timeMillis;
        this.isEnabled = isEnabled;
    }
}
