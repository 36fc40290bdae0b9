/*
 * Immutable triple of the current, minimum and maximum zoom ratios, with value equality and a
 * readable toString.
 */
package unnamed;

public final class ZoomValue {
    public final float zoomRatio;
    public final float minZoomRatio;
    public final float maxZoomRatio;

    public ZoomValue(float f, float f2, float maxZoomRatio) {
        this.zoomRatio = f;
        this.minZoomRatio = f2;
        this.maxZoomRatio = maxZoomRatio;
    }

    public final float getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    public final float getMinZoomRatio() {
        return this.minZoomRatio;
    }

    public final float getZoomRatio() {
        return this.zoomRatio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZoomValue)) {
            return false;
        }
        ZoomValue zoomValue = (ZoomValue) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==, which
        // keeps equals consistent with the Float.hashCode values used in hashCode.
        return Float.compare(this.zoomRatio, zoomValue.zoomRatio) == 0 && Float.compare(this.minZoomRatio, zoomValue.minZoomRatio) == 0 && Float.compare(this.maxZoomRatio, zoomValue.maxZoomRatio) == 0;
    }

    @Override
    public final int hashCode() {
        // Mixes in all three ratios, so values that are equal under equals hash alike.
        return Float.hashCode(this.maxZoomRatio) + ViewAndMathUtils.hashMixFloat(Float.hashCode(this.zoomRatio) * 31, this.minZoomRatio, 31);
    }

    @Override
    public final String toString() {
        return "ZoomValue(zoomRatio=" + this.zoomRatio + ", minZoomRatio=" + this.minZoomRatio + ", maxZoomRatio=" + this.maxZoomRatio + ")";
    }
}
