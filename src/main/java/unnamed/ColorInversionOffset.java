/*
 * An immutable set of three float offsets, one each for red, green and blue, with value equality,
 * hashing and a readable text form.
 */
package unnamed;

public final class ColorInversionOffset {
    public final float redOffset;
    public final float greenOffset;
    public final float blueOffset;

    public ColorInversionOffset(float redOffset, float greenOffset, float blueOffset) {
        this.redOffset = redOffset;
        this.greenOffset = greenOffset;
        this.blueOffset = blueOffset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorInversionOffset)) return false;
        ColorInversionOffset that = (ColorInversionOffset) other;
        // Float.compare is used rather than ==, so NaN offsets count as equal to each other, while
        // 0.0f and -0.0f count as different.
        return Float.compare(this.redOffset, that.redOffset) == 0
            && Float.compare(this.greenOffset, that.greenOffset) == 0
            && Float.compare(this.blueOffset, that.blueOffset) == 0;
    }

    @Override
    public final int hashCode() {
        // Each term comes from Float.hashCode, and Float.compare reports 0 exactly when those bits
        // match, so objects that are equal always hash alike.
        int hash = Float.hashCode(redOffset);
        hash = ViewAndMathUtils.hashMixFloat(hash * 31, greenOffset, 31);
        return Float.hashCode(blueOffset) + hash;
    }

    @Override
    public final String toString() {
        // The literal pieces give the form ColorInversionOffset(redOffset=r, greenOffset=g,
        // blueOffset=b).
        StringBuilder sb = ObjectUtils.buildFloatPairString("ColorInversionOffset(redOffset=", redOffset, ", greenOffset=", greenOffset, ", blueOffset=");
        return ObjectUtils.appendFloatAndString(blueOffset, ")", sb);
    }
}
