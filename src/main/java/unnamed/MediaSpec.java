/*
 * Immutable value holding a video spec, an audio spec and an output format number. equals,
 * hashCode and toString are all based on these three fields.
 */
package unnamed;

import java.util.Objects;

public final class MediaSpec {
    public final VideoSpec videoSpec;
    public final AudioSpec audioSpec;
    public final int outputFormat;

    public MediaSpec(VideoSpec videoSpec, AudioSpec audioSpec, int outputFormat) {
        // Both specs are required; passing null for either one throws NullPointerException at
        // construction.
        Objects.requireNonNull(videoSpec);
        Objects.requireNonNull(audioSpec);
        this.videoSpec = videoSpec;
        this.audioSpec = audioSpec;
        this.outputFormat = outputFormat;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check rejects null and other types. The class is final, so no subclass
        // can make equals asymmetric.
        if (!(o instanceof MediaSpec)) {
            return false;
        }
        MediaSpec other = (MediaSpec) o;
        return KtChecks.areEqual(this.videoSpec, other.videoSpec) && KtChecks.areEqual(this.audioSpec, other.audioSpec) && this.outputFormat == other.outputFormat;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal specs always get equal
        // hashes.
        Object[] values = new Object[3];
        Integer format = this.outputFormat;
        values[0] = this.videoSpec;
        values[1] = this.audioSpec;
        values[2] = format;
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("MediaSpec{videoSpec=").append(this.videoSpec).append(", audioSpec=").append(this.audioSpec)
                .append(", outputFormat="), this.outputFormat, '}');
    }
}
