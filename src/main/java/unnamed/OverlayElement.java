/*
 * Base for an editor overlay item that keeps a Matrix, takes its bounds from a BoundsProvider and
 * mirrors them into a BoundsPresenter obtained through lazyPresenter. A pointer down writes the
 * new bounds and notifies the attached OverlayHost, and moves are forwarded to the host. On
 * pointer up, the current bounds are compared with the start bounds in startBoundsHolder; if they
 * differ, a BoundsChangeAction is recorded with the VideoEditorActivity's undo manager. Subclasses
 * supply drawing, hit testing, bounds invalidation and the transformer, and each host call is
 * skipped while overlayView is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.zoho.quartz.editor.ui.VideoEditorActivity;

public abstract class OverlayElement implements TransformTarget, GestureCallback {
    public final Context context;
    public final BoundsProvider boundsProvider;
    public final Matrix matrix;
    public OverlayHost overlayView;
    public SourceItem2 gestureDetector;
    public DraggableTimelineItem controller;
    public MixedStateHolder startBoundsHolder;
    public boolean isPressed;
    public final LazyValue lazyPresenter;
    public boolean isActive;

    public OverlayElement(Context context, BoundsProvider boundsProvider) {
        // getClass on each argument throws NullPointerException for null, before any field is set.
        context.getClass();
        boundsProvider.getClass();
        this.context = context;
        this.boundsProvider = boundsProvider;
        this.matrix = new Matrix();
        // Only the factory is made here. The presenter comes from lazyPresenter.getValue() when
        // bounds are applied or committed.
        DispatchingCallable presenterFactory = new DispatchingCallable(this, 20);
        this.lazyPresenter = new LazyValue(presenterFactory);
    }

    public abstract void drawOverlay(Canvas canvas);

    public abstract void drawContent(Canvas canvas);

    public abstract boolean containsPoint(float f, float f2);

    public abstract void invalidateBounds();

    public abstract ElementTransformer getTransformer();

    public void onActivated() {
    }

    public void onDeactivated() {
    }

    public void onBoundsUpdated() {
    }

    @Override
    public final void onPointerDown(MediaUtils pointer, ElementBounds bounds, PointF anchorPoint) {
        pointer.getClass();
        bounds.getClass();
        anchorPoint.getClass();
        // Pointer down always applies the incoming bounds with refresh on, so the host and
        // onBoundsUpdated see them at once.
        applyBounds(bounds, true);
    }

    @Override
    public final void onPointerMove(MediaUtils pointer, ElementBounds bounds, PointF anchorPoint) {
        pointer.getClass();
        bounds.getClass();
        anchorPoint.getClass();
        OverlayHost host = this.overlayView;
        if (host != null) {
            host.onElementDragged(this, pointer, bounds, anchorPoint);
        }
    }

    @Override
    public final void onPointerUp(MediaUtils pointer) {
        OverlayHost host = this.overlayView;
        if (host != null) {
            host.onGestureFinished(this);
        }
        MixedStateHolder mixedStateHolder = this.startBoundsHolder;
        if (mixedStateHolder != null) {
            // target holds the bounds recorded for the gesture's start. If they equal the current
            // bounds, nothing moved and no undo entry is made.
            ElementBounds startBounds = (ElementBounds) mixedStateHolder.target;
            if (startBounds != null) {
                OverlayElement overlayElement = (OverlayElement) mixedStateHolder.buffer;
                BoundsProvider provider = overlayElement.boundsProvider;
                if (startBounds.equals(provider.getBounds())) {
                    return;
                }
                ElementBounds previousBounds = (ElementBounds) mixedStateHolder.target;
                if (previousBounds == null) {
                    // A null target here, or in the outer branch below, throws through
                    // throwUninitializedProperty with the name startBounds.
                    MediaUtils2.throwUninitializedProperty("startBounds");
                    throw null;
                }
                // The action gets the recorded start bounds and a copy() of the current ones,
                // taken after the comparison above.
                ElementBounds currentBounds = provider.getBounds().copy();
                BoundsChangeAction action = new BoundsChangeAction(overlayElement, previousBounds, currentBounds);
                MultiRoleTask multiRoleTask = ((VideoEditorActivity) mixedStateHolder.counter).undoRedoManager;
                multiRoleTask.getClass();
                multiRoleTask.updateSelection(action, false);
                return;
            }
            MediaUtils2.throwUninitializedProperty("startBounds");
            throw null;
        }
    }

    @Override
    public final void onCancel() {
        MixedStateHolder mixedStateHolder = this.startBoundsHolder;
        if (mixedStateHolder != null) {
            // Cancel replaces the recorded start bounds with a copy() of the current ones. The
            // next pointer up therefore compares against the bounds the cancelled gesture left.
            ElementBounds bounds = ((OverlayElement) mixedStateHolder.buffer).boundsProvider.getBounds().copy();
            mixedStateHolder.target = bounds;
        }
        OverlayHost host = this.overlayView;
        if (host != null) {
            host.onGestureCancelled(this);
        }
    }

    @Override
    public final void transformPoints(float[] points) {
        points.getClass();
        // mapPoints reads the array as x,y pairs and overwrites them in place with the mapped
        // values.
        this.matrix.mapPoints(points);
    }

    @Override
    public final MediaUtils findChildAt(ElementBounds bounds, float packedX, float packedY, float eventTime) {
        bounds.getClass();
        // Hit testing is delegated to the subclass's transformer with the same arguments.
        return getTransformer().hitTest(bounds, packedX, packedY, eventTime);
    }

    /**
     * Writes the bounds into the provider and the presenter's state. With refreshOverlay true it
     * also notifies the host and then calls onBoundsUpdated; with false it only updates that
     * state.
     */
    public final void applyBounds(ElementBounds bounds, boolean refreshOverlay) {
        bounds.getClass();
        this.boundsProvider.getBounds().set(bounds);
        BoundsPresenter presenter = (BoundsPresenter) this.lazyPresenter.getValue();
        presenter.getClass();
        presenter.boundsState.update(bounds);
        if (refreshOverlay) {
            OverlayHost host = this.overlayView;
            if (host != null) {
                host.onElementChanged(this);
            }
            onBoundsUpdated();
        }
    }

    public void commitBounds() {
        // invalidateBounds runs first, so the presenter receives the provider's bounds after the
        // subclass hook has run. The host is not notified here.
        invalidateBounds();
        BoundsPresenter presenter = (BoundsPresenter) this.lazyPresenter.getValue();
        ElementBounds bounds = this.boundsProvider.getBounds();
        presenter.getClass();
        bounds.getClass();
        presenter.boundsState.update(bounds);
    }

    public final void refreshOverlay() {
        // Runs the same invalidation as commitBounds, but notifies the host instead of updating
        // the presenter.
        invalidateBounds();
        OverlayHost host = this.overlayView;
        if (host != null) {
            host.onElementChanged(this);
        }
    }

    public final float getOverlayScale() {
        OverlayHost host = this.overlayView;
        if (host != null) {
            return host.getOverlayScaleFactor();
        }
        // With no host attached, 1.0 leaves sizes unscaled.
        return 1.0f;
    }
}
