/*
 * Element contract: draw onto a Canvas and write its bounds into a caller-supplied RectF.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface Renderable extends VisualElement {

  void draw(Canvas canvas);

  void fillBounds(RectF output);
}
