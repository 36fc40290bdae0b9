/*
 * Immutable path segment defined by three points, (x1,y1), (x2,y2) and (x3,y3), with value
 * equality, hashing and a readable text form.
 */
package unnamed;

public final class CurveToSegment extends PathSegment {

    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final float x3;
    public final float y3;

    public CurveToSegment(float x1, float y1, float x2, float y2, float x3, float y3) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurveToSegment)) {
            return false;
        }
        CurveToSegment curveToSegment = (CurveToSegment) obj;
        // Float.compare instead of == makes a NaN coordinate equal to itself and keeps 0.0f and
        // -0.0f distinct, in line with the Float.hashCode values used in hashCode.
        return Float.compare(this.x1, curveToSegment.x1) == 0 && Float.compare(this.y1, curveToSegment.y1) == 0 && Float.compare(this.x2, curveToSegment.x2) == 0 && Float.compare(this.y2, curveToSegment.y2) == 0 && Float.compare(this.x3, curveToSegment.x3) == 0 && Float.compare(this.y3, curveToSegment.y3) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from x1's hash times 31, folds y1, x2, y2 and x3 in that order through
        // hashMixFloat with multiplier 31, then adds y3's hash.
        return Float.hashCode(this.y3) + ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(Float.hashCode(this.x1) * 31, this.y1, 31), this.x2, 31), this.y2, 31), this.x3, 31);
    }

    @Override
    public final String toString() {
        // builderOf seeds the text with the first two coordinates and the ", x2=" label, and the
        // rest is appended in field order, e.g. CurveTo(x1=0.0, y1=1.0, x2=2.0, y2=3.0, x3=4.0,
        // y3=5.0).
        StringBuilder builder = TextBuilders.builderOf("CurveTo(x1=", this.x1, ", y1=", this.y1, ", x2=");
        builder.append(this.x2);
        builder.append(", y2=");
        builder.append(this.y2);
        builder.append(", x3=");
        builder.append(this.x3);
        builder.append(", y3=");
        builder.append(this.y3);
        builder.append(")");
        return builder.toString();
    }
}
