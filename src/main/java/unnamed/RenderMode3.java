/*
 * Two rendering modes, RENDER_ALL and RENDER_TOP_MOST, with no attached behaviour.
 */
package unnamed;

public enum RenderMode3 {
    RENDER_ALL,

    RENDER_TOP_MOST,
}
