/*
 * Mutable layout data for one child of a row or column: weight, fill flag and optional cross-axis
 * alignment, all compared by equals. Weights compare with Float.compare, so NaN equals NaN while
 * 0.0 and -0.0 differ. hashCode mixes weight, fill and alignment with factor 31 and treats a null
 * alignment as 0.
 */
package unnamed;

public final class ItemTagHolder {
    public float weight = 0.0F;
    public boolean fill = true;
    public StyleResolver crossAxisAlignment = null;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ItemTagHolder other)) return false;
        if (Float.compare(this.weight, other.weight) != 0) return false;
        if (this.fill != other.fill) return false;
        return MediaUtils2.areEqual(this.crossAxisAlignment, other.crossAxisAlignment);
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.weight);
        result = ViewAndMathUtils.hashMixBoolean(result * 31, 31, this.fill);
        StyleResolver ca = this.crossAxisAlignment;
        result = (result + (ca == null ? 0 : ca.hashCode())) * 31;
        return result;
    }

    @Override
    public final String toString() {
        return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=" + this.crossAxisAlignment + ", flowLayoutData=null)";
    }
}
