/*
 * Positive pixel count with value equality: two instances are equal exactly when their px match,
 * the hash is px itself, and toString prints the bare number.
 */
package unnamed;

public final class PixelSize extends EaseInCubicEasing {
    public final int px;

    @Override
    public int hashCode() {
        int result = this.px;
        return result;
    }

    @Override
    public String toString() {
        return String.valueOf(this.px);
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (obj instanceof PixelSize) {
            PixelSize other = (PixelSize) obj;
            PixelSize pixelSize = other;
            if (this.px == pixelSize.px) {
                z = true;
            }
        }
        return z;
    }

    public PixelSize(int px) {
        this.px = px;
        // Rejects zero and negatives: new PixelSize(0) fails and new PixelSize(1) succeeds; the
        // field is assigned before the check.
        if (px <= 0) {
            Logger5.requireFailed("px must be > 0.");
            throw null;
        }
    }
}
