/*
 * Immutable stroke settings. The constructor fills in defaults for omitted arguments, and equals,
 * hashCode and toString all use width, miter, cap and join.
 */
package unnamed;

/**
 * Stroke drawing style with width, miter, cap and join; the path effect is always absent.
 */
public final class StrokeStyle extends BaseContextElement {
    public final float width;
    public final float miter;
    public final int cap;
    public final int join;

    public StrokeStyle(float width, float miter, int cap, int join, b70 pathEffect, int mask) {
        // bits of mask select the default for an omitted argument
        miter = (mask & 2) != 0 ? 4.0f : miter;
        // Example: mask 2 sets miter to 4.0f but keeps the given cap and join, while mask 14 sets
        // miter 4.0f, cap 0 and join 0. Width is never replaced, and pathEffect is not stored.
        cap = (mask & 4) != 0 ? 0 : cap;
        join = (mask & 8) != 0 ? 0 : join;
        this.width = width;
        this.miter = miter;
        this.cap = cap;
        this.join = join;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StrokeStyle)) {
            return false;
        }
        StrokeStyle strokeStyle = (StrokeStyle) other;
        // Floats are compared with !=, so NaN widths never match and 0.0f equals -0.0f.
        if (this.width != strokeStyle.width || this.miter != strokeStyle.miter || this.cap != strokeStyle.cap || this.join != strokeStyle.join) {
            return false;
        }
        return MediaUtils2.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in with multiplier 31, in the order width, miter, cap, join.
        int hash = ViewAndMathUtils.hashMixFloat(Float.hashCode(this.width) * 31, this.miter, 31);
        int withCap = ListUtil.hashMixInt(this.cap, hash, 31);
        // the absent path effect hashes to 0
        return ListUtil.hashMixInt(this.join, withCap, 31) + 0;
    }

    @Override
    public final String toString() {
        // Cap values 0, 1 and 2 print Butt, Round and Square, and join values 0, 1 and 2 print
        // Miter, Round and Bevel. Any other value, such as cap 3, prints Unknown.
        String str = this.cap == 0 ? "Butt" : this.cap == 1 ? "Round" : this.cap == 2 ? "Square" : "Unknown";
        String str2 = this.join == 0 ? "Miter" : this.join == 1 ? "Round" : this.join == 2 ? "Bevel" : "Unknown";
        StringBuilder sb = ObjectUtils.buildFloatPairString("Stroke(width=", this.width, ", miter=", this.miter, ", cap=");
        ListUtil.appendFields(sb, str, ", join=", str2, ", pathEffect=");
        // Appending a null Object writes the text null, so the output always shows
        // pathEffect=null.
        sb.append((Object) null);
        sb.append(")");
        return sb.toString();
    }
}
