/*
 * An immutable value pairing a zoom label with a target ratio; equality, hashing and toString all
 * cover both fields.
 */
package unnamed;

public final class ZoomStop {
    public final String label;
    public final float targetRatio;

    public ZoomStop(String label, float targetRatio) {
        // A null label is rejected here with NullPointerException.
        label.getClass();
        this.label = label;
        this.targetRatio = targetRatio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZoomStop)) {
            return false;
        }

        ZoomStop zoomStop = (ZoomStop) other;
        if (!MediaUtils2.areEqual(this.label, zoomStop.label)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // Float.hashCode.
        return Float.compare(this.targetRatio, zoomStop.targetRatio) == 0;
    }

    @Override
    public final int hashCode() {
        int result = this.label.hashCode();
        return Float.hashCode(this.targetRatio) + (result * 31);
    }

    @Override
    public final String toString() {
        return "ZoomStop(label=" + this.label + ", targetRatio=" + this.targetRatio + ")";
    }
}
