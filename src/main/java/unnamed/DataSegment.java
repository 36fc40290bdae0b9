/*
 * Segment base that owns a byte payload. The payload is filled either by reading exactly length
 * bytes from a stream or by cloning a given array. copyData returns a clone, so callers cannot
 * alter the stored bytes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public abstract class DataSegment extends SegmentBase {

    public final byte[] data;

    public DataSegment(int type, int length, ByteArrayInputStream inputStream) throws IOException {
        super(type);
        // The constructor declares IOException for this read, and the message given is the one for
        // a stream with too few bytes.
        this.data = StreamUtils.readExactly(inputStream, length, "Invalid Segment: insufficient data");
    }

    public final byte[] copyData() {
        return (byte[]) this.data.clone();
    }

    public DataSegment(int type, byte[] data) {
        super(type);
        // Cloning keeps later writes to the caller's array from reaching this segment.
        this.data = (byte[]) data.clone();
    }
}
