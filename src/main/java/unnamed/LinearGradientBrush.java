/*
 * Describes an SVG linear gradient by its two endpoints, x1,y1 and x2,y2, and reports
 * "linearGradient" as its shader name.
 */
package unnamed;

public final class LinearGradientBrush extends GradientElement {
    public SvgLength x1;
    public SvgLength y1;
    public SvgLength x2;
    public SvgLength y2;

    @Override
    public final String getShaderName() {
        return "linearGradient";
    }
}
