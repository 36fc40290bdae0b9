/*
 * Immutable pair of an int status and an optional r50, compared by value.
 */
package unnamed;

public final class FrameResult2 {
    public final int status;
    public final r50 frameMetadata;

    public FrameResult2(int status, r50 frameMetadata) {
        this.status = status;
        this.frameMetadata = frameMetadata;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FrameResult2)) {
            return false;
        }
        FrameResult2 frameResult2 = (FrameResult2) other;
        // Metadata is compared through ug8.p, and hashCode treats null metadata as 0, so two
        // results with status 2 and null metadata are equal with hash 62.
        return this.status == frameResult2.status && ug8.p(this.frameMetadata, frameResult2.frameMetadata);
    }

    @Override
    public final int hashCode() {
        int statusHash = Integer.hashCode(this.status) * 31;
        r50 frameMetadata = this.frameMetadata;
        return statusHash + (frameMetadata == null ? 0 : frameMetadata.hashCode());
    }

    @Override
    public final String toString() {
        // Status is printed wrapped as Status(value=...), for example
        // Result3A(status=Status(value=2), frameMetadata=null).
        return "Result3A(status=" + String.valueOf("Status(value=" + this.status + ")") + ", frameMetadata=" + this.frameMetadata + ")";
    }
}
