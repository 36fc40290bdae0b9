/*
 * Immutable pair of two strings, a key and its value.
 */
package unnamed;

public final class KeyValuePair4 {

    public final String key;

    public final String value;

    public KeyValuePair4(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
