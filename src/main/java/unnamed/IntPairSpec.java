/*
 * Immutable pair of ints built on SpecBase, which is always given 0.
 */
package unnamed;

public final class IntPairSpec extends SpecBase {
    public final int first;
    public final int second;

    public IntPairSpec(int first, int second) {
        super(0);
        this.first = first;
        this.second = second;
    }
}
