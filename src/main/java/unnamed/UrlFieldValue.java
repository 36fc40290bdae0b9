/*
 * Value holding three strings compared field by field: equals checks all three, hashCode combines
 * them, and toString returns only primary2. The no-argument constructor gives three empty strings.
 */
package unnamed;

public final class UrlFieldValue extends AbstractKeyTypeManager {
    public String primary2;
    public String secondary2;
    public String tertiary2;

    public UrlFieldValue(String primary2, String secondary2, String tertiary2) {
        super(1);
        // Nulls are rejected before assignment; hashCode calls hashCode on primary2 and tertiary2,
        // so they must stay non-null.
        ObjectUtils.requireNonNulls(primary2, secondary2, tertiary2);
        this.primary2 = primary2;
        this.secondary2 = secondary2;
        this.tertiary2 = tertiary2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UrlFieldValue)) {
            return false;
        }
        UrlFieldValue other = (UrlFieldValue) o;
        if (!MediaUtils2.areEqual(this.primary2, other.primary2)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.secondary2, other.secondary2)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.tertiary2, other.tertiary2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.primary2.hashCode() * 31;
        String str = this.secondary2;
        return this.tertiary2.hashCode() + ViewAndMathUtils.hashMixString(hash, 31, str);
    }

    @Override
    public final String toString() {
        return this.primary2;
    }

    public UrlFieldValue() {
        this("", "", "");
    }
}
