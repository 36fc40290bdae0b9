/*
 * Holds a primary scope alongside a fallback context and exposes only the fallback through the
 * interface getter.
 */
package unnamed;

public final class ContextualSource implements CoroutineScope2 {
    public final Scope2 primary;
    public final ScopeContext fallback;

    public ContextualSource(Scope2 primary, ScopeContext fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final ScopeContext getFallback() {
        return this.fallback;
    }
}
