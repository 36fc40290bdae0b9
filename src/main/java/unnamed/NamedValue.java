/*
 * Immutable pairing of a name string with a ValueSpec value.
 */
package unnamed;

public final class NamedValue {
    public final String name;
    public final ValueSpec value;

    public NamedValue(String name, ValueSpec value) {
        this.name = name;
        this.value = value;
    }
}
