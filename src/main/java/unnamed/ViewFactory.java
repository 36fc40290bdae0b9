/*
 * Adds layout direction and a right-to-left check to DensityConverter.
 */
package unnamed;

public interface ViewFactory extends DensityConverter {

    TextDirection getLayoutDirection();

    boolean isRtl();
}
