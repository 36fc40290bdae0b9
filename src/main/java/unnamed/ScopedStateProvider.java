/*
 * A contract exposing a key, a renderer, readable and replaceable state, and apply.
 */
package unnamed;

public interface ScopedStateProvider {

    NodeBase getState();

    void apply();

    void setState(NodeBase state);

    Lifecycle getRenderer();

    Object getKey();
}
