/*
 * Pairs a matched string with its IntRange. Two groups are equal only when both the value and the
 * range are equal.
 */
package unnamed;

public final class MatchGroup {
    public final String value;
    public final IntRange range;

    public MatchGroup(String value, IntRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // `value` must be non-null, since equals and hashCode call it directly.
        return (other instanceof MatchGroup) && this.value.equals(((MatchGroup) other).value) && this.range.equals(((MatchGroup) other).range);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination: value hash times 31, plus range hash.
        return this.range.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
    }
}
