/*
 * Immutable description of a shape fill: fill type, start and end color models, and the anti-alias
 * flag. Its create method builds a FillShapeNode for the given scope and parent and passes itself
 * along. The holder argument is not used.
 */
package unnamed;

import android.graphics.Path;

public final class ShapeFill implements ProcessorFactory {

    public final String label;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final ModelFactory startColor;
    public final ModelFactory endColor;
    public final boolean antiAlias;

    public ShapeFill(
            String label,
            boolean fillEnabled,
            Path.FillType fillType,
            ModelFactory startColor,
            ModelFactory endColor,
            boolean antiAlias
    ) {
        this.label = label;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.startColor = startColor;
        this.endColor = endColor;
        this.antiAlias = antiAlias;
    }

    @Override
    public final ShapeNode create(RenderScope scope, ImageCacheHolder holder, ParentNode parent) {
        return new FillShapeNode(scope, parent, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShapeFill{");
        sb.append("color=");
        sb.append(", fillEnabled=");
        // The output is "ShapeFill{color=, fillEnabled=" followed by whatever appendBooleanAndChar
        // adds for the flag and the closing brace.
        return ViewAndMathUtils.appendBooleanAndChar(sb, this.fillEnabled, '}');
    }
}
