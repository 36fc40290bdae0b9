/*
 * Wraps a matcher so that it runs with a ScopeContext set in the ContextHolder.current
 * thread-local. The context is built from the element and its root on first use and shared through
 * the AtomicReference, so later calls reuse the stored value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

public final class ContextPredicate implements Predicate {
    public final AtomicReference cache;
    public final HtmlElement context;
    public final Predicate matcher;

    public ContextPredicate(AtomicReference cache, HtmlElement context, Predicate matcher) {
        this.cache = cache;
        this.context = context;
        this.matcher = matcher;
    }

    @Override
    public final boolean test(Object obj) {
        Predicate matcher = this.matcher;
        ThreadLocal state = ContextHolder.current;
        AtomicReference cache = this.cache;
        ScopeContext scopeContext = (ScopeContext) cache.get();

        if (scopeContext == null) {
            HtmlElement context = this.context;
            scopeContext = new ScopeContext(context, context.root());

            // Another thread may publish its context first; whichever was stored is used.
            while (!cache.compareAndSet(null, scopeContext)) {
                if (cache.get() != null) {
                    break;
                }
            }
            // The value is read again so that this call uses whichever context ended up stored.
            scopeContext = (ScopeContext) cache.get();
        }

        // The earlier thread-local value is saved and then restored in finally, so nested or
        // throwing calls leave the caller's context in place.
        ScopeContext previous = (ScopeContext) state.get();
        state.set(scopeContext);
        try {
            return matcher.test(obj);
        } finally {
            state.set(previous);
        }
    }
}
