/*
 * String pair whose value must be non-null, checked by getClass, while the key may be null.
 */
package unnamed;

public final class KeyValuePair3 implements PairSource {
    public final String key;
    public final String value;

    public KeyValuePair3(String str, String str2) {
        str2.getClass();
        this.key = str;
        this.value = str2;
    }
}
