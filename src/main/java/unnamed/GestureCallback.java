/*
 * Pointer gesture callbacks: down and move get two pointers and a point, up gets one pointer,
 * cancel gets nothing.
 */
package unnamed;

import android.graphics.PointF;

public interface GestureCallback {
    void onPointerDown(MediaUtils pointer1, Pointer pointer2, PointF point3);

    void onPointerMove(MediaUtils pointer1, Pointer pointer2, PointF point3);

    void onPointerUp(MediaUtils pointer1);

    void onCancel();
}
