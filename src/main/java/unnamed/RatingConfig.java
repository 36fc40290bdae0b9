/*
 * Value object pairing an icon count with an icon type. equals and hashCode use both fields, and
 * iconType must not be null because both call methods on it.
 */
package unnamed;

public final class RatingConfig {
    public final int iconCount;
    public final String iconType;

    public RatingConfig(int iconCount, String iconType) {
        this.iconCount = iconCount;
        this.iconType = iconType;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RatingConfig) && this.iconCount == ((RatingConfig) obj).iconCount && this.iconType.equals(((RatingConfig) obj).iconType);
        }
        return true;
    }

    public final int hashCode() {
        // iconType's hash plus 31 times the count; for example, a count of 5 adds 155.
        return this.iconType.hashCode() + (Integer.hashCode(this.iconCount) * 31);
    }

    public final String toString() {
        return "RatingConfig(iconCount=" + this.iconCount + ", iconType=" + this.iconType + ")";
    }
}
