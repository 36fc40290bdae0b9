/*
 * Immutable pair of an integer index and a float weight.
 */
package unnamed;

public final class GaugeRange {
    public final float weight;
    public final int index;

    public GaugeRange(int index, float weight) {
        this.weight = weight;
        this.index = index;
    }
}
