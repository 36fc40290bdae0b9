/*
 * Maps a descendant view's bounds into an ancestor ViewGroup's coordinates, taking in positions,
 * intermediate parents' scroll offsets and each view's own transform. a fills the rect and b
 * builds the transform recursively. Each thread keeps one cached Matrix and RectF, so repeated
 * calls on that thread reuse them.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewRectUtils {

    public static final ThreadLocal matrixCache = new ThreadLocal();

    public static final ThreadLocal rectCache = new ThreadLocal();

    /**
     * The mapped float rect is rounded by adding 0.5 and truncating, so 10.4 becomes 10 and 10.6
     * becomes 11.
     */
    public static void a(ViewGroup viewGroup, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        Matrix matrix = (Matrix) matrixCache.get();
        if (matrix != null) {
            matrix.reset();
        } else {
            matrix = new Matrix();
            matrixCache.set(matrix);
        }
        b(viewGroup, view, matrix);
        RectF rectF = (RectF) rectCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectCache.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    /**
     * The recursion reaches the outermost ancestor below viewGroup first and then pre-multiplies
     * inward. A point is therefore transformed by the view's own matrix, moved by its left and
     * top, and shifted by each parent's scroll, up the chain. The recursion stops at viewGroup or
     * at a parent that is not a View, so viewGroup's own scroll is never subtracted.
     */
    public static void b(ViewGroup viewGroup, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != viewGroup) {
            View view2 = (View) parent;
            b(viewGroup, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
