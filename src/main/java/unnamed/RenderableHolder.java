/*
 * Keeps one rendering object, given at construction, in a final field.
 */
package unnamed;

public final class RenderableHolder {
    public final com.google.ar.sceneform.rendering.l renderable;

    public RenderableHolder(com.google.ar.sceneform.rendering.l lVar) {
        this.renderable = lVar;
    }
}
