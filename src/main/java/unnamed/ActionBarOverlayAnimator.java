/*
 * Runnable that cancels or resets via the overlay's b() and then animates the overlay's d view
 * vertically, keeping the animator in w with listener x; mode 0 targets translation 0, and any
 * other mode targets minus d's own height.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarOverlayAnimator implements Runnable {
    public final int mode;
    public final ActionBarOverlayLayout overlay;

    public ActionBarOverlayAnimator(ActionBarOverlayLayout overlayLayout, int mode) {
        this.mode = mode;
        this.overlay = overlayLayout;
    }

    @Override
    public void run() {
        int mode = this.mode;
        ActionBarOverlayLayout overlay = this.overlay;
        switch (mode) {
            case 0:
                overlay.b();
                overlay.w = overlay.d.animate().translationY(0.0F).setListener(overlay.x);
                return;
            default:
                overlay.b();
                // Example: with d 56 px tall, every non-zero mode animates translationY to -56.
                overlay.w = overlay.d.animate().translationY(-overlay.d.getHeight()).setListener(overlay.x);
                return;
        }
    }
}
