/*
 * Handles two scene interactions and reads its three Object fields as different types in each.
 * onPick casts them to a Node, a MotionEvent and a ModelViewerTouchHandler, and onHit casts them
 * to a ModelNode, a SelectionController and a SphereCollider, so an instance must be built for the
 * method that will call it or a ClassCastException follows. onPick turns a pick at a touch point
 * into a ray and moves the selected node to where the ray hits it. onHit forwards the gesture to
 * the controller.
 */
package unnamed;

import android.view.MotionEvent;

import com.google.android.filament.RenderableManager;
import com.google.android.filament.View;

public final class PickResultHandler implements View.OnPickCallback, GestureListener {
    public final SceneObject source;
    public final Object primary;
    public final Object secondary;

    public PickResultHandler(SceneObject sceneObject, Object obj, Object obj2) {
        this.source = sceneObject;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public void onPick(View.PickingQueryResult result) {
        Node node = (Node) this.source;
        MotionEvent motionEvent = (MotionEvent) this.primary;
        ModelViewerTouchHandler touchHandler = (ModelViewerTouchHandler) this.secondary;
        result.getClass();
        // A renderable of 0 means nothing was picked, and the method then does nothing.
        if (result.renderable != 0) {
            SceneCamera camera = node.camera;
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // The ray starts at the picked fragment's depth and ends at depth 1.0, both at the
            // touch x and y, so direction is the far point minus the near point.
            float f = result.fragCoords[2];
            camera.getClass();
            Vec3 nearPoint = new Vec3();
            Vec3 farPoint = new Vec3();
            camera.screenToWorld(x, y, f, nearPoint);
            camera.screenToWorld(x, y, 1.0f, farPoint);
            Vec3 direction = Vec3.subtract(farPoint, nearPoint);
            PickRay ray = new PickRay(nearPoint, direction);
            SelectableNode selectedNode = touchHandler.selectedNode;
            if (selectedNode != null) {
                HitResult hit = node.hitTest(ray);
                // The node moves only when the ray hits the selected node itself; hits on other
                // nodes, or no selection at all, leave it in place.
                if (Checks.areEqual(hit.hitNode, selectedNode)) {
                    RenderableManager renderableManager = EngineHolder.engine.getRenderableManager();
                    int instance = renderableManager.getInstance(result.renderable);
                    // A renderable whose first material instance is named
                    // sf_viewrenderable_material is ignored, while one with no primitives still
                    // moves the node; the hit point is converted to the selected node's local
                    // space before moveTo.
                    if (renderableManager.getPrimitiveCount(instance) <= 0 || !Checks.areEqual(renderableManager.getMaterialInstanceAt(instance, 0).getName(), "sf_viewrenderable_material")) {
                        touchHandler.moveTo(selectedNode.worldToLocal(new Vec3(hit.point)), true, 16.0f);
                    }
                }
            }
        }
    }

    @Override
    public void onHit(HitResult transform, MotionEvent e) {
        ModelNode modelNode = (ModelNode) this.source;
        SelectionController controller = (SelectionController) this.primary;
        SphereCollider sphereCollider = (SphereCollider) this.secondary;
        Node scene = modelNode.rootNode;
        // Without a root node the gesture is dropped and nothing is dispatched.
        if (scene == null) {
            return;
        }
        controller.dispatch(scene, modelNode, e, new SelectionCallback(sphereCollider, modelNode, controller, scene), 0);
    }
}
