/*
 * ComponentKey subclass whose shared UNKNOWN instance has the name "unknown" and false for
 * fromConfigChange.
 */
package unnamed;

public final class UnknownStatus extends ComponentKey {
    public static final UnknownStatus UNKNOWN = new UnknownStatus("unknown", false);

    public UnknownStatus(String name, boolean fromConfigChange) {
        super(name, fromConfigChange);
    }
}
