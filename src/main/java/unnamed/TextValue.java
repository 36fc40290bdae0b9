/*
 * A type descriptor that carries one immutable string value.
 */
package unnamed;

public final class TextValue extends TypeDescriptor {
    public final String value;

    public TextValue(String str) {
        this.value = str;
    }
}
