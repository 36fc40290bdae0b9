/*
 * A value pair of a bitmap drawable and a from-cache flag, with equality and hashing based on both
 * fields.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

public final class DrawableCacheKey {
    public final boolean fromCache;

    public final BitmapDrawable drawable;

    public DrawableCacheKey(BitmapDrawable drawable, boolean fromCache) {
        this.drawable = drawable;
        this.fromCache = fromCache;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DrawableCacheKey)) {
                return false;
            }
            DrawableCacheKey other = (DrawableCacheKey) obj;
            // drawable must not be null, because equals and hashCode call it directly.
            if (!this.drawable.equals(other.drawable) || this.fromCache != other.fromCache) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Worked example: a drawable hashing to 10 with fromCache true gives 10*31 + 1231 = 1541.
        return Boolean.hashCode(this.fromCache) + (this.drawable.hashCode() * 31);
    }
}
