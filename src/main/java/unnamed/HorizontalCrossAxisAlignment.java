/*
 * Adapts a horizontal alignment into a cross-axis resolver that delegates measure to it; equality,
 * hashing and the text form all follow that alignment.
 */
package unnamed;

public final class HorizontalCrossAxisAlignment extends StyleResolver {
    public final SizeCalculator alignment;

    /**
     * Takes the biased horizontal alignment but stores it as a general SizeCalculator.
     */
    public HorizontalCrossAxisAlignment(BiasedHorizontalAlignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public final int measure(int size, int space, DirectionMode layoutDirection) {
        // The order is swapped: measure receives size then space, but measureSize gets space then
        // size.
        return this.alignment.measureSize(space, size, layoutDirection);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalCrossAxisAlignment)) {
            return false;
        }
        HorizontalCrossAxisAlignment horizontalCrossAxisAlignment = (HorizontalCrossAxisAlignment) other;
        return KotlinChecks.areEqual(this.alignment, horizontalCrossAxisAlignment.alignment);
    }

    @Override
    public final int hashCode() {
        return this.alignment.hashCode();
    }

    @Override
    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.alignment + ')';
    }
}
