/*
 * Composite key over four ActionRunner references. Equality compares the four in order through
 * MediaUtils2.areEqual, and the hash combines all four, so the key can be used in hash-based maps.
 */
package unnamed;

public final class QuadKey {
    public final ActionRunner first;
    public final ActionRunner second;
    public final ActionRunner third;
    public final ActionRunner fourth;

    public QuadKey(ActionRunner first, ActionRunner second, ActionRunner third, ActionRunner fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity is checked first as a shortcut before any field is compared.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuadKey)) {
            return false;
        }
        QuadKey other = (QuadKey) obj;
        if (!MediaUtils2.areEqual(this.first, other.first)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.second, other.second)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.third, other.third)) {
            return false;
        }
        return MediaUtils2.areEqual(this.fourth, other.fourth);
    }

    @Override
    public final int hashCode() {
        ActionRunner actionRunner = this.first;
        // Folds the four hashes with multiplier 31, counting null as 0. Member hashes 1, 2, 3 and
        // 4 give ((1*31+2)*31+3)*31+4 = 31810.
        int result = (actionRunner == null ? 0 : actionRunner.hashCode()) * 31;
        ActionRunner actionRunner2 = this.second;
        int result2 = (result + (actionRunner2 == null ? 0 : actionRunner2.hashCode())) * 31;
        ActionRunner actionRunner3 = this.third;
        int result3 = (result2 + (actionRunner3 == null ? 0 : actionRunner3.hashCode())) * 31;
        ActionRunner actionRunner4 = this.fourth;
        return result3 + (actionRunner4 != null ? actionRunner4.hashCode() : 0);
    }
}
