/*
 * Immutable record of a numeric range whose bounds may be null, plus a label and an index. The
 * base record is built with 0.
 */
package unnamed;

public final class DoubleRangeItem extends BaseRecord2 {
    public final Double min;
    public final Double max;
    public final String label;
    public final int index;

    public DoubleRangeItem(Double min, Double max, String label, int index) {
        super(0);
        this.min = min;
        this.max = max;
        this.label = label;
        this.index = index;
    }
}
