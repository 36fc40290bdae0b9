/*
 * Immutable start and end pair attached to a position held by BaseIndexed.
 */
package unnamed;

public final class RangeSpan extends BaseIndexed {
    public final int start;
    public final int end;

    public RangeSpan(int position, int start, int end) {
        super(position);
        this.start = start;
        this.end = end;
    }
}
