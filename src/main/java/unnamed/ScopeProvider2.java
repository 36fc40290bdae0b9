/*
 * Single-method interface for anything that returns its ModifierNode2 scope through getScope.
 */
package unnamed;

public interface ScopeProvider2 {
    ModifierNode2 getScope();
}
