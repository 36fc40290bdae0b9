/*
 * Gradient element reported under the tag name radialGradient, with radius, centre and focus
 * lengths held in mutable fields.
 */
package unnamed;

public final class RadialGradientElement extends GradientElement {
    @Override
    public final String getTagName() {
        return "radialGradient";
    }

    public Length radiusX;

    public Length centerX;

    public Length centerY;

    public Length focusX;

    public Length focusY;
}
