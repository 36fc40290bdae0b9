/*
 * Immutable insets held in start, top, end, bottom order, with a sum per axis and value equality
 * over all four sides.
 */
package unnamed;

public final class ResolvedEdgeInsets {
    public final int start;
    public final int top;
    public final int end;
    public final int bottom;

    public ResolvedEdgeInsets(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    /**
     * Total horizontal space of the insets; for example, start 4 and end 6 give 10.
     */
    public final int horizontal() {
        return this.start + this.end;
    }

    /**
     * Total vertical space; for example, top 2 and bottom 8 give 10.
     */
    public final int vertical() {
        return this.top + this.bottom;
    }

    /**
     * Compares the sides in field order and returns false at the first one that differs.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolvedEdgeInsets)) {
            return false;
        }
        ResolvedEdgeInsets other = (ResolvedEdgeInsets) obj;
        if (this.start != other.start) {
            return false;
        }
        if (this.top != other.top) {
            return false;
        }
        if (this.end != other.end) {
            return false;
        }
        return this.bottom == other.bottom;
    }

    /**
     * Starts from start × 31, folds in top and then end through ListUtil.combineHash, and adds
     * bottom last. The same four sides therefore always give the same hash, which keeps it
     * consistent with equals.
     */
    @Override
    public final int hashCode() {
        int temp = Integer.hashCode(this.start) * 31;
        temp = ListUtil.combineHash(this.top, temp, 31);
        temp = ListUtil.combineHash(this.end, temp, 31);
        return Integer.hashCode(this.bottom) + temp;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ResolvedEdgeInsets(start=");
        sb.append(this.start);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append(")");
        return sb.toString();
    }
}
