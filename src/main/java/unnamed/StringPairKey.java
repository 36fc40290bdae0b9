/*
 * Keys on a pair of strings: getKey joins them, while equality and hash compare each string
 * separately. So ("ab","c") and ("a","bc") give the same key string but are not equal.
 */
package unnamed;

public final class StringPairKey extends DragHelperFactory {
    public final String first;
    public final String second;

    public StringPairKey(String first, String second) {
        super(21);
        this.first = first;
        this.second = second;
    }

    @Override
    public String getKey() {
        return this.first + this.second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StringPairKey)) {
            return false;
        }
        StringPairKey stringPairKey = (StringPairKey) other;
        return MediaUtils2.areEqual(this.first, stringPairKey.first) && MediaUtils2.areEqual(this.second, stringPairKey.second);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with a factor of 31; both strings must be non-null here.
        return (this.first.hashCode() * 31) + this.second.hashCode();
    }
}
