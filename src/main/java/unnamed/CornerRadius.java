/*
 * Supplies one fixed corner radius for any bounds, compared by value and printed in pixels.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class CornerRadius implements BoundsMeasurer {
    public final float radius;

    public CornerRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public final float measure(RectF rectF) {
        // Ignores the rectangle, so the radius stays the same whatever the view size.
        return this.radius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CornerRadius)) {
            return false;
        }
        return radius == ((CornerRadius) obj).radius;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{radius});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, a radius of 8 prints as "8.0px".
        return ErrorMessages.appendFloatAndString(radius, "px", sb);
    }
}
