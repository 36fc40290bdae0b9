/*
 * A gesture listener that works in one of two ways over a single target. In mode 0 the target is
 * an ArGestureHost, and a tap on a tracked plane creates an anchor. In other modes the target is a
 * GestureController, and taps and long presses are forwarded to its scene node's listeners.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.ar.core.Anchor;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.zoho.creator.ui.ar.ARViewerFragment;

import java.util.Iterator;

public final class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Only mode 0 takes the AR path; long press is handled only for mode 1, so other nonzero modes
     * share onDown and onSingleTapUp but use the default long press.
     */
    public final int mode;
    /**
     * Cast to ArGestureHost or GestureController depending on mode; a target of the wrong type
     * throws ClassCastException.
     */
    public final Object target;

    public SingleTapGestureListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // Mode 0 always claims the down event; other modes claim it only when areEqual holds for
        // the renderer's selected node and the controller's scene node.
        switch (mode) {
            case 0:
                return true;
            default:
                event.getClass();
                GestureController controller = (GestureController) target;
                RendererState rendererState = controller.rendererState;
                return MediaUtils2.areEqual(rendererState != null ? rendererState.selectedNode : null, controller.sceneNode);
        }
    }

    @Override
    public void onLongPress(MotionEvent event) {
        switch (mode) {
            case 1:
                event.getClass();
                GestureController controller = (GestureController) target;
                RendererState rendererState = controller.rendererState;
                // Without a renderer state the long press is ignored completely.
                if (rendererState != null) {
                    SceneNode sceneNode = controller.sceneNode;
                    if (sceneNode != null) {
                        LongPressListener interaction = sceneNode.onLongPressListener;
                        if (interaction != null) {
                            // The node's own listener runs before its recognizers are deactivated.
                            interaction.onLongPress(rendererState, event);
                        }
                    }
                    SceneNode currentNode = controller.sceneNode;
                    if (currentNode != null) {
                        GestureDetectors gestureRecognizers = currentNode.gestureRecognizers;
                        if (gestureRecognizers != null) {
                            // Marks the current node's gesture recognizers as inactive after the
                            // long press is handled.
                            gestureRecognizers.state.active = false;
                        }
                    }
                }
                return;
            default:
                super.onLongPress(event);
                return;
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        boolean consumed = true;
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ArGestureHost objectProvider = (ArGestureHost) target;
                Frame frame = objectProvider.sceneView.getArFrame();
                // The selection is cleared on every tap, even when no anchor is created
                // afterwards.
                objectProvider.selection.update(null);
                ArSceneHost sceneFragment = objectProvider.sceneHost;
                // A missing frame, scene host or event skips hit testing, but the tap is still
                // reported as handled.
                if (!(frame == null || sceneFragment == null || event == null)) {
                    // Hits are examined only while the camera is tracking.
                    if (frame.getCamera().getTrackingState() == TrackingState.TRACKING) {
                        Iterator<HitResult> objectIterator = frame.hitTest(event).iterator();
                        while (true) {
                            if (!objectIterator.hasNext()) {
                                break;
                            }
                            HitResult hitResult = objectIterator.next();
                            Trackable trackable = hitResult.getTrackable();
                            // A hit counts only if it lies on a Plane and its pose is inside that
                            // plane's polygon.
                            if ((trackable instanceof Plane) && ((Plane) trackable).isPoseInPolygon(hitResult.getHitPose())) {
                                ArViewer viewer = sceneFragment.viewer;
                                if (viewer != null) {
                                    Anchor anchor = hitResult.createAnchor();
                                    anchor.getClass();
                                    ModelSession session = ((ARViewerFragment) viewer).modelSession;
                                    // Binding needs the viewer's model session; without one the
                                    // anchor is created but not bound.
                                    if (session != null) {
                                        ((AnnotationController) sceneFragment.frameListener.getValue()).bindAnchor(session, anchor);
                                    }
                                }
                                // only the first plane hit is used
                                break;
                            }
                        }
                    }
                }
                // Mode 0 always reports the tap as handled.
                return true;
            default:
                event.getClass();
                GestureController controller = (GestureController) target;
                RendererState rendererState = controller.rendererState;
                if (rendererState != null) {
                    SceneNode sceneNode = controller.sceneNode;
                    if (sceneNode != null) {
                        TapListener interaction = sceneNode.onTapListener;
                        if (interaction != null) {
                            // The tap listener receives the renderer state and the raw event.
                            interaction.onTouchEvent(rendererState, event);
                        }
                    }
                    SceneNode currentNode = controller.sceneNode;
                    if (currentNode != null) {
                        GestureDetectors gestureRecognizers = currentNode.gestureRecognizers;
                        if (gestureRecognizers != null) {
                            // After the tap, the node's gesture recognizers are marked inactive,
                            // as in the long-press path.
                            gestureRecognizers.state.active = false;
                        }
                    }
                } else {
                    // The tap is reported as unhandled only when there is no renderer state.
                    consumed = false;
                }
                return consumed;
        }
    }
}
