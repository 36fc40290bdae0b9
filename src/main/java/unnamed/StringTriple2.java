/*
 * Holds three strings; all three are passed to ArgumentChecks.requireNonNulls before the fields
 * are set.
 */
package unnamed;

public final class StringTriple2 {
    public final String first;
    public final String second;
    public final String third;

    public StringTriple2(String first, String second, String third) {
        ArgumentChecks.requireNonNulls(first, second, third);
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
