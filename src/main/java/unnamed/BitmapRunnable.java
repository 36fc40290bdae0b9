/*
 * Packages, as a Runnable, one call that passes a stored bitmap and its BitmapTarget to a
 * BitmapHandler. The call happens when run executes.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapRunnable implements Runnable {
    public final BitmapHandler target;
    public final Bitmap bitmap;
    public final BitmapTarget callback;
    /**
     * Both switch branches make the same handle call, so the value of kind does not change what
     * run does.
     */
    public final int kind;

    public BitmapRunnable(BitmapHandler handler, Bitmap bitmap, BitmapTarget bitmapTarget, int i) {
        this.kind = i;
        this.target = handler;
        this.bitmap = bitmap;
        this.callback = bitmapTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        BitmapTarget bitmapTarget = this.callback;
        Bitmap bitmap = this.bitmap;
        BitmapHandler handler = this.target;
        switch (kind) {
            case 0:
                handler.handle(bitmap, bitmapTarget);
                return;
            default:
                handler.handle(bitmap, bitmapTarget);
                return;
        }
    }
}
