/*
 * A key whose equality ignores the stored string: any two ClassKey instances are equal and share
 * one hash computed from the class alone.
 */
package unnamed;

import java.util.Arrays;

public final class ClassKey implements KeyBase {
    public final String key;

    public ClassKey(String key2) {
        this.key = key2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object value) {
        if (value instanceof ClassKey) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{ClassKey.class});
    }
}
