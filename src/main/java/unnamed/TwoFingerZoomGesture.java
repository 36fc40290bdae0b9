/*
 * Detects map zoom from touch input in two modes chosen by the rotating flag. The normal mode
 * measures the spread of all pointers around the initial focus; the other mode measures only
 * vertical spread around focusPoint. handleTouchEvent updates the flag and feeds both the base
 * detector and a GestureDetector, and the base detector calls processGesture. processGesture
 * either drives the map while tracking, or checks settings and speed thresholds before calling
 * startTracking. stopTracking re-enables the gesture that was disabled at start and may launch a
 * fling zoom animation.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Iterator;

public final class TwoFingerZoomGesture extends VelocityGestureDetector {
    /**
     * One static set is returned by createPointerSet for every instance, so any change to it
     * affects all detectors.
     */
    public static final HashSet ZOOM_POINTER_COUNTS = new HashSet();
    public float currentSpan;
    public float initialSpan;
    public float lastScale;
    public final GestureDetector multiTapDetector;
    public float scaleDelta;
    public float scaleThreshold;
    public float scaleFactor;
    public boolean rotating;
    public float spanDeltaX;
    public float spanDeltaY;
    public PointF focusPoint;
    public boolean zoomingOut;

    public TwoFingerZoomGesture(Context context, org.maplibre.android.gestures.a gesturesManager) {
        super(context, gesturesManager);
        // Every touch event also reaches this GestureDetector, whose listener holds a reference
        // back to this detector.
        this.multiTapDetector = new GestureDetector(context, new MultiTargetGestureListener(this, 3));
    }

    static {
        ZOOM_POINTER_COUNTS.add(1);
        ZOOM_POINTER_COUNTS.add(15);
    }

    @Override
    public final HashSet createPointerSet() {
        return ZOOM_POINTER_COUNTS;
    }

    @Override
    public final void resetState() {
        // Setting initialSpan to 0 makes the next processGesture capture the current span as the
        // starting span.
        this.initialSpan = 0.0f;
        this.scaleDelta = 0.0f;
        this.currentSpan = 0.0f;
        this.lastScale = 0.0f;
        this.scaleFactor = 1.0f;
    }

    @Override
    public final int getGestureType() {
        return this.isTracking && !this.rotating ? 2 : 1;
    }

    @Override
    public final boolean shouldStart() {
        // On top of the base rule, the normal mode may start with fewer than two pointers.
        return super.shouldStart() || (!this.rotating && this.pointerSet.size() < 2);
    }

    @Override
    public final boolean handleTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        if (this.rotating) {
            // Codes 5 and 3 are MotionEvent ACTION_POINTER_DOWN and ACTION_CANCEL. Either one
            // interrupts an active gesture, or clears rotating when no gesture is tracking.
            // ACTION_UP (1) clears rotating only when not tracking.
            if (actionMasked != 5 && actionMasked != 3) {
                if (!this.isTracking && actionMasked == 1) {
                    this.rotating = false;
                }
            } else if (this.isTracking) {
                this.interrupted = true;
            } else {
                this.rotating = false;
            }
        }
        boolean handled = super.handleTouchEvent(event);
        // The base result and the GestureDetector result are ORed, so either one can mark the
        // event handled.
        return this.multiTapDetector.onTouchEvent(event) | handled;
    }

    @Override
    public final boolean processGesture() {
        boolean handled = false;
        // A second pointer arriving while tracking in rotating mode ends the gesture without
        // zooming.
        if (this.isTracking && this.rotating && this.pointerSet.size() > 1) {
            stopTracking();
            return false;
        }
        PointF pointF;
        if (this.rotating) {
            pointF = this.focusPoint;
        } else {
            pointF = this.initialFocus;
        }
        this.spanDeltaX = 0.0f;
        this.spanDeltaY = 0.0f;
        // Each span is twice the summed absolute offsets of the pointers from the focus. Example:
        // pointers at x 100 and x 300 around focus x 200 give spanDeltaX 400. With equal y values,
        // currentSpan is hypot(400, 0) = 400.
        for (int i = 0; i < this.pointerSet.size(); i++) {
            this.spanDeltaX += Math.abs(this.currentEvent.getX(i) - pointF.x);
            this.spanDeltaY += Math.abs(this.currentEvent.getY(i) - pointF.y);
        }
        this.spanDeltaX *= 2.0f;
        this.spanDeltaY *= 2.0f;
        if (this.rotating) {
            // In rotating mode only the vertical spread counts.
            this.currentSpan = this.spanDeltaY;
        } else {
            this.currentSpan = (float) Math.hypot(this.spanDeltaX, this.spanDeltaY);
        }
        if (this.initialSpan == 0.0f) {
            this.initialSpan = this.currentSpan;
        }
        this.scaleDelta = Math.abs(this.initialSpan - this.currentSpan);
        float scale;
        if (this.rotating) {
            // Moving above the focus while the span shrinks, or below it while the span grows,
            // counts as zooming in. Example: lastScale 100 and currentSpan 120 below the focus
            // give abs 0.1 and scale 1.1.
            boolean zoomingIn = this.currentEvent.getY() < this.focusPoint.y && this.currentSpan < this.lastScale
                    || this.currentEvent.getY() > this.focusPoint.y && this.currentSpan > this.lastScale;
            float abs = Math.abs(1.0f - (this.currentSpan / this.lastScale)) * 0.5f;
            if (this.lastScale <= 0.0f) {
                scale = 1.0f;
            } else if (zoomingIn) {
                scale = abs + 1.0f;
            } else {
                scale = 1.0f - abs;
            }
        } else {
            if (this.lastScale > 0.0f) {
                // This is the ratio of consecutive spans. Example: spans of 400 then 440 give 1.1,
                // so zoomingOut stays false.
                scale = this.currentSpan / this.lastScale;
            } else {
                scale = 1.0f;
            }
        }
        this.scaleFactor = scale;
        this.zoomingOut = this.scaleFactor < 1.0f;
        if (this.isTracking && this.currentSpan > 0.0f) {
            ZoomHandler zoomHandler = (ZoomHandler) this.handler;
            ZoomContext zoomContext = zoomHandler.context;
            ZoomTracker tracker = zoomContext.tracker;
            org.maplibre.android.maps.l map = zoomContext.map;
            GestureSettings settings = zoomContext.settings;
            tracker.onMoveStarted(1);
            PointF focalPointF = zoomHandler.getFocalPointF(this);
            if (zoomHandler.singleFinger) {
                // Single-pointer zoom follows the vertical distance from the focal point.
                double distance = Math.abs(this.currentEvent.getY() - zoomContext.focalPoint.y);
                // Example: a finger 500 px above the focal point on a 2000 px screen gives
                // zoomDelta 500 / 2000 × 4 = 1.0. A startZoom of 10 then becomes 9 before it is
                // multiplied by zoomRate.
                boolean zoomOut = this.currentEvent.getY() < zoomContext.focalPoint.y;
                double zoomDelta = (distance - 0.0) / (zoomHandler.screenHeight - 0.0) * 4.0 + 0.0;
                double startZoom = zoomHandler.startZoom;
                map.k((zoomOut ? startZoom - zoomDelta : startZoom + zoomDelta) * settings.zoomRate, focalPointF);
            } else {
                // The scale factor goes through a logarithm with base π/2 and is multiplied by
                // 0.65 (the float 0.65 widened). Example: scaleFactor 1.1 gives ln 1.1 / ln(π/2) ≈
                // 0.211, about 0.137 after the 0.65 factor and before zoomRate.
                map.l(Math.log(this.scaleFactor) / Math.log(1.5707963267948966) * 0.6499999761581421 * settings.zoomRate, focalPointF);
            }
            Iterator it = zoomContext.listeners.iterator();
            if (it.hasNext()) {
                throw ToastUtil.nextError(it);
            }
            // lastDelta keeps this event's span change for the fling check in stopTracking.
            zoomHandler.lastDelta = Math.abs(this.currentSpan - this.lastScale);
            handled = true;
        } else if (hasPointerCount(this.rotating ? 15 : 1) && this.scaleDelta >= this.scaleThreshold) {
            ZoomHandler zoomHandler = (ZoomHandler) this.handler;
            ZoomContext zoomContext = zoomHandler.context;
            org.maplibre.android.maps.l map = zoomContext.map;
            GestureSettings settings = zoomContext.settings;
            boolean singleFinger = this.pointerSet.size() == 1;
            zoomHandler.singleFinger = singleFinger;
            check: {
                if (settings.zoomEnabled) {
                    if (singleFinger) {
                        // Single-pointer zoom requires quickZoomEnabled and disables the
                        // RotateGesture; stopTracking enables it again.
                        if (!settings.quickZoomEnabled) {
                            break check;
                        }
                        RotateGesture rotateGesture = zoomContext.gestures.h;
                        rotateGesture.enabled = false;
                        if (rotateGesture.isTracking) {
                            rotateGesture.interrupted = true;
                        }
                    } else {
                        float lastScale = this.lastScale;
                        if (!(lastScale > 0.0f)) {
                            break check;
                        }
                        float currentSpan = this.currentSpan;
                        double eventTime = this.currentEvent.getEventTime();
                        double previousEventTime = this.previousEvent.getEventTime();
                        if (eventTime == previousEventTime) {
                            break check;
                        }
                        // Speed is span change per millisecond of event time; equal times are
                        // rejected first so this never divides by zero. Example: 30 px over 10 ms
                        // gives 3.
                        double speed = Math.abs(currentSpan - lastScale) / (eventTime - previousEventTime);
                        if (speed < zoomHandler.minScaleSpeed) {
                            break check;
                        }
                        ShoveGesture shoveGesture = zoomContext.gestures.e;
                        if (!shoveGesture.isTracking) {
                            // When the shove's rotation delta is above 0.4, a slower scale must
                            // reach minAngledScaleSpeed to start.
                            if (Math.abs(shoveGesture.rotationDelta) > 0.4 && speed < zoomHandler.minAngledScaleSpeed) {
                                break check;
                            }
                            // When rotateDisabledWhileScaling is set, the ShoveGesture is disabled
                            // while scaling; stopTracking enables it again after multi-pointer
                            // zooms.
                            if (settings.rotateDisabledWhileScaling) {
                                ShoveGesture shoveGesture2 = zoomContext.gestures.e;
                                shoveGesture2.enabled = false;
                                if (shoveGesture2.isTracking) {
                                    shoveGesture2.interrupted = true;
                                }
                            }
                        }
                    }
                    // Screen height and starting zoom are captured once at start, and the
                    // single-pointer branch above reuses them while tracking.
                    zoomHandler.screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                    zoomHandler.startZoom = map.d();
                    if (zoomContext.isAnimating()) {
                        map.a();
                    }
                    Iterator it2 = zoomContext.listeners.iterator();
                    if (it2.hasNext()) {
                        throw ToastUtil.nextError(it2);
                    }
                    zoomHandler.lastDelta = Math.abs(this.currentSpan - this.lastScale);
                    handled = true;
                }
            }
            if (handled) {
                startTracking();
            }
        }
        // This is saved on every pass except the early stop, so the next ratio compares
        // consecutive events.
        this.lastScale = this.currentSpan;
        return handled;
    }

    @Override
    public final void stopTracking() {
        super.stopTracking();
        ZoomHandler zoomHandler = (ZoomHandler) this.handler;
        float f = this.velocityX;
        float f2 = this.velocityY;
        boolean z = zoomHandler.singleFinger;
        ZoomContext zoomContext = zoomHandler.context;
        org.maplibre.android.gestures.a gestures = zoomContext.gestures;
        if (z) {
            // Enables the RotateGesture again after single-pointer zooms, and the ShoveGesture
            // otherwise.
            gestures.h.enabled = true;
        } else {
            gestures.e.enabled = true;
        }
        Iterator it = zoomContext.listeners.iterator();
        if (it.hasNext()) {
            throw ToastUtil.nextError(it);
        }
        float abs = Math.abs(f) + Math.abs(f2);
        // A fling zoom needs animation enabled, a combined velocity of at least minFlingVelocity,
        // and a span change large enough relative to that velocity.
        if (zoomContext.settings.zoomAnimationEnabled && !(abs < zoomHandler.minFlingVelocity) && !((zoomHandler.lastDelta / abs) < zoomHandler.minDeltaVelocityRatio)) {
            boolean zoomingOut = this.zoomingOut;
            // The zoom change is 2.5e-4 per unit of combined velocity, capped at 2.5. Example: a
            // velocity sum of 4000 gives 1.0 and a duration of (ln(e^-2 + 1.0) + 2) × 150 ≈ 319
            // ms. A change of 0 gives 0 ms.
            double max = Math.max(0.0d, Math.min(2.5d, abs * 2.5d * 1.0E-4d));
            double zoomBy = zoomingOut ? -max : max;
            double currentZoom = zoomContext.map.d();
            PointF focalPointF = zoomHandler.getFocalPointF(this);
            double abs2 = Math.abs(zoomBy);
            zoomContext.animator = zoomContext.createZoomAnimator(currentZoom, zoomBy, focalPointF, (long) ((Math.log(1.0d / Math.pow(2.718281828459045d, 2.0d) + abs2) + 2.0d) * 150.0d));
            zoomContext.startAnimation(zoomContext.animator);
        } else {
            zoomContext.cancelAnimation();
        }
        // Clears rotating so the next gesture starts in normal mode.
        this.rotating = false;
    }
}
