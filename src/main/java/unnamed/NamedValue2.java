/*
 * Marker9 implementation wrapping one immutable string value.
 */
package unnamed;

public final class NamedValue2 implements Marker9 {
    public final String value;

    public NamedValue2(String value) {
        this.value = value;
    }
}
