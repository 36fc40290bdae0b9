/*
 * Adapts an Android Drawable to the Painter drawing contract. The constructor records the
 * drawable's intrinsic size in state and sizes its bounds when both dimensions are known.
 * onRemembered attaches a lazily built callback, makes the drawable visible and starts it if it
 * animates. onAbandoned and onForgotten undo those steps. Alpha, color filter and layout direction
 * are passed straight to the drawable. onDraw stretches the drawable to the draw scope's size and
 * draws it between a canvas save and restore.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public final class DrawablePainter extends Painter implements Startable2 {
    public final Drawable drawable;
    public final MutableState2 redrawTick;
    public final MutableState2 intrinsicSize;
    public final LazyValue callback;

    public DrawablePainter(Drawable drawable) {
        this.drawable = drawable;
        // Starts at 0. onDraw reads this state but ignores the value, so only the read itself
        // matters there.
        this.redrawTick = StateFactory.mutableStateOf(0);
        LazyAccess sharedLazy = LazyConstants.lazyValue;
        // 9205357640488583168L packs NaN as both width and height
        long size = drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0 ? DiffContents.sizeOf(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) : 9205357640488583168L;
        this.intrinsicSize = StateFactory.mutableStateOf(new PackedSize2(size));
        // The callback is only built on its first getValue, which happens in onRemembered.
        this.callback = new LazyValue(new DispatchingCallable(this, 7));
        // A negative intrinsic width or height leaves the bounds unset here. onDraw sets them
        // again from the scope size anyway.
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public final void onRemembered() {
        Drawable drawable = this.drawable;
        drawable.setCallback((Drawable.Callback) this.callback.getValue());
        drawable.setVisible(true, true);
        if (!(drawable instanceof Animatable)) {
            return;
        }
        ((Animatable) drawable).start();
    }

    @Override
    public final boolean applyAlpha(float f) {
        // Maps the 0..1 fraction to a 0..255 alpha, clamping values outside that range. For
        // example, 1.2 gives 306, which becomes 255.
        int alpha = ButtonContent.clamp(DiffCallbackBase.round(f * 255.0f), 0, 255);
        this.drawable.setAlpha(alpha);
        return true;
    }

    @Override
    public final boolean applyColorFilter(ColorFilterWrapper colorFilter) {
        // A null wrapper passes null, which clears any filter on the drawable.
        ColorFilter filter = colorFilter != null ? colorFilter.nativeFilter : null;
        this.drawable.setColorFilter(filter);
        return true;
    }

    @Override
    public final void applyLayoutDirection(TextDirection txtDirection) {
        txtDirection.getClass();
        // Ltr maps to 0 and Rtl to 1. Any other value goes to throwUnsupported and returns before
        // setLayoutDirection is called.
        int direction = 1;
        switch (txtDirection) {
            case Ltr:
                direction = 0;
                break;
            case Rtl:
                break;
            default:
                ErrorLogger.throwUnsupported();
                return;
        }
        this.drawable.setLayoutDirection(direction);
    }

    @Override
    public final void onForgotten() {
        // Forgetting and abandoning share one teardown path.
        onAbandoned();
    }

    @Override
    public final void onAbandoned() {
        Drawable drawable = this.drawable;
        // Animation is stopped before the drawable is hidden and its callback detached, which is
        // the reverse of onRemembered.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        drawable.setVisible(false, false);
        drawable.setCallback(null);
    }

    @Override
    public final long getIntrinsicSize() {
        return ((PackedSize2) this.intrinsicSize.getValue()).packed;
    }

    @Override
    public final void onDraw(DrawScope2 scope) {
        scope.getClass();
        CanvasOps canvasOps = scope.getDensityScope().getCanvas();
        ((Number) this.redrawTick.getValue()).intValue();
        Drawable drawable = this.drawable;
        // Bounds are reset on every draw to the rounded scope size, so the drawable fills the area
        // it is drawn into.
        drawable.setBounds(0, 0, DiffCallbackBase.round(PackedSize2.width(scope.getSize())), DiffCallbackBase.round(PackedSize2.height(scope.getSize())));
        // The restore in finally balances the save even if draw throws.
        try {
            canvasOps.save();
            Canvas defaultCanvas = CanvasDefaults.defaultCanvas;
            // This cast assumes the scope's canvas is an AndroidCanvasOps that exposes the
            // platform Canvas.
            drawable.draw(((AndroidCanvasOps) canvasOps).canvas);
        } finally {
            canvasOps.restore();
        }
    }
}
