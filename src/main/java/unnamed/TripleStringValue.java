/*
 * Holds three non-null strings compared as a value: equality and hashing use all three, while
 * toString returns only the second.
 */
package unnamed;

public final class TripleStringValue extends AbstractKeyTypeManager {
    public String first;
    public String second;
    public String third;

    public TripleStringValue(String first, String second, String third) {
        super(1);
        ObjectUtils.requireNonNulls(first, second, third);
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripleStringValue)) {
            return false;
        }
        TripleStringValue tripleStringValue = (TripleStringValue) obj;
        return MediaUtils2.areEqual(this.first, tripleStringValue.first) && MediaUtils2.areEqual(this.second, tripleStringValue.second) && MediaUtils2.areEqual(this.third, tripleStringValue.third);
    }

    @Override
    public final int hashCode() {
        // The first string's hash times 31 is combined with the second string by
        // ViewAndMathUtils.combineHash, then the third string's hash is added. first and third are
        // dereferenced directly, so either being null makes this throw.
        int m = ViewAndMathUtils.combineHash(this.first.hashCode() * 31, 31, this.second);
        return this.third.hashCode() + m;
    }

    @Override
    public final String toString() {
        return this.second;
    }

    public TripleStringValue() {
        // Defaults all three parts to empty strings, which pass the non-null check.
        this("", "", "");
    }
}
