package unnamed;

/**
 * A mutable pair of ints.
 */
public final class IntPair4 {
    public int first;
    public int second;
}
