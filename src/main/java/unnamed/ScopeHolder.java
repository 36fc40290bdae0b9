/*
 * Wraps one Scope and rejects a null one at construction.
 */
package unnamed;

public final class ScopeHolder {

    public final Scope scope;

    public ScopeHolder(Scope scope) {
        super();
        scope.getClass();
        this.scope = scope;
    }
}
