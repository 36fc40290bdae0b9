/*
 * Segment reader that passes its segment type, segment length and byte stream unchanged to the
 * SegmentReader constructor.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class AdobeMarkerReader extends SegmentReader {
    static {
        "Adobe".getBytes(StandardCharsets.US_ASCII);
    }

    public AdobeMarkerReader(int segmentType, int segmentLength, ByteArrayInputStream byteArrayInputStream) throws IOException {
        super(segmentType, segmentLength, byteArrayInputStream);
    }
}
