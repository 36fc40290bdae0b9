/*
 * Clips a view to its outline, or, when canvas clipping is set, turns outline clipping off and
 * redraws the view instead; the constructor installs the outline provider first.
 */
package unnamed;

import android.view.View;

public final class OutlineClipModifier extends ClipStrategy {
    public OutlineClipModifier(ClippableView view) {
        setupOutlineProvider(view);
    }

    private final void setupOutlineProvider(View view) {
        view.setOutlineProvider(new ClipOutlineProvider(this));
    }

    @Override
    public final void applyClip(ClippableView view) {
        view.setClipToOutline(!canvasClipping);
        if (canvasClipping) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override
    public final boolean usesCanvasClipping() {
        return canvasClipping;
    }
}
