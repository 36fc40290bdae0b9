/*
 * Holds a named start and end pair with an optional index.
 */
package unnamed;

public final class IndexedRange
{
    public final int end;
    public final int index;
    public final String name;
    public final int start;
    
    public IndexedRange(final String name, final int start, final int end) {
        this.name = name;
        this.start = start;
        this.end = end;
        // With no index given, it is -1.
        this.index = -1;
    }
    
    public IndexedRange(final String name, final int start, final int end, final int index) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.index = index;
    }
}
