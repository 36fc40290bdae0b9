/*
 * Immutable width-and-height pair with value equality, a hash built from both fields, and a text
 * form labelled DesignStudioImageSize.
 */
package unnamed;

public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ImageSize) {
            ImageSize imageSize = (ImageSize) obj;
            return this.width == imageSize.width && this.height == imageSize.height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is width times 31 plus height through Integer.hashCode, e.g. width 100 and height
        // 50 give 3150.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        return "DesignStudioImageSize(width=" + this.width + ", height=" + this.height + ")";
    }
}
