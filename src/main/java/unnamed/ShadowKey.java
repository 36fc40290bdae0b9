/*
 * Mutable key that bundles a shape, a packed size, a layout direction, a density and a shadow
 * spec, with value equality and hash over all five fields. copy builds a new key holding the same
 * field references. Every field is public and writable, so changing one while the key sits in a
 * hash-based collection changes its hash.
 */
package unnamed;

public final class ShadowKey {
    public Shape2 shape;
    public long size;
    public TextDirection layoutDirection;
    public float density;
    public ShadowSpec shadow;

    public ShadowKey(Shape2 shape, long size, TextDirection layoutDirection, float density, ShadowSpec shadow) {
        this.shape = shape;
        this.size = size;
        this.layoutDirection = layoutDirection;
        this.density = density;
        this.shadow = shadow;
    }

    public static ShadowKey copy(ShadowKey m) {
        Shape2 shape = m.shape;
        long size = m.size;
        TextDirection layoutDirection = m.layoutDirection;
        float density = m.density;
        ShadowSpec shadow = m.shadow;
        return new ShadowKey(shape, size, layoutDirection, density, shadow);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShadowKey)) {
            return false;
        }
        ShadowKey m = (ShadowKey) obj;
        // Shape and shadow are compared with MediaUtils2.areEqual and size with
        // PackedSize2.sameSize. layoutDirection is compared by identity. Float.compare treats NaN
        // as equal to itself and 0.0 as different from -0.0.
        return MediaUtils2.areEqual(this.shape, m.shape) && PackedSize2.sameSize(this.size, m.size) && this.layoutDirection == m.layoutDirection && Float.compare(this.density, m.density) == 0 && MediaUtils2.areEqual(this.shadow, m.shadow);
    }

    public final int hashCode() {
        // shape and layoutDirection are dereferenced here and must be non-null; a null shadow
        // contributes 0.
        int hashCode = this.shape.hashCode();
        long size = this.size;
        // Each step multiplies the running hash by 31 before folding in the next field, through
        // the ToastUtil and ViewAndMathUtils helpers.
        int hashMixLong = ToastUtil.hashMixLong(hashCode * 31, 31, size);
        int hashMixFloat = ViewAndMathUtils.hashMixFloat((this.layoutDirection.hashCode() + hashMixLong) * 31, this.density, 31);
        ShadowSpec shadow = this.shadow;
        return hashMixFloat + (shadow == null ? 0 : shadow.hashCode());
    }

    public final String toString() {
        Shape2 shape2 = this.shape;
        // The size is printed in PackedSize2's formatted form rather than as the raw long.
        String sizeString = PackedSize2.toStringSize(this.size);
        TextDirection layoutDirection = this.layoutDirection;
        float density = this.density;
        ShadowSpec shadow = this.shadow;
        StringBuilder sb = new StringBuilder("ShadowKey(shape=");
        sb.append(shape2);
        sb.append(", size=");
        sb.append(sizeString);
        sb.append(", layoutDirection=");
        sb.append(layoutDirection);
        sb.append(", density=");
        sb.append(density);
        sb.append(", shadow=");
        sb.append(shadow);
        sb.append(")");
        return sb.toString();
    }
}
