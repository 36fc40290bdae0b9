/*
 * Immutable image description holding a source, web URL, source kind, scale type, percentage and
 * position, built from a presence bitmask in which unset bits take defaults. Value equality,
 * hashing and an Image(...) string cover all six properties. The static serializers array holds
 * lazily built entries only for the two enum-typed slots.
 */
package unnamed;

@SerializedAnnotation
public final class ImageElement2 {
    public static final ImageElementCompanion Companion = new ImageElementCompanion();
    public final MediaSourceKind imageSource;
    public final ImagePosition position;
    public final String percentage;
    public final ScaleType size;
    public final String source;
    public final String webUrl;

    /**
     * Six slots, one for each constructor value in order. Only indexes 2 and 3, the source kind
     * and the scale type, get lazily built entries under the PUBLICATION lazy mode; the other
     * slots stay null.
     */
    public static final OnDemandValue[] serializers = new OnDemandValue[]{null, null, Lambdas3.lazyOf(LazyMode.PUBLICATION, new CacheOptions(7)), Lambdas3.lazyOf(LazyMode.PUBLICATION, new CacheOptions(8)), null, null};

    /**
     * Bits 1, 2, 4, 8, 16 and 32 of i mark source, webUrl, imageSource, size, percentage and
     * position as supplied. With i = 5, only source and imageSource are taken from the arguments,
     * so webUrl and percentage are null, size is Fit and position is Center.
     */
    public ImageElement2(int i, String str, String str2, MediaSourceKind mediaSourceKind, ScaleType scaleType, String str3, ImagePosition imagePosition) {
        if ((i & 1) == 0) {
            this.source = null;
        } else {
            this.source = str;
        }
        if ((i & 2) == 0) {
            this.webUrl = null;
        } else {
            this.webUrl = str2;
        }
        if ((i & 4) == 0) {
            this.imageSource = MediaSourceKind.Url;
        } else {
            this.imageSource = mediaSourceKind;
        }
        if ((i & 8) == 0) {
            this.size = ScaleType.Fit;
        } else {
            this.size = scaleType;
        }
        if ((i & 16) == 0) {
            this.percentage = null;
        } else {
            this.percentage = str3;
        }
        if ((i & 32) == 0) {
            this.position = ImagePosition.Center;
        } else {
            this.position = imagePosition;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageElement2)) {
            return false;
        }
        ImageElement2 imageElement = (ImageElement2) other;
        if (!MediaUtils2.areEqual(this.source, imageElement.source) ||
                !MediaUtils2.areEqual(this.webUrl, imageElement.webUrl) ||
                this.imageSource != imageElement.imageSource ||
                this.size != imageElement.size ||
                !MediaUtils2.areEqual(this.percentage, imageElement.percentage) ||
                this.position != imageElement.position) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = (source == null ? 0 : source.hashCode()) * 31;
        hash = (hash + (webUrl == null ? 0 : webUrl.hashCode())) * 31;
        // imageSource, size and position are hashed without a null check, so they must be non-null
        // when hashCode runs. A set bit paired with a null argument leaves such a field null.
        hash = (hash + imageSource.hashCode()) * 31;
        hash = (hash + size.hashCode()) * 31;
        hash = (hash + (percentage == null ? 0 : percentage.hashCode())) * 31;
        return hash + position.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Image(source=");
        sb.append(source);
        sb.append(", webUrl=");
        sb.append(webUrl);
        sb.append(", imageSource=");
        sb.append(imageSource);
        sb.append(", size=");
        sb.append(size);
        sb.append(", percentage=");
        sb.append(percentage);
        sb.append(", position=");
        sb.append(position);
        sb.append(")");
        return sb.toString();
    }
}
