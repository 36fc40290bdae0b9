/*
 * Successful image fetch outcome holding the drawable, whether it was sampled, and where the data
 * came from. Equality checks the image with equals, the flag by value and the data origin by
 * reference. hashCode combines the same three fields.
 */
package unnamed;

public final class ImageFetchResult implements FetchOutcome {

    public final SizedDrawable image;
    public final boolean isSampled;
    public final DataOrigin dataSource;

    public ImageFetchResult(SizedDrawable image, boolean isSampled, DataOrigin dataSource) {
        this.image = image;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageFetchResult)) {
            return false;
        }
        ImageFetchResult imageFetchResult = (ImageFetchResult) obj;
        return this.image.equals(imageFetchResult.image) && this.isSampled == imageFetchResult.isSampled && this.dataSource == imageFetchResult.dataSource;
    }

    @Override
    public final int hashCode() {
        // The image hash times 31 is folded with the isSampled flag, then the origin's hash is
        // added.
        int hashCode = this.image.hashCode() * 31;
        return this.dataSource.hashCode() + ViewAndMathUtils.hashMixBoolean(hashCode, 31, this.isSampled);
    }

    @Override
    public final String toString() {
        return "ImageFetchResult(image=" + this.image + ", isSampled=" + this.isSampled + ", dataSource=" + this.dataSource + ")";
    }
}
