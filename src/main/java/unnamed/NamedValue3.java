/*
 * Holder for a single final String, set once at construction.
 */
package unnamed;

public final class NamedValue3 {
    public final String value;

    public NamedValue3(String value) {
        this.value = value;
    }
}
