/*
 * Immutable value object pairing an int container code with optional video and audio MIME strings.
 * Equality and hashing use all three fields, and the constructor rejects a combination that has no
 * track at all.
 */
package unnamed;

public final class FormatCombo {
    public final int container;
    public final String videoMime;
    public final String audioMime;

    public FormatCombo(int container, String videoMime, String audioMime) {
        this.container = container;
        this.videoMime = videoMime;
        this.audioMime = audioMime;

        // At least one track is required: if both MIME values are null, the constructor reports
        // through Logger8.fail and then throws, so no track-less instance is ever returned.
        if (videoMime == null && audioMime == null) {
            Logger8.fail("FormatCombo must have at least one valid track. Both videoMime and audioMime cannot be null.");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof FormatCombo)) return false;
        FormatCombo formatCombo = (FormatCombo) o;
        // Two combos are equal only when they have the same container code and matching MIME
        // values in both the video and the audio slot.
        if (this.container == formatCombo.container && MediaUtils2.areEqual(this.videoMime, formatCombo.videoMime) && MediaUtils2.areEqual(this.audioMime, formatCombo.audioMime)) {
            return true;
        }
        return false;

    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.container);
        // A null MIME adds 0 to the hash, so an absent track hashes the same way every time and
        // stays consistent with equals.
        result = result * 31 + (this.videoMime == null ? 0 : this.videoMime.hashCode());
        result = result * 31 + (this.audioMime == null ? 0 : this.audioMime.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        int i = this.container;
        String str = this.videoMime;
        return new StringBuilder("FormatCombo(container=").append(i).append(", videoMime=").append(str).append(", audioMime=").append(this.audioMime).append(')').toString();
    }
}
