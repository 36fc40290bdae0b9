/*
 * Supplies one of two pixel sizes on demand, converting a fixed dp value through the density
 * converter each time invoke runs.
 */
package unnamed;

public final class DimensionProvider implements NoArgFunction {
    public final int selector;
    public final DensityConverter density;

    public DimensionProvider(DensityConverter density, int selector) {
        this.selector = selector;
        this.density = density;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        DensityConverter density = this.density;
        float result;
        // Selector 0 yields 125 dp in pixels; every other selector falls back to 56 dp.
        switch (selector) {
            case 0:
                result = density.dpToPx(125.0f);
                break;
            default:
                result = density.dpToPx(56.0f);
                break;
        }
        return result;
    }
}
