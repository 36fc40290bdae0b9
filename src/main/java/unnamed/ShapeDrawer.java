/*
 * Declares one callback that draws a shape from a list of points onto a DrawTarget at x, y.
 */
package unnamed;

import java.util.List;

public interface ShapeDrawer
{
    void drawShape(final List points, final DrawTarget target, final float x, final float y);
}
