/*
 * A named range. The min key uses the name and the max key adds " maximum", so "Speed" gives
 * "Speed maximum"; toString returns the name.
 */
package unnamed;

public final class LabelledRange implements RangeDescriptor {
    public final String name;
    public final RangeKey min;
    public final RangeKey max;

    public LabelledRange(String name) {
        this.name = name;
        this.min = new RangeKey(this.name);
        this.max = new RangeKey(name.concat(" maximum"));
    }

    @Override
    public String toString() {
        return this.name;
    }
}
