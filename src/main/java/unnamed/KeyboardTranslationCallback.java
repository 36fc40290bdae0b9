/*
 * Keeps a view visually in place during an inset animation that moves it. onPrepare records its
 * screen Y, and onStart measures the new Y and translates the view back by the difference.
 * onProgress then scales that translation toward zero by the IME animation's interpolated
 * fraction, and onEnd clears it. The callbacks depend on that order, since onStart reads
 * startScreenY and onProgress reads currentTranslationY.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;
import java.util.List;

// Insets-animation callback that offsets the view by its on-screen position change and eases
// that offset back to zero while an IME animation runs.
public final class KeyboardTranslationCallback extends ValueReader {
    public final View view;

    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the Y coordinate.
     */
    public final int[] screenLocation;

    public int startScreenY;

    public int currentTranslationY;

    public KeyboardTranslationCallback(View view) {
        super(0);
        this.view = view;
        this.screenLocation = new int[2];
    }

    @Override
    public final void onEnd(InsetsAnimation animation) {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void onPrepare(InsetsAnimation animation) {
        View view = this.view;
        int[] location = this.screenLocation;
        view.getLocationOnScreen(location);
        this.startScreenY = location[1];
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List animations) {
        Iterator iterator = animations.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            InsetsAnimation running = (InsetsAnimation) next;
            // 8 is the IME inset type mask
            if ((running.impl.getTypeMask() & 8) != 0) {
                // Only the first running animation with the IME bit moves the view; the insets are
                // returned unchanged either way.
                float translationY = Interpolation.lerp(this.currentTranslationY, running.impl.getInterpolatedFraction(), 0);
                this.view.setTranslationY(translationY);
                return insets;
            }
        }

        return insets;
    }

    @Override
    public final TaggedHolder onStart(InsetsAnimation animation, TaggedHolder bounds) {
        View view = this.view;
        int[] location = this.screenLocation;
        view.getLocationOnScreen(location);
        int endScreenY = this.screenLocation[1];
        // E.g. Y 1200 before and 800 after gives 400, so the view is first drawn back at its old
        // spot.
        this.currentTranslationY = this.startScreenY - endScreenY;
        view.setTranslationY((float) currentTranslationY);
        return bounds;
    }
}
