/*
 * Holds a shared singleton whose one field is an untyped atomic reference, plus a default
 * MonitoringContext created once when the class loads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicRefHolder {
    public static final AtomicRefHolder INSTANCE = new AtomicRefHolder();
    public static final MonitoringContext DEFAULT = new MonitoringContext();
    public final AtomicReference reference = new AtomicReference();
}
