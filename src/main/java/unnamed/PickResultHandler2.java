/*
 * Handles the result of a depth pick at one screen point and turns a hit into a new numbered AR
 * annotation. The picked depth and the far plane are unprojected into a ray, and that ray is
 * hit-tested against the scene. A miss asks the annotation controller to pick again with the next
 * offset until the offsets run out, and a hit on any node other than the expected one is ignored.
 * A hit on the expected node yields a local anchor and a label position, and then every listening
 * fragment gets a haptic tick and a new labelled annotation.
 */
package unnamed;

import android.view.MotionEvent;

import com.google.android.filament.View;
import com.zoho.creator.ui.ar.Fragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class PickResultHandler2 implements View.OnPickCallback {
    public final Scene scene;
    public final int x;
    public final int y;
    /**
     * Index into the controller's pick offsets used for this pick, and each miss retries with
     * attempt + 1.
     */
    public final int attempt;
    public final AnnotationController controller;
    public final PickState pickState;
    public final Node node;
    public final MotionEvent motionEvent;

    public PickResultHandler2(Scene scene, int x, int y, int attempt, AnnotationController controller, PickState pickState, Node node, MotionEvent motionEvent) {
        this.scene = scene;
        this.x = x;
        this.y = y;
        this.attempt = attempt;
        this.controller = controller;
        this.pickState = pickState;
        this.node = node;
        this.motionEvent = motionEvent;
    }

    @Override
    public final void onPick(View.PickingQueryResult it) {
        Scene scene = this.scene;
        CameraController cameraController = scene.cameraController;
        float screenX = this.x;
        float screenY = this.y;
        float[] fragCoords = it.fragCoords;
        // near is unprojected at the picked depth and far at depth 1.0, and the ray runs from near
        // toward far.
        float depth = fragCoords[2];
        Vector6 near = new Vector6();
        Vector6 far = new Vector6();
        cameraController.screenToWorld(screenX, screenY, depth, near);
        cameraController.screenToWorld(screenX, screenY, 1.0f, far);
        Vector6 direction = Vector6.subtract(far, near);
        TouchEvent hit = scene.hitTest(new Ray(near, direction));
        GestureContext gestureContext = hit.target;
        Node node = this.node;
        PickState pickState = this.pickState;
        if (gestureContext == null) {
            // Nothing was hit: retry with the next pick offset, if any is left
            int nextAttempt = this.attempt + 1;
            AnnotationController annotationController = this.controller;
            // Example: with 5 offsets, a miss at attempt 4 triggers no retry, so a pick that
            // misses at every offset ends silently.
            if (nextAttempt < ((float[][]) annotationController.pickOffsets.getValue()).length) {
                annotationController.pick(scene, node, this.motionEvent, pickState, nextAttempt);
                return;
            }
            return;
        }
        if (gestureContext.equals(node)) {
            Vector6 hitPoint = new Vector6(hit.point);
            SourceData sourceData = (SourceData) pickState.sourceData;
            Node pickedNode = (Node) pickState.node;
            // The anchor is kept in the picked node's local coordinates rather than world
            // coordinates.
            Vec3 anchor = new Vec3(pickedNode.worldToLocal(hitPoint));
            AnnotationController annotationController2 = (AnnotationController) pickState.controller;
            Vec3 labelPosition = new Vec3(AnnotationController.labelPosition(annotationController2, pickedNode, (Scene) pickState.scene));
            Iterator listeners = ((ArrayList) sourceData.listeners.getValue()).iterator();
            while (listeners.hasNext()) {
                Fragment fragment = (Fragment) listeners.next();
                android.view.View contentView = fragment.contentView;
                int number = 0;
                if (contentView != null) {
                    // A fragment without a content view gets no haptic feedback but still gets its
                    // annotation.
                    contentView.performHapticFeedback(0);
                }
                ArAnnotation arAnnotation = new ArAnnotation();
                ARViewerViewModel viewModel = fragment.viewModel;
                ArModel arModel = viewModel.arModel;
                if (arModel != null) {
                    ArrayList annotations = arModel.annotations;
                    if (annotations != null) {
                        Iterator annotationIterator = annotations.iterator();
                        number = 0;
                        // Takes the number of the last annotation whose label is all digits
                        nextAnnotation:
                        while (annotationIterator.hasNext()) {
                            ArAnnotation existing = (ArAnnotation) annotationIterator.next();
                            String label = a7f.F0(existing.label).toString();
                            if (label == null || label.isEmpty()) {
                                continue;
                            }
                            int length = label.length();
                            for (int i = 0; i < length; i++) {
                                if (!Character.isDigit(label.charAt(i))) {
                                    continue nextAnnotation;
                                }
                            }
                            number = Integer.parseInt(label);
                        }
                    }
                }
                // Example: labels "3", "A" and "7" give 7 and the new label "8", and no numeric
                // label gives "1". A last numeric label above 99, such as "120", restarts the
                // count so the new label is "2".
                if (number > 99) {
                    number = 1;
                }
                String nextLabel = String.valueOf(number + 1);
                arAnnotation.label = nextLabel;
                arAnnotation.anchor = new Point3(anchor.x, anchor.y, anchor.z);
                arAnnotation.labelPosition = new Point3(labelPosition.x, labelPosition.y, labelPosition.z);
                ArViewerDataProvider arViewerDataProvider = new ArViewerDataProvider(AnnotationKind.TAG);
                arViewerDataProvider.annotation = arAnnotation;
                arViewerDataProvider.orientation = new OrientationHolder(arAnnotation.label, arAnnotation.orientation);
                AnnotationHandler handler = sourceData.handler;
                SourceFlags sourceFlags = new SourceFlags(true, 1);
                // Each fragment gets its own annotation object and load callback, all placed at
                // the same anchor and label position.
                ArLoadCallback arLoadCallback = new ArLoadCallback(fragment, arAnnotation);
                ((AnnotationController) handler).addAnnotation(sourceData, arViewerDataProvider, anchor, labelPosition, sourceFlags, arLoadCallback);
            }
        }
    }
}
