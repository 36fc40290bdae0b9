/*
 * Immutable holder pairing a ReflectType reference with a one-argument callback.
 */
package unnamed;

public final class DateRangeHolder {
    public final ReflectType classRef;
    public final Function1 callback;

    public DateRangeHolder(ReflectType classRef, Function1 callback) {
        this.classRef = classRef;
        this.callback = callback;
    }
}
