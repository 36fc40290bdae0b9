/*
 * Resolves a size constraint to pixels: fixed values convert through the context, and relative
 * ones scale the parent size, horizontally only.
 */
package unnamed;

public abstract class DimensionConstraint {

    public static final FloatValue2 ZERO = new FloatValue2(0f);

    public final int resolve(int parentSize, ViewCreator context, boolean isHorizontal) {
        if (!(this instanceof FloatValue2)) {
            if (this instanceof RelativeSize) {
                if (!isHorizontal) {
                    return 0;
                }
                // Example: fraction 0.5 of 301 gives 150 after truncation.
                return (int) (((RelativeSize) this).fraction * parentSize);
            }
            ErrorLogger.throwUnsupported();
            return 0;
        }
        return context.toPixels(((FloatValue2) this).value);
    }
}
