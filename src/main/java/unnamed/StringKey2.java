/*
 * Key wrapping one string that may be null, with EMPTY holding the null key. Keys are equal when
 * CharMatcher.nullSafeEquals matches their strings. hashCode hashes a one-element array, which
 * gives 31 + key.hashCode(), or 31 when the key is null.
 */
package unnamed;

import java.util.Arrays;

public final class StringKey2 implements KeyBase {
    public static final StringKey2 EMPTY = new StringKey2(null);
    public final String key;
    public StringKey2(String k) {
        key = k;
    }

    @Override
    public boolean equals(Object someObjectOfAnyType) {
        if (someObjectOfAnyType == this) {
            return true;
        } else if (someObjectOfAnyType instanceof StringKey2) {
            StringKey2 that = (StringKey2) someObjectOfAnyType;
            return CharMatcher.nullSafeEquals(this.key, that.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { key });
    }
}
