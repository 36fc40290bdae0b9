/*
 * Pair of floats whose equality and hash depend only on start and end; the third constructor
 * argument is not stored.
 */
package unnamed;

public final class FloatRange2 {
    public final float start;
    public final float end;

    public FloatRange2(float start, float end, float f) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || !(obj instanceof FloatRange2)) {
                return false;
            }
            FloatRange2 floatRange2 = (FloatRange2) obj;
            float f = floatRange2.start;
            // Only the start and end comparisons depend on the objects, because the remaining
            // calls compare constant zeros.
            if (!v65.b(this.start, f) || !v65.b(0.0f, 0.0f) || !v65.b(0.0f, 0.0f) || !v65.b(this.end, floatRange2.end) || !v65.b(0.0f, 0.0f)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes start, two zeros and end, then adds the hash of zero, so equal start and end
        // values give equal hashes.
        int hashCode = ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(Float.hashCode(this.start) * 31, 0.0f, 31), 0.0f, 31), this.end, 31);
        return Float.hashCode(0.0f) + hashCode;
    }
}
