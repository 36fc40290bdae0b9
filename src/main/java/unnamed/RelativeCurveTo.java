/*
 * Immutable path segment holding three relative offset pairs, with value equality and hashing over
 * all six floats in a fixed order.
 */
package unnamed;

public final class RelativeCurveTo extends PathSegment {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;
    public final float dx3;
    public final float dy3;

    public RelativeCurveTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
        this.dx3 = dx3;
        this.dy3 = dy3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RelativeCurveTo)) return false;

        RelativeCurveTo relativeCurveTo = (RelativeCurveTo) obj;
        // Fields are compared with Float.compare, so NaN matches NaN and 0.0 differs from -0.0.
        if (Float.compare(this.dx1, relativeCurveTo.dx1) != 0) return false;
        if (Float.compare(this.dy1, relativeCurveTo.dy1) != 0) return false;
        if (Float.compare(this.dx2, relativeCurveTo.dx2) != 0) return false;
        if (Float.compare(this.dy2, relativeCurveTo.dy2) != 0) return false;
        if (Float.compare(this.dx3, relativeCurveTo.dx3) != 0) return false;

        return Float.compare(this.dy3, relativeCurveTo.dy3) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds dx1 through dx3 from left to right. Each step passes the running value and
        // multiplier 31 to HashUtil.mixFloat, and dy3's hash is added last, so field order matters
        // to the result.
        int h = HashUtil.mixFloat(HashUtil.mixFloat(HashUtil.mixFloat(HashUtil.mixFloat(Float.hashCode(this.dx1) * 31, this.dy1, 31), this.dx2, 31), this.dy2, 31), this.dx3, 31);
        return Float.hashCode(this.dy3) + h;
    }

    @Override
    public final String toString() {
        return "RelativeCurveTo(dx1=" + this.dx1 + ", dy1=" + this.dy1 + ", dx2=" + this.dx2 + ", dy2=" + this.dy2 + ", dx3=" + this.dx3 + ", dy3=" + this.dy3 + ")";
    }
}
