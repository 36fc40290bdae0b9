/*
 * Pairs a non-null VideoQuality with an int aspect ratio. equals, hashCode and toString all use
 * both fields.
 */
package unnamed;

public final class QualityRatio {
    public final VideoQuality quality;
    public final int aspectRatio;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QualityRatio)) {
            return false;
        }
        QualityRatio qualityRatio = (QualityRatio) obj;
        return this.quality.equals(qualityRatio.quality) && this.aspectRatio == qualityRatio.aspectRatio;
    }

    @Override
    public final int hashCode() {
        // The quality hash is XORed with 1000003 and multiplied by it, and then aspectRatio is
        // XORed in. Two instances with equal quality and aspect ratios 0 and 1 therefore differ
        // only in the low bit.
        int hash = (this.quality.hashCode() ^ 1000003) * 1000003;
        return this.aspectRatio ^ hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("QualityRatio{quality=").append(this.quality).append(", aspectRatio=");
        return DataClassHelpers.appendAndBuild(this.aspectRatio, "}", builder);
    }

    public QualityRatio(VideoQuality quality, int aspectRatio) {
        // A null quality raises through ErrorHelper. `throw null` stops construction even if the
        // helper returns.
        if (quality == null) {
            ErrorHelper.throwNullPointer("Null quality");
            throw null;
        }
        this.quality = quality;
        this.aspectRatio = aspectRatio;
    }
}
