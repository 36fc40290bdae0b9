/*
 * Immutable pair that ties a text range to the style applied over it.
 */
package unnamed;

public final class StylePair {
    public final RangeSpan first;
    public final StyleSpec second;

    public StylePair(RangeSpan rangeSpan, StyleSpec styleSpec) {
        this.first = rangeSpan;
        this.second = styleSpec;
    }
}
