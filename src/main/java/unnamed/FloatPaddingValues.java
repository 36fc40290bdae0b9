/*
 * Holds four fixed float padding sides and implements mub, mapping start and end to the two
 * horizontal sides by layout direction. The constructor passes a message to la8.a when any side is
 * negative.
 */
package unnamed;

public final class FloatPaddingValues implements mub {
    public final float start;

    public final float top;

    public final float end;

    public final float bottom;

    public FloatPaddingValues(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        // Each side is tested with >= 0, so -0.0F passes and NaN fails; for example (4, 0, -1, 2)
        // makes the combined check false.
        boolean allNonNegative;
        boolean nonNegative;
        if (start >= 0.0F) {
            allNonNegative = true;
        } else {
            allNonNegative = false;
        }

        if (top >= 0.0F) {
            nonNegative = true;
        } else {
            nonNegative = false;
        }

        allNonNegative &= nonNegative;
        if (end >= 0.0F) {
            nonNegative = true;
        } else {
            nonNegative = false;
        }

        allNonNegative &= nonNegative;
        if (bottom >= 0.0F) {
            nonNegative = true;
        } else {
            nonNegative = false;
        }

        if (!(allNonNegative & nonNegative)) {
            la8.a("Padding must be non-negative");
        }

    }

    @Override
    public final float b(final c49 layoutDirection) {
        // With start 4 and end 8, b returns 4 for Ltr and 8 for any other direction, while c
        // mirrors it and returns 8 for Ltr.
        return layoutDirection == c49.Ltr ? this.start : this.end;
    }

    @Override
    public final float d() {
        return this.top;
    }

    @Override
    public final float a() {
        return this.bottom;
    }
    @Override public final float c(
        final c49 layoutDirection) {
        return layoutDirection == c49.Ltr ? this.end : this.start;
    }

    @Override
    public final boolean equals(Object other){
        // All four sides must match under v65.b; an object of any other class is never equal.
        return other instanceof FloatPaddingValues && v65.b(this.start, ((FloatPaddingValues)other).start) && v65.b(this.top, ((FloatPaddingValues)other).top) && v65.b(this.end, ((FloatPaddingValues)other).end) && v65.b(this.bottom, ((FloatPaddingValues)other).bottom);
    }
    @Override public final int hashCode()
    {
        // Start's hash times 31 seeds the result, top and end are mixed in by hashMixFloat, and
        // bottom's hash is added last.
        int result = Float.hashCode(start) * 31;
        result = ViewAndMathUtils.hashMixFloat(result, this.top, 31);
        result = ViewAndMathUtils.hashMixFloat(result, this.end, 31);
        return Float.hashCode(bottom) + result;

    }

    @Override
    public final String toString()
    {
        String start = v65.c(this.start);
        String top = v65.c(this.top);
        String end = v65.c(this.end);
        String bottom = v65.c(this.bottom);
        return ListUtil.finishBuilder(ObjectUtils.buildStringQuint("PaddingValues(start=",start,", top=",top,", end="),end,", bottom=",bottom,")");
    }
}
