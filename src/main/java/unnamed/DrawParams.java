/*
 * Holds the density, layout direction, canvas and packed size used for a drawing pass, with value
 * equality and hashing over all four fields.
 */
package unnamed;

public final class DrawParams {
public DensityConverter density;
    public TextDirection layoutDirection;
    public CanvasOps canvas;
    public long size;

    @Override
    public final boolean equals( Object other) {
    if (this == other) return true;
    if (!(other instanceof DrawParams)) return false;
    DrawParams params = (DrawParams) other;
    if (!Intrinsics.areEqual(this.density, params.density)) return false;
    if (this.layoutDirection != params.layoutDirection) return false;
    if (!Intrinsics.areEqual(this.canvas, params.canvas)) return false;
    // The size is a packed long and is compared through PackedSize2 rather than with ==.
    return PackedSize2.isSameSize(this.size, params.size);
    }
/**
 * Combines the four fields with the multiply-by-31 scheme. density, layoutDirection and canvas
 * must be non-null, or this throws a NullPointerException.
 */
@Override public final int hashCode() {return ((this.density.hashCode() * 31 + this.layoutDirection.hashCode()) * 31 + this.canvas.hashCode()) * 31 + Long.hashCode(this.size);}
@Override public final String toString() {return "DrawParams(density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + ((Object) PackedSize2.toSizeString(this.size)) + ')';}
}
