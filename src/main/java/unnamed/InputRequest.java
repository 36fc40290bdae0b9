/*
 * Immutable pair of an image wrapper and frame info, with value equality and hashing.
 */
package unnamed;

public final class InputRequest {
    public final ImageWrapper image;
    public final FrameInfo frameInfo;

    public InputRequest(ImageWrapper imageWrapper, FrameInfo frameInfo) {
        this.image = imageWrapper;
        this.frameInfo = frameInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof InputRequest) {
            InputRequest request = (InputRequest) other;
            // The image is compared by identity and the frame info by equals, so requests holding
            // equal but distinct image objects are not equal.
            return this.image == request.image && this.frameInfo.equals(request.frameInfo);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as 31 * image hash + frame info hash.
        return this.frameInfo.hashCode() + (this.image.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "InputRequest(image=" + this.image + ", frameInfo=" + this.frameInfo + ")";
    }
}
