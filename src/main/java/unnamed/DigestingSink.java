/*
 * A forwarding sink that feeds every written byte into a SHA-256 MessageDigest before passing the
 * same write on to the wrapped sink. The digest therefore covers exactly the bytes that were
 * forwarded.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestingSink extends ForwardingSink {
    public final MessageDigest digest;

    public DigestingSink(NullSink nullSink) throws NoSuchAlgorithmException {
        super(nullSink);
        this.digest = MessageDigest.getInstance("SHA-256");
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        source.getClass();
        ComposableLambdaFactory.checkOffsetAndCount(source.size, 0L, byteCount);
        Segment segment = source.head;
        segment.getClass();
        long offset = 0;
        while (offset < byteCount) {
            // Each pass hashes the smaller of the bytes still owed and the bytes readable in the
            // current segment, walking the segment chain without consuming it. For example,
            // byteCount 10000 over segments holding 6000 and 5000 bytes hashes 6000, then 4000.
            int min = (int) Math.min(byteCount - offset, segment.limit - segment.pos);
            MessageDigest messageDigest = this.digest;
            messageDigest.getClass();
            messageDigest.update(segment.data, segment.pos, min);
            offset += min;
            segment = segment.next;
            segment.getClass();
        }
        // The source was only read in place above, so all of its bytes are still there for the
        // wrapped sink to take.
        super.write(source, byteCount);
    }
}
