/*
 * Turns a Drawable's current state into a Bitmap wrapped by TransformUtils.obtain, together with
 * the pool that may later take the bitmap back. A BitmapDrawable lends its own bitmap, an
 * Animatable yields null, and anything else is drawn into a cleared ARGB_8888 bitmap taken from
 * the caller's pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.concurrent.locks.Lock;

public abstract class DrawableToBitmap {
    public static final NoOpBitmapTarget defaultOptions = new NoOpBitmapTarget();

    public static TransformUtils convert(BitmapPool bitmapPool, Drawable drawable, int i, int i2) {
        Drawable current = drawable.getCurrent();
        boolean z = false;
        Bitmap bitmap = null;
        if (current instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) current).getBitmap();
        } else if (!(current instanceof Animatable)) {
            // Integer.MIN_VALUE only blocks drawing when the drawable also lacks a positive
            // intrinsic size on that axis; the bitmap then stays null. Level 5 is Log.WARN.
            if (i == Integer.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    current.toString();
                }
            } else if (i2 != Integer.MIN_VALUE || current.getIntrinsicHeight() > 0) {
                // A positive intrinsic size wins over the request: intrinsic width -1 with i = 200
                // gives 200, while intrinsic 48 gives 48.
                int intrinsicWidth = current.getIntrinsicWidth() > 0 ? current.getIntrinsicWidth() : i;
                int intrinsicHeight = current.getIntrinsicHeight() > 0 ? current.getIntrinsicHeight() : i2;
                // Drawing runs under the shared BitmapDrawLock, so it never overlaps other code
                // holding the same lock.
                Lock lock = BitmapDrawLock.lock;
                lock.lock();
                Bitmap bitmap2 = bitmapPool.getDirty(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                try {
                    bitmap2.eraseColor(0);
                    Canvas canvas = new Canvas(bitmap2);
                    current.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                    current.draw(canvas);
                    canvas.setBitmap(null);
                    bitmap = bitmap2;
                } finally {
                    lock.unlock();
                }
            } else if (Log.isLoggable("DrawableToBitmap", 5)) {
                current.toString();
            }
            // Only bitmaps drawn here may go back to the caller's pool
            z = true;
        }
        if (!z) {
            // Borrowed bitmaps, and the null from an Animatable, get the no-op target, so
            // releasing the result never hands them to the caller's pool.
            bitmapPool = defaultOptions;
        }
        return TransformUtils.obtain(bitmapPool, bitmap);
    }
}
