/*
 * Value key pairing a ParagraphInput with an int of config flags; equal keys need equal vectors
 * and identical flags, and the hash mixes both so it stays consistent with equals.
 */
package unnamed;

public final class ImageVectorCacheKey {

    public final ParagraphInput imageVector;
    public final int configFlags;

    public ImageVectorCacheKey(ParagraphInput imageVector, int configFlags) {
        this.imageVector = imageVector;
        this.configFlags = configFlags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImageVectorCacheKey) {
                ImageVectorCacheKey imageVectorCacheKey = (ImageVectorCacheKey) obj;
                if (this.imageVector.equals(imageVectorCacheKey.imageVector)) {
                    return this.configFlags == imageVectorCacheKey.configFlags;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two as vector hash times 31 plus the flags; e.g. a vector hash of 2 and
        // flags 5 give 67.
        return Integer.hashCode(this.configFlags) + (this.imageVector.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ImageVectorEntry(imageVector=" + this.imageVector + ", configFlags=" + this.configFlags + ")";
    }
}
