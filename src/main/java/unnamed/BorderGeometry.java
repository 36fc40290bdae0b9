/*
 * Immutable record of a border's measurements: the widths value, outer and centre radii, an outer
 * shape and a nullable inner shape, the border path, the perimeter segments with their total
 * length, and the stroke width. Equality, hashing and text form all cover the same nine fields in
 * the same order.
 */
package unnamed;

import java.util.List;

/**
 * Border geometry in pixels.
 */
public final class BorderGeometry {
    public final nq1 widths;
    public final float outerRadiusPx;
    public final float centerRadiusPx;
    public final krd outerShape;
    public final krd innerShape;
    /**
     * Compared by reference in equals, not by value.
     */
    public final AndroidPath borderPath;
    /**
     * Raw list, compared and hashed through its own equals and hashCode.
     */
    public final List perimeterSegments;
    public final float perimeterLength;
    public final float strokeWidthPx;

    public BorderGeometry(nq1 widthsPx, float outerRadiusPx, float centerRadiusPx, krd outerShape, krd innerShape, AndroidPath borderPath, List perimeterSegments, float perimeterLength, float strokeWidthPx) {
        this.widths = widthsPx;
        this.outerRadiusPx = outerRadiusPx;
        this.centerRadiusPx = centerRadiusPx;
        this.outerShape = outerShape;
        this.innerShape = innerShape;
        this.borderPath = borderPath;
        this.perimeterSegments = perimeterSegments;
        this.perimeterLength = perimeterLength;
        this.strokeWidthPx = strokeWidthPx;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // Only innerShape may be null, so it alone goes through MediaUtils2.areEqual. Floats
            // use Float.compare, so NaN matches NaN but 0.0 and -0.0 differ.
            if (!(o instanceof BorderGeometry) || !this.widths.equals(((BorderGeometry) o).widths) || Float.compare(this.outerRadiusPx, ((BorderGeometry) o).outerRadiusPx) != 0
                    || Float.compare(this.centerRadiusPx, ((BorderGeometry) o).centerRadiusPx) != 0 || !this.outerShape.equals(((BorderGeometry) o).outerShape) || !MediaUtils2.areEqual(this.innerShape, ((BorderGeometry) o).innerShape)) {
                return false;
            }
            // Two geometries whose paths are equal but distinct objects count as unequal.
            if (this.borderPath != ((BorderGeometry) o).borderPath) {
                return false;
            }
            if (!this.perimeterSegments.equals(((BorderGeometry) o).perimeterSegments) || Float.compare(this.perimeterLength, ((BorderGeometry) o).perimeterLength) != 0
                    || Float.compare(this.strokeWidthPx, ((BorderGeometry) o).strokeWidthPx) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order, each step passing 31 to
        // ViewAndMathUtils.hashMixFloat or multiplying by 31, so the hash follows the same fields
        // that equals checks.
        int result = ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(this.widths.hashCode() * 31, this.outerRadiusPx, 31), this.centerRadiusPx, 31);
        int result2 = (this.outerShape.hashCode() + result) * 31;
        krd innShape = this.innerShape;
        // A null inner shape adds 0, which keeps hashing consistent with the null-tolerant
        // comparison in equals.
        int result3 = (result2 + (innShape == null ? 0 : innShape.hashCode())) * 31;
        int result4 = ViewAndMathUtils.hashMixFloat(ErrorMessages.hashTimes((this.borderPath.hashCode() + result3) * 31, 31, this.perimeterSegments), this.perimeterLength, 31);
        return Float.hashCode(this.strokeWidthPx) + result4;
    }

    @Override
    public final String toString() {
        StringBuilder eimToString = new StringBuilder();
        eimToString.append("BorderGeometry(widthsPx=");
        eimToString.append(this.widths);
        eimToString.append(", outerRadiusPx=");
        eimToString.append(this.outerRadiusPx);
        eimToString.append(", centerRadiusPx=");
        eimToString.append(this.centerRadiusPx);
        eimToString.append(", outerShape=");
        eimToString.append(this.outerShape);
        eimToString.append(", innerShape=");
        eimToString.append(this.innerShape);
        eimToString.append(", borderPath=");
        eimToString.append(this.borderPath);
        eimToString.append(", perimeterSegments=");
        eimToString.append(this.perimeterSegments);
        eimToString.append(", perimeterLength=");
        eimToString.append(this.perimeterLength);
        eimToString.append(", strokeWidthPx=");
        // The helper appends the stroke width and the closing parenthesis and returns the finished
        // string.
        return ErrorMessages.appendFloatAndString(this.strokeWidthPx, ")", eimToString);
    }
}
