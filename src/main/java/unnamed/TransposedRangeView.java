/*
 * Presents a RangeMatrix with rows and columns swapped. Row queries go to the source's column
 * queries and column queries to its row queries, and both position checks pass their two
 * coordinates in reverse order. getBounds and isValid pass straight through. The constructor
 * rejects a source that is not valid.
 */
package unnamed;

import android.util.Range;

public final class TransposedRangeView implements RangeMatrix {
    public final RangeMatrix source;

    public TransposedRangeView(RangeMatrix rangeMatrix) {
        this.source = rangeMatrix;
        // Validity is checked through this view's own isValid, which forwards to the source. On
        // failure, ErrorUtils.r gets the message, and throw null follows.
        if (isValid()) {
            return;
        }
        ErrorUtils.r("Failed requirement.");
        throw null;
    }

    @Override // unnamed.RangeMatrix
    public final Range getRowRange(int index) {
        return this.source.getColumnRange(index);
    }

    @Override // unnamed.RangeMatrix
    public final int getColumnCount() {
        return this.source.getRowCount();
    }

    @Override // unnamed.RangeMatrix
    public final boolean containsPosition(int first, int second) {
        // Example: containsPosition(2, 5) on this view asks the source containsPosition(5, 2).
        return this.source.containsPosition(second, first);
    }

    @Override // unnamed.RangeMatrix
    public final boolean containsTransposedPosition(int first, int second) {
        return this.source.containsTransposedPosition(second, first);
    }

    @Override // unnamed.RangeMatrix
    public final int getRowCount() {
        return this.source.getColumnCount();
    }

    @Override // unnamed.RangeMatrix
    public final Range getBounds() {
        return this.source.getBounds();
    }

    @Override // unnamed.RangeMatrix
    public final Range getColumnRange(int index) {
        return this.source.getRowRange(index);
    }

    @Override // unnamed.RangeMatrix
    public final Range getRowBounds() {
        return this.source.getColumnBounds();
    }

    @Override // unnamed.RangeMatrix
    public final Range getColumnBounds() {
        return this.source.getRowBounds();
    }

    @Override // unnamed.RangeMatrix
    public final boolean isValid() {
        return this.source.isValid();
    }
}
