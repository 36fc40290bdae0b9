/*
 * An immutable value of five longs giving start positions and sizes for a photo and a video plus
 * the photo presentation timestamp, with equality, hashing and text output over all five.
 */
package unnamed;

public final class MotionPhotoMetadata implements Labelable {
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly the same class, then compares all five fields; any non-null object of
        // another class is unequal.
        if (obj != null && MotionPhotoMetadata.class == obj.getClass()) {
            MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
            if (this.photoStartPosition != motionPhotoMetadata.photoStartPosition || this.photoSize != motionPhotoMetadata.photoSize || this.photoPresentationTimestampUs != motionPhotoMetadata.photoPresentationTimestampUs || this.videoStartPosition != motionPhotoMetadata.videoStartPosition || this.videoSize != motionPhotoMetadata.videoSize) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 527 and passes the running value, 31 and each of the first four fields in
        // turn to ToastUtil.combineLong, then adds videoSize's hash, so it uses the same five
        // fields as equals.
        return Long.hashCode(this.videoSize) + ToastUtil.combineLong(ToastUtil.combineLong(ToastUtil.combineLong(ToastUtil.combineLong(527, 31, this.photoStartPosition), 31, this.photoSize), 31, this.photoPresentationTimestampUs), 31, this.videoStartPosition);
    }

    @Override
    public final String toString() {
        // Lists the five fields in constructor order.
        return "Motion photo metadata: photoStartPosition=" + this.photoStartPosition + ", photoSize=" + this.photoSize
                + ", photoPresentationTimestampUs=" + this.photoPresentationTimestampUs + ", videoStartPosition="
                + this.videoStartPosition + ", videoSize=" + this.videoSize;
    }
}
