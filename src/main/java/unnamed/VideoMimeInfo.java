/*
 * Immutable pair of a MIME type and an optional compatible video profile, with equality over both
 * fields.
 */
package unnamed;

public final class VideoMimeInfo {
    public final String mimeType;
    public final CompatibleVideoProfile compatibleVideoProfile;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoMimeInfo)) {
            return false;
        }

        VideoMimeInfo other = (VideoMimeInfo) obj;
        // mimeType.equals is called directly, so a null mimeType here throws instead of comparing;
        // the profile may be null.
        if (!this.mimeType.equals(other.mimeType)) {
            return false;
        }

        boolean eq = AlbumData.areEqual(this.compatibleVideoProfile, other.compatibleVideoProfile);
        return eq;
    }

    @Override
    public final int hashCode() {
        // The profile is always -1, so it enters the hash as a constant.
        int i = ListUtil.combineHashes(-1, this.mimeType.hashCode() * 31, 31);
        CompatibleVideoProfile p = this.compatibleVideoProfile;
        int p2;
        // A null profile contributes 0 to the hash.
        if (p == null) {
            p2 = 0;
        } else {
            p2 = p.hashCode();
        }

        return i + p2;
    }

    @Override
    public final String toString() {
        // The string always shows profile=-1, a constant not held in any field.
        String sb = "VideoMimeInfo(mimeType=" + this.mimeType + ", profile=-1, compatibleVideoProfile=" + this.compatibleVideoProfile + ")";
        return sb;
    }

    public VideoMimeInfo(String str, CompatibleVideoProfile compatibleVideoProfile) {
        this.mimeType = str;
        this.compatibleVideoProfile = compatibleVideoProfile;
    }
}
