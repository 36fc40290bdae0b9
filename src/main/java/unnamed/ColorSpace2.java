/*
 * Abstract base for a named color space, identified by a packed model value and an id. Subclasses
 * supply the per-component value ranges, packing and conversions. Equality and hashing cover the
 * name, model and id.
 */
package unnamed;

public abstract class ColorSpace2 {
    public final long model;
    public final String name;
    public final int id;

    public abstract float getMaxValue(int component);

    public abstract float getMinValue(int component);

    public abstract long packRgb(float r, float g, float b);

    public abstract long convertTo(float args, float r, float g, float b, ColorSpace2 colorSpace);

    public abstract float toLinear(float r, float g, float b);

    public boolean isWideGamut() {
     return false;
    }

    public ColorSpace2(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
        // An empty name is rejected here. A null name fails even earlier, with
        // NullPointerException from length().
        if (name.length() == 0) {
            Logger4.throwIllegalArgument("The name of a color space cannot be null and must contain at least 1 character");
            throw null;
        }
        // Valid ids are -1 through 63 inclusive. For example, 63 passes while 64 or -2 is
        // rejected.
        if (id < -1 || id > 63) {
            Logger4.throwIllegalArgument("The id must be between -1 and 63");
            throw null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ColorSpace2 that = (ColorSpace2) o;
        // Two instances are equal only when they are the same concrete class with the same id and
        // name. Models are compared through FloatRounding.modelsEqual rather than ==.
        if (id != that.id) return false;
        if (!name.equals(that.name)) return false;
        return FloatRounding.modelsEqual(model, that.model);
    }

    @Override
    public int hashCode() {
        // The name's hash, the model and the id are mixed through AnalyticsTracker.mixHash, so
        // fields that are equal give equal hashes.
        return AnalyticsTracker.mixHash(name.hashCode() * 31, 31, model) + id;
    }

    @Override
    public final String toString() {
        return name + " (id=" + id + ", model=" + FloatRounding.modelName(model) + ')';
    }
}
