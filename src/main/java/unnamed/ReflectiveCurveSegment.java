/*
 * A path segment, created with type code 2, holding two points (x1, y1) and (x2, y2) as floats. It
 * has value equality, a matching hash and a readable string form.
 */
package unnamed;

public final class ReflectiveCurveSegment extends PathSegment {
    public final float y1;
    public final float x1;
    public final float y2;
    public final float x2;

    public ReflectiveCurveSegment(float x1, float y1, float x2, float y2) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReflectiveCurveSegment)) {
            return false;
        }
        ReflectiveCurveSegment reflectiveCurveSegment = (ReflectiveCurveSegment) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, so equal
        // segments also produce equal hashes.
        return Float.compare(this.x1, reflectiveCurveSegment.x1) == 0 && Float.compare(this.y1, reflectiveCurveSegment.y1) == 0 && Float.compare(this.x2, reflectiveCurveSegment.x2) == 0 && Float.compare(this.y2, reflectiveCurveSegment.y2) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the four coordinates with multiplier 31 in the order x1, y1, x2, then adds the
        // hash of y2.
        return Float.hashCode(this.y2) + ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(Float.hashCode(this.x1) * 31, this.y1, 31), this.x2, 31);
    }

    @Override
    public final String toString() {
        // The string starts with "ReflectiveCurveTo(" and lists the coordinates as x1, y1, x2, y2.
        return ObjectUtils.buildFloatPairString("ReflectiveCurveTo(x1=", this.x1, ", y1=", this.y1, ", x2=").append(this.x2).append(", y2=").append(this.y2).append(")").toString();
    }
}
