/*
 * ComponentKey subclass with one shared instance, LOCAL, named "local" with the flag false.
 */
package unnamed;

public final class LocalScope extends ComponentKey {
    public static final LocalScope LOCAL = new LocalScope("local", false);

    public LocalScope(String doubleOrNull, boolean isUniqueEvent) {
        super(doubleOrNull, isUniqueEvent);
    }
}
