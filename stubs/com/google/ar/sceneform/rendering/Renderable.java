// Stand-in for the Sceneform fork's renderable base (com.google.ar.sceneform.rendering, not served by any registry
// here), written from the tree's callers. A renderer is not rebuilt: it keeps the draw settings, draws nothing.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.CollisionShape;

public abstract class Renderable {
    private boolean shadowCaster = true;
    private boolean shadowReceiver = true;
    private int renderPriority = 4;
    protected CollisionShape collisionShape;

    /** The shape used to hit-test nodes showing this renderable; none unless a subclass sets one. */
    public CollisionShape getCollisionShape() {
        return collisionShape;
    }

    public boolean isShadowCaster() {
        return shadowCaster;
    }

    public void setShadowCaster(boolean shadowCaster) {
        this.shadowCaster = shadowCaster;
    }

    public boolean isShadowReceiver() {
        return shadowReceiver;
    }

    public void setShadowReceiver(boolean shadowReceiver) {
        this.shadowReceiver = shadowReceiver;
    }

    public int getRenderPriority() {
        return renderPriority;
    }

    public void setRenderPriority(int renderPriority) {
        this.renderPriority = renderPriority;
    }
}
