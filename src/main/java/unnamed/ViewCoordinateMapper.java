/*
 * Fills values with a 4x4 form of a view's global transform, shifted by the difference between its
 * root view's window and screen locations; the Matrix and int array are reused as scratch space.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewCoordinateMapper {
    public static final ViewCoordinateMapper INSTANCE = new ViewCoordinateMapper();

    public final void mapToScreen(View view, float[] values, Matrix matrix, int[] location) {
        View parent = view;
        matrix.reset();
        parent.transformMatrixToGlobal(matrix);
        // Stops at the topmost ancestor that is still a View, since the chain ends at a non-View
        // parent or null.
        while (true) {
            ViewParent viewParent = parent.getParent();
            if (!(viewParent instanceof View)) {
                break;
            } else {
                parent = (View) viewParent;
            }
        }
        parent.getLocationOnScreen(location);
        int screenX = location[0];
        int screenY = location[1];
        parent.getLocationInWindow(location);
        // For example, a root at screen (0, 100) and window (0, 0) adds a shift of (0, -100).
        matrix.postTranslate(location[0] - screenX, location[1] - screenY);
        ImageUtils.matrixToFloat4x4(matrix, values);
    }
}
