/*
 * Anything that can hand out a Viewport on request through getViewport().
 */
package unnamed;

public interface ViewportProvider {
    Viewport getViewport();
}
