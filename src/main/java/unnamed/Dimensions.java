/*
 * Holds one float constant copied from DimensionConstants.DEFAULT_VALUE at load.
 */
package unnamed;

public abstract class Dimensions {
    public static final float DEFAULT_DIMENSION = DimensionConstants.DEFAULT_VALUE;
}
