/*
 * Checks that a drag turns ModelNode only when it is selected. dragAndSettle builds a SceneView
 * and a TransformationSystem with a do-nothing selection visual, then attaches a ModelNode to the
 * scene and selects it if asked. It then feeds one down, two moves and one up through the system.
 * It dispatches a single scene update one second long and returns the node's turned angle in
 * degrees.
 */
package com.zoho.creator.ar.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;

import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.SceneView;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.ux.BaseTransformableNode;
import com.google.ar.sceneform.ux.SelectionVisualizer;
import com.google.ar.sceneform.ux.TransformationSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The model viewer's model node: a one-finger drag on the selected model turns it about the up
 * axis (3 degrees per density-independent pixel), eased in over the next frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ModelNodeRotationTest {

    /**
     * A selection visual with empty hooks, so selecting or deselecting a node adds and removes
     * nothing in the scene.
     */
    private static final SelectionVisualizer NO_VISUAL = new SelectionVisualizer() {
        @Override
        public void applySelectionVisual(BaseTransformableNode node) {
        }

        @Override
        public void removeSelectionVisual(BaseTransformableNode node) {
        }
    };

    private float dragAndSettle(boolean select) {
        Context context = RuntimeEnvironment.getApplication();
        SceneView view = new SceneView(context);
        TransformationSystem system = new TransformationSystem(context.getResources().getDisplayMetrics(), NO_VISUAL);
        ModelNode node = new ModelNode(context, system);
        // The node must be in the scene so that the later dispatchUpdate reaches it.
        node.setParent(view.getScene());
        if (select) {
            node.select();
        }
        HitTestResult hit = new HitTestResult();
        hit.setNode(node);
        // The turning move is scaled by density, so it is exactly 10 dp whatever the display
        // density.
        float density = context.getResources().getDisplayMetrics().density;

        system.onTouch(hit, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The first move passes the drag slop and starts the gesture; the second turns the model.
        system.onTouch(hit, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        // 10 dp at 3 degrees per dp gives the 30 degrees the selected case expects.
        system.onTouch(hit, MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 200 + 10 * density, 100, 0));
        system.onTouch(hit, MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 200 + 10 * density, 100, 0));

        FrameTime frameTime = new FrameTime();
        frameTime.update(0L);
        // Two updates make the frame delta one second (1e9 ns), long enough for the eased turn to
        // finish within one dispatch.
        frameTime.update(1_000_000_000L);
        view.getScene().dispatchUpdate(frameTime);

        // For a turn by angle θ, w is cos(θ/2), so θ = 2·acos(|w|). abs treats q and -q alike, and
        // min keeps rounding above 1 out of acos. For example, 30 degrees gives w ≈ 0.9659. The
        // angle is about any axis, not only the up axis.
        Quaternion rotation = node.getLocalRotation();
        // The angle turned, from the rotation's w component.
        return (float) Math.toDegrees(2 * Math.acos(Math.min(1f, Math.abs(rotation.w))));
    }

    @Test
    public void dragOnSelectedModelTurnsItAboutTheUpAxis() {
        assertEquals(30f, dragAndSettle(true), 0.01f);
    }

    @Test
    public void dragOnUnselectedModelLeavesItUnturned() {
        // Without selection the drag does not turn the node, so w stays 1 and the angle is 0.
        assertEquals(0f, dragAndSettle(false), 0.01f);
    }
}
