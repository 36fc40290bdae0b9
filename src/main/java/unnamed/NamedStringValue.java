/*
 * Holds a single string value, taken from the constructor's second argument.
 */
package unnamed;

public final class NamedStringValue implements FieldValue {
    public final String value;

    public NamedStringValue(String str, String str2) {
        this.value = str2;
    }
}
