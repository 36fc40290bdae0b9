/*
 * Builds, in a caller's Matrix, the transform from a descendant view's local coordinates to a
 * CoordinatorLayout's coordinates. It does this by walking up the parent chain recursively.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorGeometry {
    public static final ThreadLocal scratchRects = new ThreadLocal();
    public static final ThreadLocal scratchMatrices = new ThreadLocal();

    /**
     * Ancestors are composed first and each step pre-multiplies, so a point passes through the
     * view's own matrix, then its left/top offset, then the parent's negative scroll, and so on
     * upward. Example: a view at (10,20) whose parent sits at (0,0) and is scrolled 5 down maps
     * local (0,0) to (10,15).
     */
    public static void mapDescendantMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != coordinatorLayout) {
            View view2 = (View) parent;
            mapDescendantMatrix(coordinatorLayout, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
