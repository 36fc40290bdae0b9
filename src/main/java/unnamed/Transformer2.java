/*
 * Single-method factory that turns a RequestRouter into a LifecycleListener; redeclaring hashCode
 * adds no requirement, since every object already has one.
 */
package unnamed;

public interface Transformer2 {
    LifecycleListener create(RequestRouter router);

    @Override
    int hashCode();
}
