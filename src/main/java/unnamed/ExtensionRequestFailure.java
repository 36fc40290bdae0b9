/*
 * Value object for a failed request, identified by its request metadata and frame number. It
 * always reports reason 0 and no captured image. Equality and hashing use only metadata and frame
 * number, because the other reported values are constants.
 */
package unnamed;

public final class ExtensionRequestFailure implements RowContainer {

    public final RequestMetadata metadata;
    public final long frameNumber;

    public ExtensionRequestFailure(RequestMetadata requestMetadata, long frameNumber) {
        // Dereferencing the argument makes a null metadata fail here with a NullPointerException,
        // rather than later in equals or hashCode.
        requestMetadata.getClass();

        this.metadata = requestMetadata;
        this.frameNumber = frameNumber;
    }

    @Override
    public final int getReason() {
        return 0;
    }

    @Override
    public final boolean wasImageCaptured() {
        return false;
    }

    @Override
    public final Object unwrap(ReflectType type) {
        // A null type fails the same way, although the result is always null.
        type.getClass();
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;

        if (other instanceof ExtensionRequestFailure) {
            ExtensionRequestFailure eqf = (ExtensionRequestFailure) other;

            if (MediaUtils2.areEqual(this.metadata, eqf.metadata)) {
                return this.frameNumber == eqf.frameNumber;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.metadata.hashCode();
        // The constant false stands in for wasImageCaptured, so the hash mixes values in the same
        // order toString prints them: metadata, flag, frame, reason.
        int i2 = ViewAndMathUtils.hashMixBoolean(i * 31, 31, false);
        long j = this.frameNumber;
        i2 = ToastUtil.hashMixLong(i2, 31, j);
        // The reason is always 0, so its hash is a fixed term added at the end.
        i = Integer.hashCode(0);
        return i + i2;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ExtensionRequestFailure(requestMetadata=").append(this.metadata).append(", wasImageCaptured=false, frameNumber=").append(FrameId.value(this.frameNumber)).append(", reason=0)").toString();
    }

}
