/*
 * Callback that receives a loaded renderable, turns off shadow casting and receiving, sets its
 * render priority, and calls the change tracker after each change. It then wraps the renderable in
 * a new ModelNode tied to sceneHost and completes the future with it. A null argument leaves the
 * future incomplete.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class ModelLoadCallback implements Function1 {
    public final SceneHost sceneHost;
    public final CompletableFuture future;

    public ModelLoadCallback(SceneHost sceneHost, CompletableFuture future) {
        this.sceneHost = sceneHost;
        this.future = future;
    }

    @Override
    public final Object invoke(Object obj) {
        RenderableBase renderable = (com.google.ar.sceneform.rendering.l) obj;
        if (renderable != null) {
            ChangeTracker changeTracker = renderable.changeId;
            renderable.shadowCaster = false;
            changeTracker.update();
            renderable.shadowReceiver = false;
            changeTracker.update();
            // Math.min(7, Math.max(0, 7)) clamps 7 into the range 0 to 7, so the priority is
            // always 7.
            renderable.renderPriority = Math.min(7, Math.max(0, 7));
            changeTracker.update();
            GestureContext node = new ModelNode(sceneHost);
            node.setRenderable(renderable);
            future.complete(node);
        }
        return UnitValue.INSTANCE;
    }
}
