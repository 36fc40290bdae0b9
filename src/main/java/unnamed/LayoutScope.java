/*
 * Gives layout code its maximum size, its density converter and its layout direction.
 */
package unnamed;

public interface LayoutScope {
    long getMaxSize();

    DensityConverter getDensity();

    TextDirection getLayoutDirection();
}
