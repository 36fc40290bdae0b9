/*
 * Builds a piecewise 2-D path through timed points and evaluates its position and velocity at any
 * time. The constructor turns each pair of consecutive points into a RotationState segment. A
 * segment is either a straight line with constant velocity, or a quarter-ellipse arc whose easing
 * table maps each fraction of arc length to a fraction of the quarter turn. The evaluators use the
 * first segment whose endTime is at or after the query time, so the time points must ascend.
 * Outside the time range, positions extend the boundary segment in a straight line and the
 * derivative is clamped to the boundary. Arc segments are always queried by calling updateAngle
 * with a time before getCenterX, getCenterY, computeX or computeY.
 */
package unnamed;

import java.util.Arrays;

public final class ArcLengthCurve extends MiscHelpers {
    /**
     * Knot times, one per point; segment i spans times[i] to times[i + 1].
     */
    public final double[] times;
    /**
     * One segment per consecutive pair of points, holding its times, geometry and evaluation
     * state.
     */
    public final RotationState[] segments;

    /**
     * Needs at least one curveTypes entry per segment and one positionPoints row per time point,
     * with x at index 0 and y at index 1.
     */
    public ArcLengthCurve(int[] curveTypes, double[] timePoints, double[][] positionPoints) {
        this.times = timePoints;
        // timePoints.length - 1 segments; the evaluators read segments[0], so at least two time
        // points are needed.
        this.segments = new RotationState[timePoints.length - 1];

        // last style picked by types 1 to 3; type 3 alternates from it
        int previousCurveStyle = 1;
        // Style of the current segment; an unknown type leaves it at the previous segment's style,
        // starting from 1.
        int curveStyle = 1;

        for(int index = 0; index < this.segments.length; ++index) {
            // Type 0 gives style 3, 1 and 2 set both styles directly, 3 flips the remembered style
            // and 4 and 5 pass through. Example: types 1, 3, 3, 0, 9 give styles 1, 2, 1, 3, 3.
            switch (curveTypes[index]) {
                case 0:
                    curveStyle = 3;
                    break;
                case 1:
                    previousCurveStyle = 1;
                    curveStyle = previousCurveStyle;
                    break;
                case 2:
                    previousCurveStyle = 2;
                    curveStyle = previousCurveStyle;
                    break;
                case 3:
                    previousCurveStyle = previousCurveStyle != 1 ? 1 : 2;
                    curveStyle = previousCurveStyle;
                    break;
                case 4:
                case 5:
                    curveStyle = curveTypes[index];
                    break;
                default:
                    break;
            }

            double startTime = timePoints[index];
            double endTime = timePoints[index + 1];
            double startX = positionPoints[index][0];
            double startY = positionPoints[index][1];
            double endX = positionPoints[index + 1][0];
            double endY = positionPoints[index + 1][1];
            RotationState segment = new RotationState();
            segment.mirrored = false;
            double dx = endX - startX;
            double dy = endY - startY;
            boolean reversed;
            // Style 1 always reverses the arc, 2, 3 and any other value never do, 4 reverses when
            // dy > 0 and 5 when dy < 0; reversal only matters for arcs.
            switch (curveStyle) {
                case 1:
                    segment.reversed = true;
                    break;
                case 2:
                default:
                    segment.reversed = false;
                    break;
                case 3:
                    segment.reversed = false;
                    break;
                case 4:
                    segment.reversed = dy > 0.0;
                    break;
                case 5:
                    reversed = false;
                    if (dy < 0.0) {
                        reversed = true;
                    }

                    segment.reversed = reversed;
            }

            segment.startTime = startTime;
            segment.endTime = endTime;
            double duration = endTime - startTime;
            // Equal neighbouring times give duration 0 and an infinite durationScale.
            segment.durationScale = 1.0 / duration;
            if (3 == curveStyle) {
                segment.mirrored = true;
            }

            // A segment becomes an arc only when its style is not 3 and both |dx| and |dy| are at
            // least 0.001. Otherwise it is forced to a straight line: a step with dy = 0 is always
            // linear, whatever its type.
            if (!segment.mirrored && !(Math.abs(dx) < 0.001) && !(Math.abs(dy) < 0.001)) {
                segment.easingTable = new double[101];

                reversed = segment.reversed;
                // Reversal flips the signs of width and height and moves the corner the
                // quarter-ellipse is built around: (endX, startY) when reversed, otherwise
                // (startX, endY).
                segment.width = (double)(reversed ? -1 : 1) * dx;
                segment.height = (double)(reversed ? 1 : -1) * dy;
                segment.offsetX = reversed ? endX : startX;
                segment.offsetY = reversed ? startY : endY;
                // The sample ellipse runs from (0, startY - endY) at 0 degrees to (dx, 0) at 90
                // degrees, that is from the start point to the end point relative to (startX,
                // endY).
                double offsetY = startY - endY;
                double sum = 0.0;
                double previousY = 0.0;
                double previousX = 0.0;

                int sampleIndex;
                double sampleY;
                double sampleX;
                // Approximates the arc length with 90 one-degree chords; multiplying and dividing
                // by 90 leaves sample k at k degrees. The running total for degree k goes into the
                // static SIN_TABLE, scratch space shared by every arc segment of every curve.
                // Example: dx = 3 and startY - endY = 3 give a quarter circle of radius 3, and the
                // total comes out just under 3π/2 ≈ 4.712.
                for(sampleIndex = 0; sampleIndex < 91; ++sampleIndex) {
                    double sampleTime = (double)sampleIndex * 90.0 / 90.0;
                    sampleTime = Math.toRadians(sampleTime);
                    sampleX = Math.sin(sampleTime);
                    sampleY = Math.cos(sampleTime);
                    double x = sampleX * dx;
                    double y = sampleY * offsetY;
                    // Degree 0 only seeds the previous point; the first chord is added at degree
                    // 1.
                    if (sampleIndex > 0) {
                        sampleTime = Math.hypot(x - previousX, y - previousY);
                        sum += sampleTime;
                        RotationState.SIN_TABLE[sampleIndex] = sum;
                    }

                    previousY = y;
                    previousX = x;
                }

                // For arcs, originX holds the total approximate arc length, used below for the
                // speed.
                segment.originX = sum;

                // Normalises the running lengths so that degree 90 maps to 1. The table then rises
                // from 0 to 1, as the binary search below requires.
                for(sampleIndex = 0; sampleIndex < 91; ++sampleIndex) {
                    RotationState.SIN_TABLE[sampleIndex] /= sum;
                }

                // Inverts the table: for each arc fraction p = i/100 it finds the angle fraction
                // (degree / 90) at which that share of the length is reached.
                for(sampleIndex = 0; sampleIndex < 101; ++sampleIndex) {
                    sampleX = (double)sampleIndex / 100.0;
                    sampleY = (double)Arrays.binarySearch(RotationState.SIN_TABLE, sampleX);
                    // An exact hit at degree k gives k/90; for example, p = 0.5 found at index 45
                    // gives 0.5.
                    if (sampleY >= 0.0) {
                        sampleY /= 90.0;
                    } else if (sampleY == -1.0) {
                        sampleY = 0.0;
                    } else {
                        // A miss returns -(insertion point) - 1, so -result - 2 is the index just
                        // below p, and the fraction between its two neighbours is added. Example:
                        // a result of -47 gives index 45, and p one third of the way from
                        // SIN_TABLE[45] to SIN_TABLE[46] gives (45 + 1/3) / 90.
                        sampleY = -sampleY - 2.0;
                        double low = RotationState.SIN_TABLE[(int)sampleY];
                        double hi = RotationState.SIN_TABLE[(int)(sampleY + 1.0)];
                        sampleY += (sampleX - low) / (hi - low);
                        sampleY /= 90.0;
                    }

                    segment.easingTable[sampleIndex] = sampleY;
                }

                // length is the arc length divided by the duration, the average speed along the
                // arc.
                segment.length = segment.originX * segment.durationScale;
            } else {
                // Straight segments keep both endpoints and their length. Here offsetX and offsetY
                // hold the constant velocity (dx, dy) / duration rather than an arc corner, and
                // evaluateDerivativeInto returns that velocity directly.
                segment.mirrored = true;
                segment.startX = startX;
                segment.endX = endX;
                segment.startY = startY;
                segment.endY = endY;
                segment.originX = Math.hypot(dy, dx);
                segment.length = segment.originX * segment.durationScale;
                segment.offsetX = dx / duration;
                segment.offsetY = dy / duration;
            }

            this.segments[index] = segment;
        }

    }

    /**
     * Returns only the x coordinate at time; a time equal to a shared knot uses the earlier
     * segment. Before the start or after the end, the result is the boundary x plus slope times
     * the overshoot, so the curve continues in a straight line.
     */
    @Override
    public final double evaluateAt(double time) {
        double x;
        if (time < this.segments[0].startTime) {
            x = time - this.segments[0].startTime;
            if (this.segments[0].mirrored) {
                return x * this.segments[0].offsetX + this.segments[0].interpolateX(this.segments[0].startTime);
            } else {
                // updateAngle must run first so that getCenterX and computeX, the x slope, answer
                // for the segment's startTime.
                this.segments[0].updateAngle(this.segments[0].startTime);
                return this.segments[0].getCenterX() + this.segments[0].computeX() * x;
            }
        } else if (time > this.segments[this.segments.length - 1].endTime) {
            x = this.segments[this.segments.length - 1].endTime;
            int idx = this.segments.length - 1;
            if (!this.segments[idx].mirrored) {
                this.segments[idx].updateAngle(x);
                return this.segments[idx].getCenterX() + this.segments[idx].computeX() * (time - x);
            }
            return (time - x) * this.segments[idx].offsetX + this.segments[idx].interpolateX(x);
        } else {
            for(int i = 0; i < this.segments.length; ++i) {
                if (time <= this.segments[i].endTime) {
                    if (this.segments[i].mirrored) {
                        return this.segments[i].interpolateX(time);
                    }

                    this.segments[i].updateAngle(time);
                    return this.segments[i].getCenterX();
                }
            }

            // After the range checks, no segment matches only for a NaN time, which therefore
            // yields NaN.
            return (0.0 / 0.0);
        }
    }

    /**
     * Writes x and y at time into position[0] and position[1], with the same segment choice and
     * linear extension as evaluateAt; a NaN time leaves position unchanged.
     */
    @Override
    public final void evaluateInto(double time, double[] position) {
        double x;
        if (time < this.segments[0].startTime) {
            x = time - this.segments[0].startTime;
            if (this.segments[0].mirrored) {
                position[0] = x * this.segments[0].offsetX + this.segments[0].interpolateX(this.segments[0].startTime);
                position[1] = x * this.segments[0].offsetY + this.segments[0].interpolateY(this.segments[0].startTime);
                return;
            }

            this.segments[0].updateAngle(this.segments[0].startTime);
            double posX = this.segments[0].getCenterX();
            position[0] = posX + this.segments[0].computeX() * x;
            double posY = this.segments[0].getCenterY();
            position[1] = posY + this.segments[0].computeY() * x;
        } else {
            if (time > this.segments[this.segments.length - 1].endTime) {
                x = this.segments[this.segments.length - 1].endTime;
                double offset = time - x;
                int idx = this.segments.length - 1;
                if (this.segments[idx].mirrored) {
                    position[0] = this.segments[idx].offsetX * offset + this.segments[idx].interpolateX(x);
                    position[1] = this.segments[idx].offsetY * offset + this.segments[idx].interpolateY(x);
                    return;
                }

                double posX;
                this.segments[idx].updateAngle(time);
                posX = this.segments[idx].getCenterX();
                position[0] = posX + this.segments[idx].computeX() * offset;
                posX = this.segments[idx].getCenterY();
                position[1] = posX + this.segments[idx].computeY() * offset;
                return;
            }

            for(int i = 0; i < this.segments.length; ++i) {
                if (time <= this.segments[i].endTime) {
                    if (this.segments[i].mirrored) {
                        position[0] = this.segments[i].interpolateX(time);
                        position[1] = this.segments[i].interpolateY(time);
                        return;
                    }

                    this.segments[i].updateAngle(time);
                    position[0] = this.segments[i].getCenterX();
                    position[1] = this.segments[i].getCenterY();
                    return;
                }
            }

        }
    }

    /**
     * Works like evaluateInto, but narrows each coordinate to float after computing it in double.
     */
    @Override
    public final void evaluateFloatInto(double time, float[] position) {
        double x;
        if (time < this.segments[0].startTime) {
            x = time - this.segments[0].startTime;
            if (this.segments[0].mirrored) {
                position[0] = (float)(x * this.segments[0].offsetX + this.segments[0].interpolateX(this.segments[0].startTime));
                position[1] = (float)(x * this.segments[0].offsetY + this.segments[0].interpolateY(this.segments[0].startTime));
                return;
            }

            this.segments[0].updateAngle(this.segments[0].startTime);
            double posX = this.segments[0].getCenterX();
            position[0] = (float)(posX + this.segments[0].computeX() * x);
            double posY = this.segments[0].getCenterY();
            position[1] = (float)(posY + this.segments[0].computeY() * x);
        } else {
            if (time > this.segments[this.segments.length - 1].endTime) {
                x = this.segments[this.segments.length - 1].endTime;
                double offset = time - x;
                int idx = this.segments.length - 1;
                if (this.segments[idx].mirrored) {
                    position[0] = (float)(this.segments[idx].offsetX * offset + this.segments[idx].interpolateX(x));
                    position[1] = (float)(this.segments[idx].offsetY * offset + this.segments[idx].interpolateY(x));
                    return;
                }

                double posX;
                this.segments[idx].updateAngle(time);
                posX = this.segments[idx].getCenterX();
                position[0] = (float)(posX + this.segments[idx].computeX() * offset);
                posX = this.segments[idx].getCenterY();
                position[1] = (float)(posX + this.segments[idx].computeY() * offset);
                return;
            }

            for(int i = 0; i < this.segments.length; ++i) {
                if (time <= this.segments[i].endTime) {
                    if (this.segments[i].mirrored) {
                        position[0] = (float)this.segments[i].interpolateX(time);
                        position[1] = (float)this.segments[i].interpolateY(time);
                        return;
                    }

                    this.segments[i].updateAngle(time);
                    double posX = this.segments[i].getCenterX();
                    position[0] = (float)posX;
                    posX = this.segments[i].getCenterY();
                    position[1] = (float)posX;
                    return;
                }
            }

        }
    }

    /**
     * Times outside the range are clamped to the nearest end, so the velocity there equals the
     * slope the position evaluators extend with. Straight segments return their stored constant
     * velocity; arcs return computeX and computeY after updateAngle.
     */
    @Override
    public final void evaluateDerivativeInto(double time, double[] velocity) {
        if (time < this.segments[0].startTime) {
            time = this.segments[0].startTime;
        } else if (time > this.segments[this.segments.length - 1].endTime) {
            time = this.segments[this.segments.length - 1].endTime;
        }

        for(int i = 0; i < this.segments.length; ++i) {
            if (time <= this.segments[i].endTime) {
                if (this.segments[i].mirrored) {
                    velocity[0] = this.segments[i].offsetX;
                    velocity[1] = this.segments[i].offsetY;
                    return;
                }

                this.segments[i].updateAngle(time);
                velocity[0] = this.segments[i].computeX();
                velocity[1] = this.segments[i].computeY();
                return;
            }
        }

    }

    /**
     * Returns the knot times as the same array object that was passed to the constructor.
     */
    @Override
    public final double[] getCoefficients() {
        return this.times;
    }
}
