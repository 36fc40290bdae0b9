/*
 * NameValueKey subtype that adds nothing; its constructor passes name and value through.
 */
package unnamed;

public final class LabeledValue extends NameValueKey {
    public LabeledValue(String name, Object value) {
        super(name, value);
    }
}
