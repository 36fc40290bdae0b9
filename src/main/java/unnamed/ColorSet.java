/*
 * Value type that bundles eight packed long colors, one per theme role. Equality compares every
 * role with Color2.isSame, and the hash folds all eight roles together in a fixed order with a
 * multiplier of 31.
 */
package unnamed;

public final class ColorSet {
    public final long background;
    public final long error;
    public final long onPrimary;
    public final long onSurface;
    public final long primary;
    public final long secondary;
    public final long surface;
    public final long tertiary;

    public ColorSet(long primary, long secondary, long tertiary, long background, long surface, long error, long onPrimary, long onSurface) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.background = background;
        this.surface = surface;
        this.error = error;
        this.onPrimary = onPrimary;
        this.onSurface = onSurface;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument or any other class returns false before the cast, so the cast below
        // cannot fail.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ColorSet colorSet = (ColorSet) obj;
        // The sets are unequal as soon as any one of the eight roles differs under Color2.isSame,
        // and equal only when all eight match.
        if (!Color2.isSame(this.primary, colorSet.primary) || !Color2.isSame(this.secondary, colorSet.secondary) || !Color2.isSame(this.tertiary, colorSet.tertiary) || !Color2.isSame(this.background, colorSet.background) || !Color2.isSame(this.surface, colorSet.surface) || !Color2.isSame(this.error, colorSet.error) || !Color2.isSame(this.onPrimary, colorSet.onPrimary) || !Color2.isSame(this.onSurface, colorSet.onSurface)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from primary's hash times 31, then passes the result through ToastUtil.mixHash
        // with 31 for secondary, tertiary, background, surface, error and onPrimary in that order,
        // and adds onSurface's hash last. Changing this order changes every hash value.
        return Long.hashCode(this.onSurface) + ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(ToastUtil.mixHash(Long.hashCode(this.primary) * 31, 31, this.secondary), 31, this.tertiary), 31, this.background), 31, this.surface), 31, this.error), 31, this.onPrimary);
    }
}
