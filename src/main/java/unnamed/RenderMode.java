/*
 * Four constants, DIRECT, SAVE_LAYER, BITMAP and RENDER_NODE, with no fields or behavior.
 */
package unnamed;

public enum RenderMode {
    DIRECT,
    SAVE_LAYER,
    BITMAP,
    RENDER_NODE
}
