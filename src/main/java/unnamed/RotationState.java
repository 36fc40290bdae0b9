/*
 * Holds the parameters for motion along a quarter ellipse, plus a straight-line interpolation
 * between start and end points. updateAngle turns a time into the sin and cos of the arc angle.
 * computeX, computeY, getCenterX and getCenterY read those values, so updateAngle must run first
 * for each time.
 */
package unnamed;

public final class RotationState {
    public double radiusX;
    public double velocity;
    public double sinAngle;
    public double cosAngle;
    public double radiusY;
    public double sweepDegrees;
    public double originY;
    public double durationScale;
    public double startTime;
    public double endTime;
    public double startX;
    public double endX;
    public double startY;
    public double endY;
    public double originX;
    public boolean clockwise;
    public boolean easingReversed;
    public double[] easingTable;
    public static final double[] SIN_TABLE = new double[91];

    public final double computeX() {
        double dx = radiusX * cosAngle;
        double dy = -radiusY * sinAngle;
        // Scales the ellipse tangent (dx, dy) to length velocity. With radiusX 2, radiusY 1 and
        // angle 0, dx is 2, dy is 0 and the result is velocity. Reversed easing flips the
        // direction.
        double length = velocity / Math.hypot(dx, dy);
        if (easingReversed) {
            return -dx * length;
        } else {
            return dx * length;
        }
    }

    public final double computeY() {
        double dx = radiusX * cosAngle;
        double dy = -radiusY * sinAngle;
        double length = velocity / Math.hypot(dx, dy);
        if (easingReversed) {
            return -dy * length;
        } else {
            return dy * length;
        }
    }

    public final void updateAngle(double time) {
        double t;
        double progress;
        if (easingReversed) {
            progress = (endTime - time) * durationScale;
        } else {
            progress = (time - startTime) * durationScale;
        }
        if (progress <= 0.0) {
            t = 0.0;
        } else if (progress >= 1.0) {
            t = 1.0;
        } else {
            // progress is strictly between 0 and 1 here, so lower+1 never passes the last index.
            // With 5 table entries and progress 0.3, idx is 1.2 and t = table[1] +
            // 0.2*(table[2]-table[1]).
            double idx = progress * (easingTable.length - 1);
            int lower = (int) idx;
            double frac = idx - lower;
            t = easingTable[lower] + (easingTable[lower + 1] - easingTable[lower]) * frac;
        }
        // Eased progress is mapped onto a quarter turn
        double angle = t * 1.5707963267948966;
        sinAngle = Math.sin(angle);
        cosAngle = Math.cos(angle);
    }

    public final double getCenterX() {
        return originX + radiusX * sinAngle;
    }

    public final double getCenterY() {
        return originY + radiusY * cosAngle;
    }

    public final double interpolateX(double time) {
        // The result is not clamped, so times outside the range extrapolate past the start or end
        // point.
        double progress = (time - startTime) * durationScale;
        return startX + (endX - startX) * progress;
    }

    public final double interpolateY(double time) {
        double progress = (time - startTime) * durationScale;
        return startY + (endY - startY) * progress;
    }
}
