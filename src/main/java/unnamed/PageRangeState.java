/*
 * A mutable record of a start and end index plus finished and reversed flags, with no logic of its
 * own.
 */
package unnamed;

public final class PageRangeState {
    public int startIndex;
    public int endIndex;
    public boolean finished;
    public boolean reversed;
}
