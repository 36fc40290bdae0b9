/*
 * Value object holding a crop rectangle and two sizes, with equality, hash and text all built from
 * these three fields.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class PreferredChildSize {

    public final Rect cropRect;
    public final Size childSize;
    public final Size originalSize;

    public PreferredChildSize(Rect cropRect, Size childSize, Size originalSize) {
        this.cropRect = cropRect;
        this.childSize = childSize;
        this.originalSize = originalSize;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PreferredChildSize)) return false;
        PreferredChildSize that = (PreferredChildSize) other;
        // equals and hashCode call methods on all three fields directly, so each must be non-null.
        // The sizes are compared through MediaUtils2.areEqual.
        return cropRect.equals(that.cropRect) &&
                MediaUtils2.areEqual(childSize, that.childSize) &&
                MediaUtils2.areEqual(originalSize, that.originalSize);
    }

    @Override
    public int hashCode() {
        int result = cropRect.hashCode();
        // Uses the usual multiply-by-31 mixing, so equal objects always give equal hashes.
        result = 31 * result + childSize.hashCode();
        result = 31 * result + originalSize.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The labels in the text differ from the field names, so searching logs by field name will
        // not find them.
        return "PreferredChildSize(cropRectBeforeScaling=" + cropRect + ", childSizeToScale=" + childSize + ", originalSelectedChildSize=" + originalSize + ")";
    }
}
