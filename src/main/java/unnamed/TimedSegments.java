/*
 * Stores a read-only copy of the segments together with an offset, a length and a derived end
 * time.
 */
package unnamed;

import java.util.List;

public final class TimedSegments {
    public final ReadOnlyList segments;
    public final long offset;
    public final long length;
    public final long end;
    
    public TimedSegments(List segments, long offset, long length) {
        // Long.MIN_VALUE + 1 marks an unset time
        long end = 0x8000000000000001L;
        this.segments = ReadOnlyList.copyOf(segments);
        this.offset = offset;
        this.length = length;
        // If either input is unset, end stays unset; otherwise offset 100 and length 50 give an
        // end of 150.
        if (offset != end && length != end) {
            end = offset + length;
        }
        this.end = end;
    }
}
