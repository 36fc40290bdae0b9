/*
 * Draws an indeterminate progress indicator: the drawing delegate paints a track, then one
 * indicator for each segment in the shared AnimationState. When the system animator duration scale
 * is zero and a static drawable is set, drawing and visibility changes go to that static drawable
 * instead, tinted with the first indicator colour. setVisible keeps the segment state in step: it
 * resets the state while the drawable is not running and starts it when the drawable is made
 * visible with animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;

import java.util.ArrayList;

public final class IndeterminateIndicatorDrawable extends IndeterminateDrawableBase {
    public IndicatorDrawingDelegate drawingDelegate;
    /**
     * Segment list that draw iterates; setVisible resets and starts it.
     */
    public AnimationState animationState;
    public StaticVectorDrawable staticDrawable;

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        boolean isFullscreen;
        // Skips drawing for empty bounds, an invisible drawable or an empty canvas clip, since
        // getClipBounds returns false in that last case.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(this.clipRect)) {
            // A duration scale of zero means animations are off in system settings; the static
            // drawable then stands in for the animated one.
            if (this.animatorSpec != null && Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
                StaticVectorDrawable staticVectorDrawable = this.staticDrawable;
                if (staticVectorDrawable != null) {
                    staticVectorDrawable.setBounds(getBounds());
                    this.staticDrawable.setTint(this.indicatorSpec.colors[0]);
                    this.staticDrawable.draw(canvas);
                    return;
                }
            }
            canvas.save();
            DrawingCanvasHelper drawingCanvasHelper = this.drawingDelegate;
            Rect bounds = getBounds();
            float offset = getOffset();
            ValueAnimator showAnimator = this.showAnimator;
            // The delegate is told whether the show or hide animator is currently running when it
            // draws the track.
            boolean hiding = false;
            boolean showing = showAnimator != null && showAnimator.isRunning();
            ValueAnimator hideAnimator = this.hideAnimator;
            if (hideAnimator != null && hideAnimator.isRunning()) {
                hiding = true;
            }
            drawingCanvasHelper.drawTrack(canvas, bounds, offset, showing, hiding);
            IndicatorSpec indicatorSpec = this.indicatorSpec;
            int animationType = indicatorSpec.animationType;
            int strokeWidth = this.strokeWidth;
            if ((indicatorSpec instanceof WindowBounds) && ((WindowBounds) indicatorSpec).fullscreen) {
                isFullscreen = true;
            } else {
                isFullscreen = false;
            }
            // Fullscreen specs with animation type 0 that are not showing get the whole track,
            // fraction 0 to 1, drawn as one segment instead of per-gap pieces.
            boolean drawFullTrack = isFullscreen && animationType == 0 && !indicatorSpec.isShowing(false);
            Paint paint = this.paint;
            if (drawFullTrack) {
                this.drawingDelegate.drawSegment(canvas, paint, 0.0f, 1.0f, indicatorSpec.gapSize, strokeWidth, 0);
            } else if (isFullscreen) {
                AnimationState animationState = this.animationState;
                SegmentState firstSegment = (SegmentState) ((ArrayList) animationState.segments).get(0);
                SegmentState lastSegment = (SegmentState) ListUtil.getElement(1, (ArrayList) animationState.segments);
                canvas.save();
                canvas.rotate(lastSegment.rotation);
                this.drawingDelegate.drawSegment(canvas, paint, lastSegment.startFraction, firstSegment.endFraction + 1.0f, indicatorSpec.gapSize, strokeWidth, animationType);
                canvas.restore();
            }
            // Each segment's time is refreshed before it is drawn. In the per-gap fullscreen case,
            // each later segment also gets a track piece from the previous segment's start to its
            // own end.
            for (int index = 0; index < ((ArrayList) this.animationState.segments).size(); index++) {
                SegmentState segmentState = (SegmentState) ((ArrayList) this.animationState.segments).get(index);
                segmentState.time = getCurrentTime();
                this.drawingDelegate.drawIndicator(canvas, paint, segmentState, this.strokeWidth);
                if (index > 0 && !drawFullTrack && isFullscreen) {
                    SegmentState previousSegment = (SegmentState) ((ArrayList) this.animationState.segments).get(index - 1);
                    this.drawingDelegate.drawSegment(canvas, paint, previousSegment.startFraction, segmentState.endFraction, indicatorSpec.gapSize, strokeWidth, animationType);
                }
            }
            // Balances the save made before the track was drawn.
            canvas.restore();
        }
    }

    @Override // unnamed.IndeterminateDrawableBase
    public final boolean setVisible(boolean visible, boolean restart, boolean animate) {
        boolean result = super.setVisible(visible, restart, animate);
        // With animations off, the static drawable's visibility result replaces the base class
        // result, and the segment state is left untouched.
        if (this.animatorSpec != null && Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
            StaticVectorDrawable staticVectorDrawable = this.staticDrawable;
            if (staticVectorDrawable != null) {
                return staticVectorDrawable.setVisible(visible, restart);
            }
        }
        // Resetting only when not running leaves a running animation's segments alone; a later
        // start then begins from the reset state.
        if (!isRunning()) {
            this.animationState.reset();
        }
        if (visible && animate) {
            this.animationState.start();
        }
        return result;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        // Width and height both come from the delegate's preferred size, so the intrinsic size is
        // square.
        return this.drawingDelegate.getPreferredSize();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.drawingDelegate.getPreferredSize();
    }

    public IndeterminateIndicatorDrawable(Context context, IndicatorSpec indicatorSpec) {
        super(context, indicatorSpec);
    }
}
