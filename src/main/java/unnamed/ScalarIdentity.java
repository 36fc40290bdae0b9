/*
 * Supplies a fixed float through KeyedFloatProvider: mode 0, as in ZERO, yields 0.0, and every
 * other mode yields 1.0. The composition calls hand this object to ImageUtils helpers. apply calls
 * the function with the accumulator first and this object second, and none of these calls depend
 * on mode.
 */
package unnamed;

public final class ScalarIdentity implements KeyedFloatProvider {
    public final int mode;
    public static final ScalarIdentity ZERO = new ScalarIdentity(0);
    
    public ScalarIdentity(int n) {
        this.mode = n;
    }
    
    @Override
    public final Pipeline then(final ConnectionCallback connectionCallback) {
        switch (this.mode) {
            default:
                return ImageUtils.minusKeyContext(this, connectionCallback);
            case 0:
                return ImageUtils.minusKeyContext(this, connectionCallback);
        }
    }
    
    @Override
    public final float getFloatValue() {
        // Only this method reads mode; the other switches have matching branches.
        switch (this.mode) {
            default:
                return 1.0f;
            case 0:
                return 0.0f;
        }
    }
    
    @Override
    public final Pipeline andThen(final Pipeline pipeline) {
        switch (this.mode) {
            default:
                return ImageUtils.plusContext(this, pipeline);
            case 0:
                return ImageUtils.plusContext(this, pipeline);
        }
    }
    
    @Override
    public final Object apply(final TwoArgFunction twoArgFunction, final Object o) {
        switch (this.mode) {
            default:
                // For apply(f, acc) the result is f.invoke(acc, this).
                return twoArgFunction.invoke(o, this);
            case 0:
                return twoArgFunction.invoke(o, this);
        }
    }
    
    @Override
    public final Result2 create(final ConnectionCallback connectionCallback) {
        switch (this.mode) {
            default:
                return ImageUtils.getElementOrNull(this, connectionCallback);
            case 0:
                return ImageUtils.getElementOrNull(this, connectionCallback);
        }
    }
}
