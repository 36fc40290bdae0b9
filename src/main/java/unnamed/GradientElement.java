/*
 * Base for SVG gradient elements, whose children may only be gradient stops. addChild appends
 * GradientStop nodes and throws SvgParseException naming any other node. getChildren returns the
 * stored list itself.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientElement extends SvgElement implements ContainerElement {
  public List children = new ArrayList();
  public String styleName;
  public Matrix transform;
  public Boolean opacity;
  public PaintSettings paint;

  @Override
  public final List getChildren() {
    return this.children;
  }

  @Override
  public final void addChild(SvgNode item) throws SvgParseException {
    if (item instanceof GradientStop) {
      this.children.add(item);
      return;
    }
    throw new SvgParseException("Gradient elements cannot contain " + item + " elements.");
  }
}
