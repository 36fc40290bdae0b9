/*
 * Sizes a corner as a fixed fraction of the shorter side of the bounds it is given, with value
 * equality and hashing based on that fraction alone.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeSizeCorner implements BoundsMeasurer {
    public final float fraction;

    public RelativeSizeCorner(float f) {
        this.fraction = f;
    }

    @Override
    public final float measure(RectF rectF) {
        // Example: a 200 by 100 rectangle with fraction 0.25 gives 100 * 0.25 = 25.
        return Math.min(rectF.width(), rectF.height()) * this.fraction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeSizeCorner)) {
            return false;
        }
        RelativeSizeCorner relativeSizeCorner = (RelativeSizeCorner) obj;
        return this.fraction == relativeSizeCorner.fraction;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.fraction)});
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The number passed on is truncated toward zero, so a fraction of 0.125 gives 12 before
        // the % suffix.
        return StringConcat.intWithSuffix((int) (this.fraction * 100.0F), "%", builder);
    }
}
