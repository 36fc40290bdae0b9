/*
 * A Cap of type 3 built from a descriptor holder and a reference width. The constructor hands both
 * values to Cap first, then requires a non-null holder and a width above zero, throwing otherwise;
 * toString prints both fields.
 */
package unnamed;

public final class CustomCap extends Cap {
    public final NonNullHolder bitmapDescriptor;
    public final float refWidth;

    public CustomCap(NonNullHolder nonNullHolder, float f) {
        super(3, nonNullHolder, Float.valueOf(f));
        BaseAuthHandler.requireNonNullMessage(nonNullHolder, "bitmapDescriptor must not be null");
        if (f <= 0.0f) {
            Logger8.logError("refWidth must be positive");
            throw null;
        }
        this.bitmapDescriptor = nonNullHolder;
        this.refWidth = f;
    }

    @Override
    public final String toString() {
        StringBuilder builder = ToastUtil.newBuilder("[CustomCap: bitmapDescriptor=", String.valueOf(this.bitmapDescriptor), " refWidth=");
        return StringBuilderUtils.appendFloatAndString(this.refWidth, "]", builder);
    }
}
