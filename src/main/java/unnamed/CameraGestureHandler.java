/*
 * Turns touch input on a scene view into camera motion through a lazily created CameraManipulator,
 * and can animate the camera to a new orbit position. A down event seeds the manipulator with the
 * camera's current position, target, scale and view size. Move events are first collected as
 * snapshots until they settle a gesture mode: 0 for a one-pointer drag, 2 for moving a two-pointer
 * midpoint, 1 for a change in span. Later moves drive the manipulator and enable the recenter
 * icons. The constructor registers the handler as a frame listener, so onFrame either applies a
 * running animation or updates the manipulator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.PathInterpolator;

import com.google.android.filament.utils.Float2;
import com.google.android.filament.utils.Float3;
import com.google.android.filament.utils.VectorKt;
import com.zoho.creator.ui.ar.ARViewerFragment;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * Gesture state (baseline snapshot, sample lists, mode) lives from one down event to the next up
 * or cancel event, which both reset it.
 */
public final class CameraGestureHandler implements FrameListener2 {
    public final o0e sceneView;
    /**
     * Baseline for the next move delta; when null, the next matching move event only stores itself
     * here and moves nothing.
     */
    public GestureSnapshot previousGesture;
    public final BaseNode2 camera;
    public final LazyValue orbitState;
    /**
     * Each entry is cast to ARViewerFragment in enableRecenterIcons, so anything else added here
     * fails there with a ClassCastException.
     */
    public final ArrayList recenterIcons;
    /**
     * Holds the same two-pointer snapshots as rotationEvents, but is tested for midpoint travel
     * rather than span change.
     */
    public final ArrayList twoPointerEvents;
    public final ArrayList onePointerEvents;
    public final ArrayList rotationEvents;
    /**
     * -1 means no gesture has been settled yet; only in that state are snapshots collected for
     * classification.
     */
    public int gestureMode;
    /**
     * One-pointer drags need at least 2 samples, while the two-pointer tests use a strict
     * greater-than and so need at least 3.
     */
    public final int requiredSamples;
    /**
     * All thresholds come from the platform touch slop; for a slop of 8 px, dragSlop is 8 and the
     * other three are 16.
     */
    public final int dragSlop;
    public final int zoomSlop;
    public final int minPinchDistance;
    public final int panSlop;
    /**
     * Kept so animateToOrbit ignores new requests while this animator reports isRunning.
     */
    public OrbitAnimator activeAnimation;
    
    public CameraGestureHandler(@NotNull Context context, @NotNull o0e sceneView) {
        super();
        this.sceneView = sceneView;
        this.camera = sceneView.getScene().cameraNode;
        this.recenterIcons = new ArrayList(1);
        this.twoPointerEvents = new ArrayList();
        this.onePointerEvents = new ArrayList();
        this.rotationEvents = new ArrayList();
        this.gestureMode = -1;
        this.requiredSamples = 2;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.dragSlop = viewConfiguration.getScaledTouchSlop();
        this.zoomSlop = viewConfiguration.getScaledTouchSlop() * 2;
        this.minPinchDistance = viewConfiguration.getScaledTouchSlop() * 2;
        this.panSlop = viewConfiguration.getScaledTouchSlop() * 2;
        // The contains check keeps the handler from being registered twice, which would run
        // onFrame twice per frame.
        ArrayList frameListeners = sceneView.getScene().frameListeners;
        if(!frameListeners.contains(this)) {
            frameListeners.add(this);
        }
        // The manipulator is built on first getValue(), which the first down event triggers.
        this.orbitState = new LazyValue(new LazyArProvider(this, 4));
    }
    
    /**
     * Enables the icon view of every registered target; a target whose recenterIconView is unset
     * ends in an exception.
     */
    public final void enableRecenterIcons() {
        for(Object item: this.recenterIcons) {
            RecenterTarget target = (RecenterTarget)item;
            View iconView = ((ARViewerFragment)target).recenterIconView;
            if(iconView == null) {
                MediaUtils2.throwUninitializedProperty("recenterIconView");
                throw null;
            }
            iconView.setEnabled(true);
        }
    }
    
    /**
     * Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel; any other action (such as a
     * second pointer going down) is ignored.
     */
    public final void onTouchEvent(@NotNull TouchEvent touchEvent, @NotNull MotionEvent motionEvent) {
        View sceneView = this.sceneView;
        switch(motionEvent.getActionMasked()) {
            case 0: {
                this.previousGesture = null;
                this.gestureMode = -1;
                this.twoPointerEvents.clear();
                this.onePointerEvents.clear();
                this.rotationEvents.clear();
                // The manipulator is re-seeded on each down event, so any camera change made
                // outside this handler is picked up before the gesture starts.
                Vector6 targetPosition = this.camera.getTargetPosition();
                Vector6 position = this.camera.getWorldPosition();
                CameraManipulator manipulator = (CameraManipulator)this.orbitState.getValue();
                CameraParams params = ((CameraManipulator)this.orbitState.getValue()).settings;
                // The settings' position field gets the camera's world position and its rotation
                // field gets the camera target position.
                params.position = new Float3(position.x, position.y, position.z);
                params.rotation = new Float3(targetPosition.x, targetPosition.y, targetPosition.z);
                params.scale = this.camera.getScale();
                float width = (float)sceneView.getWidth();
                float height = (float)sceneView.getHeight();
                params.translation = new Float2(width, height);
                // speed is twice the half-extent length, i.e. the full bounding-box diagonal; a
                // half extent of (1, 2, 2) has length 3 and gives speed 6.
                float extent = this.camera.boundingBox.getHalfExtent().length();
                params.zoom = 0.001f;
                params.speed = extent * 2f;
                manipulator.configure(params);
                return;
            }
            case 1: 
            // Clears the samples and mode on both up and cancel, and sets the manipulator mode to
            // -1 as well.
            case 3: {
                this.twoPointerEvents.clear();
                this.onePointerEvents.clear();
                this.rotationEvents.clear();
                this.gestureMode = -1;
                this.previousGesture = null;
                ((CameraManipulator)this.orbitState.getValue()).mode = -1;
                return;
            }
            case 2: {
                // Y is flipped so the origin is at the bottom-left; with a height of 1000, a touch
                // at y = 200 becomes 800.
                int height = sceneView.getHeight();
                Float2 firstPoint = new Float2(0f);
                Float2 secondPoint = new Float2(0f);
                GestureSnapshot snapshot = new GestureSnapshot();
                snapshot.firstPointer = firstPoint;
                snapshot.secondPointer = secondPoint;
                // With one pointer both snapshot fields hold the same point; a second pointer then
                // overwrites secondPointer.
                if(motionEvent.getPointerCount() >= 1) {
                    float x = motionEvent.getX(0);
                    float y = (float)height - motionEvent.getY(0);
                    Float2 point = new Float2(x, y);
                    snapshot.firstPointer = point;
                    snapshot.secondPointer = point;
                }
                if(motionEvent.getPointerCount() >= 2) {
                    float x = motionEvent.getX(1);
                    float y = (float)height - motionEvent.getY(1);
                    Float2 point = new Float2(x, y);
                    snapshot.secondPointer = point;
                }
                // If the pointer count no longer matches the settled mode, the baseline is dropped
                // but the mode is kept, so once the count matches again the next move starts a
                // fresh baseline and nothing jumps.
                if(motionEvent.getPointerCount() != 1 && this.gestureMode == 0 || motionEvent.getPointerCount() != 2 && this.gestureMode == 1 || motionEvent.getPointerCount() != 2 && this.gestureMode == 2) {
                    this.previousGesture = null;
                    return;
                }
                // The first usable move after a reset only sets the baseline.
                if(this.previousGesture == null) {
                    this.previousGesture = snapshot;
                    return;
                }
                CameraManipulator manipulator = (CameraManipulator)this.orbitState.getValue();
                int mode = this.gestureMode;
                if(mode == 0) {
                    manipulator.drag(((int)snapshot.midpoint().getX()), ((int)snapshot.midpoint().getY()));
                    this.setCameraPose(manipulator.eye, manipulator.target);
                    this.previousGesture = snapshot;
                    this.enableRecenterIcons();
                    return;
                }
                if(mode == 1) {
                    GestureSnapshot previous = this.previousGesture;
                    previous.getClass();
                    // Spreading the fingers makes spanDelta negative, so -spanDelta grows
                    // zoomDistance; pinching shrinks it.
                    float spanDelta = previous.span() - snapshot.span();
                    manipulator.mode = 2;
                    Float3 target = manipulator.target;
                    Float3 eye = manipulator.eye;
                    float dx = target.getX() - eye.getX();
                    float dy = target.getY() - eye.getY();
                    float dz = target.getZ() - eye.getZ();
                    Float3 offset = new Float3(dx, dy, dz);
                    // The change scales with the current eye-to-target distance: with far 0.01, a
                    // distance of 5 and a span that grew by 10, zoomDistance rises by 0.5.
                    manipulator.zoomDistance += manipulator.settings.far * (((float)Math.sqrt(offset.getX() * offset.getX() + offset.getY() * offset.getY() + offset.getZ() * offset.getZ()))) * (-spanDelta);
                    manipulator.update();
                    Float3 newEye = manipulator.eye;
                    // Unlike setCameraPose, the zoom path moves only the world position and leaves
                    // pivotOffset unchanged.
                    Vector6 worldPosition = this.camera.getWorldPosition();
                    worldPosition.x = newEye.get(0);
                    worldPosition.y = newEye.get(1);
                    worldPosition.z = newEye.get(2);
                    this.camera.setWorldPosition(worldPosition);
                    this.previousGesture = snapshot;
                    this.enableRecenterIcons();
                    return;
                }
                if(mode == 2) {
                    manipulator.drag(((int)snapshot.midpoint().getX()), ((int)snapshot.midpoint().getY()));
                    this.setCameraPose(manipulator.eye, manipulator.target);
                    this.previousGesture = snapshot;
                    this.enableRecenterIcons();
                    return;
                }
                // Unclassified moves are appended with no trimming, so each test compares the very
                // first sample with the latest.
                if(motionEvent.getPointerCount() == 1) {
                    this.onePointerEvents.add(snapshot);
                }
                if(motionEvent.getPointerCount() == 2) {
                    this.twoPointerEvents.add(snapshot);
                    this.rotationEvents.add(snapshot);
                }
                ArrayList onePointer = this.onePointerEvents;
                int required = this.requiredSamples;
                BaseNode2 node;
                // With fewer than two one-pointer samples the drag test is skipped, and the
                // two-pointer tests still run.
                if(onePointer.size() < required) {
                    node = this.camera;
                }
                else {
                    Float2 start = ((GestureSnapshot)ListUtils3.firstElement(onePointer)).midpoint();
                    Float2 end = ((GestureSnapshot)ListUtils3.lastElement(onePointer)).midpoint();
                    Float2 offset = new Float2(start.getX() - end.getX(), start.getY() - end.getY());
                    node = this.camera;
                    if(((float)Math.sqrt(offset.getX() * offset.getX() + offset.getY() * offset.getY())) > ((float)this.dragSlop)) {
                        int x = (int)snapshot.midpoint().getX();
                        int y = (int)snapshot.midpoint().getY();
                        // Elements 0–2 and 4–6 of the camera transform data are passed as the two
                        // axis vectors for the manipulator.
                        float[] values = (float[])node.getTransform().data;
                        Float3 axisX = new Float3(values[0], values[1], values[2]);
                        float[] values2 = (float[])node.getTransform().data;
                        manipulator.setView(x, y, true, axisX, new Float3(values2[4], values2[5], values2[6]));
                        // previousGesture is still null here, so the next matching move only
                        // records the baseline.
                        this.gestureMode = 0;
                        return;
                    }
                }
                ArrayList twoPointer = this.twoPointerEvents;
                // The pan test runs before the pinch test, so a pinch whose midpoint also travels
                // more than panSlop becomes mode 2.
                if(twoPointer.size() > required) {
                    Float2 start = ((GestureSnapshot)ListUtils3.firstElement(twoPointer)).midpoint();
                    Float2 end = ((GestureSnapshot)ListUtils3.lastElement(twoPointer)).midpoint();
                    Float2 offset = new Float2(start.getX() - end.getX(), start.getY() - end.getY());
                    if(((float)Math.sqrt(offset.getX() * offset.getX() + offset.getY() * offset.getY())) > ((float)this.panSlop)) {
                        int x = (int)snapshot.midpoint().getX();
                        int y = (int)snapshot.midpoint().getY();
                        float[] values = (float[])node.getTransform().data;
                        Float3 axisX = new Float3(values[0], values[1], values[2]);
                        float[] values2 = (float[])node.getTransform().data;
                        manipulator.setView(x, y, false, axisX, new Float3(values2[4], values2[5], values2[6]));
                        this.gestureMode = 2;
                        return;
                    }
                }
                ArrayList rotation = this.rotationEvents;
                if(rotation.size() > required) {
                    float startSpan = ((GestureSnapshot)ListUtils3.firstElement(rotation)).span();
                    float endSpan = ((GestureSnapshot)ListUtils3.lastElement(rotation)).span();
                    float minDistance = (float)this.minPinchDistance;
                    // One of the two spans must exceed minPinchDistance and the change must exceed
                    // zoomSlop; with slop 8, spans 100 then 130 differ by 30 > 16 and select mode
                    // 1.
                    if((startSpan > minDistance || endSpan > minDistance) && Math.abs(endSpan - startSpan) > ((float)this.zoomSlop)) {
                        this.gestureMode = 1;
                        // Only the pinch path stores a baseline on selection, so the very next
                        // move already yields a zoom delta.
                        this.previousGesture = snapshot;
                    }
                }
                return;
            }
            default: {
                return;
            }
        }
    }
    
    /**
     * Animates from the camera's current position and target to endPosition and the bounding-box
     * center; a call made while an animation runs is ignored.
     */
    public final void animateToOrbit(Float3 endPosition, a27 onComplete) {
        BaseNode2 node = this.camera;
        Vector6 worldPosition = node.getWorldPosition();
        Float3 startPosition = new Float3(worldPosition.x, worldPosition.y, worldPosition.z);
        Vector6 targetPosition = node.getTargetPosition();
        Float3 startTarget = new Float3(targetPosition.x, targetPosition.y, targetPosition.z);
        Vector6 center = node.boundingBox.getCenter();
        Float3 endTarget = new Float3(center.x, center.y, center.z);
        OrbitAnimator currentAnimation = this.activeAnimation;
        if(currentAnimation == null || !currentAnimation.isRunning) {
            OrbitAnimator orbitAnimator = new OrbitAnimator(startPosition, endPosition, startTarget, endTarget);
            orbitAnimator.duration = 700L;
            orbitAnimator.animatorListener = new OrbitCompletionListener(this, onComplete);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0f, 1f});
            valueAnimator.setDuration(orbitAnimator.duration);
            // 700 ms from 0 to 1 on a cubic ease curve with control points (0.4, 0) and (0.22, 1).
            valueAnimator.setInterpolator(new PathInterpolator(0.4f, 0f, 0.22f, 1f));
            valueAnimator.addUpdateListener(new OrbitUpdateListener(orbitAnimator));
            valueAnimator.addListener(new OrbitLifecycleListener(orbitAnimator));
            orbitAnimator.startOrbit = OrbitAnimator.toSpherical(startPosition, startTarget);
            orbitAnimator.endOrbit = OrbitAnimator.toSpherical(endPosition, endTarget);
            // progress holds the distance between the two targets; currentTarget holds their unit
            // direction, or a zero vector when the targets coincide, so a zero vector is never
            // normalized.
            Float3 targetOffset = new Float3(endTarget.getX() - startTarget.getX(), endTarget.getY() - startTarget.getY(), endTarget.getZ() - startTarget.getZ());
            float distance = (float)Math.sqrt(targetOffset.getX() * targetOffset.getX() + targetOffset.getY() * targetOffset.getY() + targetOffset.getZ() * targetOffset.getZ());
            orbitAnimator.progress = distance;
            orbitAnimator.currentTarget = distance > 0f ? VectorKt.normalize(targetOffset) : new Float3(0f);
            Vector3State endOrbit = orbitAnimator.endOrbit;
            if(endOrbit == null) {
                MediaUtils2.throwUninitializedProperty("endOrbit");
                throw null;
            }
            float endAzimuth = endOrbit.azimuth;
            Vector3State startOrbit = orbitAnimator.startOrbit;
            if(startOrbit == null) {
                MediaUtils2.throwUninitializedProperty("startOrbit");
                throw null;
            }
            // Wrap one of the angles so the animation takes the shorter way around
            if(Math.abs(endAzimuth - startOrbit.azimuth) > 3.141592653589793) {
                Vector3State endOrbit2 = orbitAnimator.endOrbit;
                if(endOrbit2 == null) {
                    MediaUtils2.throwUninitializedProperty("endOrbit");
                    throw null;
                }
                float endAzimuth2 = endOrbit2.azimuth;
                Vector3State startOrbit2 = orbitAnimator.startOrbit;
                if(startOrbit2 == null) {
                    MediaUtils2.throwUninitializedProperty("startOrbit");
                    throw null;
                }
                float startAzimuth2 = startOrbit2.azimuth;
                float fullTurn = 6.28318548f;
                // Example: start -3.0, end 3.0 differ by 6.0 > π; end is larger, so start becomes
                // 3.283 and the sweep is only 0.283 rad.
                if(endAzimuth2 > startAzimuth2) {
                    startOrbit2.azimuth = startAzimuth2 + fullTurn;
                }
                else {
                    endOrbit2.azimuth = endAzimuth2 + fullTurn;
                }
            }
            // The animator is stored after start(), so the next animateToOrbit call can see that
            // it is running.
            valueAnimator.start();
            this.activeAnimation = orbitAnimator;
        }
    }
    
    /**
     * Moves the camera to position and stores the target's offset from the bounding-box center as
     * the pivot.
     */
    public final void setCameraPose(Float3 position, Float3 target) {
        Vector6 targetVector = new Vector6(target.get(0), target.get(1), target.get(2));
        BaseNode2 node = this.camera;
        node.pivotOffset = Vector6.subtract(targetVector, node.boundingBox.getCenter());
        // The vector from getWorldPosition is edited and set back, so any component it does not
        // touch keeps its value.
        Vector6 worldPosition = node.getWorldPosition();
        worldPosition.x = position.get(0);
        worldPosition.y = position.get(1);
        worldPosition.z = position.get(2);
        node.setWorldPosition(worldPosition);
    }
    
    /**
     * While an animation runs, the animator's pose fields are applied to the camera and the
     * manipulator update is skipped for that frame.
     */
    @Override
    public final void onFrame(FrameUpdate frameUpdate) {
        frameUpdate.getClass();
        OrbitAnimator orbitAnimator = this.activeAnimation;
        if(orbitAnimator != null && orbitAnimator.isRunning) {
            this.setCameraPose(orbitAnimator.startPosition, orbitAnimator.endPosition);
            return;
        }
        ((CameraManipulator)this.orbitState.getValue()).update();
    }
}
