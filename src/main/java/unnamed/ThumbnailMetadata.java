/*
 * A value object keyed by a presentation time in microseconds. It equals only another
 * ThumbnailMetadata of exactly this class with the same time.
 */
package unnamed;

public final class ThumbnailMetadata implements Labelable {
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses an exact class match instead of instanceof, so no other class can ever compare
        // equal.
        if (o != null && ThumbnailMetadata.class == o.getClass() &&
                presentationTimeUs == ((ThumbnailMetadata) o).presentationTimeUs) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 × 31, the usual seed for a one-field hash; a time of 0 hashes to 527.
        return Long.hashCode(presentationTimeUs) + 527;
    }

    @Override
    public final String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + presentationTimeUs;
    }
}
