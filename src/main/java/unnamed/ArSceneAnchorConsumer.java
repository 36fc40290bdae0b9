/*
 * Builds an annotation node for an AR frame and places it in the scene each time it is invoked
 * with a FrameState. If the AnchorHolder has an ARCore anchor, the node hangs under a new
 * AnchorNode and gesture, scale and lighting control are turned on. Without an anchor, the node
 * context attaches straight to the scene and those controls are off. Either way the node is then
 * bound to the frame, given status and pick handlers, added to the scene, fitted to the tracked
 * augmented image, lit if the scene allows, dispatched as attached, and passed to the
 * DisplayEventListener.
 */
package unnamed;

import android.content.Context;

import com.google.ar.core.Anchor;
import com.google.ar.core.AugmentedImage;

public final class ArSceneAnchorConsumer implements UnaryFunction {
    public final AnnotationController sceneHolder;
    public final AnchorHolder anchorHolder;
    public final DisplayEventListener callback;

    public ArSceneAnchorConsumer(AnnotationController annotationController, AnchorHolder anchorHolder, DisplayEventListener displayEventListener) {
        this.sceneHolder = annotationController;
        this.anchorHolder = anchorHolder;
        this.callback = displayEventListener;
    }

    @Override
    public final Object invoke(Object obj) {
        AnchorHolder anchorHolder = this.anchorHolder;
        // The anchor is read from the holder at invoke time, before the frame is checked, and a
        // null anchor selects the unanchored branch below.
        Anchor anchor = (Anchor) anchorHolder.anchor;
        FrameState frameState = (FrameState) obj;
        // A null frame builds nothing, but the unit value is still returned.
        if (frameState != null) {
            AnnotationController annotationController = this.sceneHolder;
            SceneViewWrapper sceneViewWrapper = annotationController.sceneView;
            Context context = annotationController.context;
            AnnotationRegistry annotationRegistry = new AnnotationRegistry(context.getResources().getDisplayMetrics(), annotationController);
            NodeContext nodeContext = new NodeContext(context, annotationRegistry);
            AnnotationView annotationView = new AnnotationView(nodeContext, annotationController);
            LightingState lightingState = nodeContext.lightingState;
            GestureController gestureController = nodeContext.gestureController;
            ScaleHolder scaleHolder = nodeContext.scaleHolder;
            BaseNode anchorNode;
            if (anchor != null) {
                anchorNode = new AnchorNode(anchor);
                nodeContext.setParent(anchorNode);
                anchorNode.setParent(sceneViewWrapper.getScene());
                gestureController.setEnabled(true);
                scaleHolder.setEnabled(true);
                lightingState.enabled = true;
            } else {
                nodeContext.setParent(sceneViewWrapper.getScene());
                gestureController.setEnabled(false);
                scaleHolder.setEnabled(false);
                lightingState.enabled = false;
                // In the unanchored case the node context itself is the node that the later
                // addNode call puts into the scene.
                anchorNode = nodeContext;
            }
            // The scale bounds are set in both branches, after the scale holder has been enabled
            // or disabled.
            scaleHolder.minScale = 0.001f;
            scaleHolder.maxScale = 0.2f;
            scaleHolder.scaleOffset = 0.0f;
            nodeContext.bindFrame(frameState);
            StatusListener statusListener = new StatusListener(nodeContext, annotationView, 2);
            // Installing a different status listener first clears cachedStatus, so the new
            // listener starts without the old cached value.
            if (statusListener != nodeContext.statusListener) {
                nodeContext.cachedStatus = null;
            }
            nodeContext.statusListener = statusListener;
            nodeContext.pickHandler = new PickResultHandler(nodeContext, annotationController, annotationView);
            sceneViewWrapper.getScene().addNode(anchorNode);
            // fitNodeToImage works from the holder's stored position and augmented image; the
            // trailing 8 is passed unchanged, and its result is copied into a new Vec3 for the
            // view's position.
            Vec3 fitNodeToImage = AnnotationController.fitNodeToImage(annotationController, nodeContext, (Vec3) anchorHolder.position, (AugmentedImage) anchorHolder.augmentedImage, 8);
            annotationView.position = new Vec3(fitNodeToImage);
            // Lights are added only when the scene environment has lights enabled.
            if (sceneViewWrapper.getScene().environment.lightsEnabled) {
                AnnotationController.addLightsForNode(nodeContext);
            }
            // Attach is dispatched only after the node is in the scene and positioned, and the
            // annotation view reaches the callback last.
            nodeContext.attachDispatcher.dispatch(nodeContext);
            this.callback.annotate(annotationView);
        }
        return UnitValue.INSTANCE;
    }
}
