/*
 * Abstract ElementFilter that sends all three of its accept methods to one evaluate method that
 * subclasses supply. lookup is the cached route to the delegate's matches result. reset drops the
 * calling thread's cache before resetting the delegate.
 */
package unnamed;

import java.util.Map;

public abstract class CachedPairFilter extends ElementFilter {

    public final ElementFilter delegate;
    /**
     * Copied from the delegate once, at construction; later changes in the delegate are not seen
     * here.
     */
    public boolean enabled;
    public final CacheThreadLocal cache = new CacheThreadLocal(new PooledObjectSupplier(7), 2);

    public CachedPairFilter(ElementFilter delegate) {
        this.delegate = delegate;
        this.enabled = delegate.isEnabled();
    }

    public abstract boolean evaluate(HtmlElement parent, HtmlAttributeNode node, HtmlElement element);

    @Override
    public final boolean acceptsElement(HtmlElement parent, HtmlElement element) {
        // The element is passed as the node argument, and the third argument is null.
        return evaluate(parent, element, null);
    }

    @Override
    public final boolean acceptsDocumentType(HtmlElement parent, DocumentTypeNode node) {
        return evaluate(parent, node, null);
    }

    @Override
    public void reset() {
        cache.remove();
        delegate.reset();
    }

    @Override
    public final boolean acceptsNode(HtmlElement parent, HtmlAttributeNode node, HtmlElement element) {
        return evaluate(parent, node, element);
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    // Per-thread cache of the delegate's results, keyed by parent and then by node.
    public final boolean lookup(HtmlElement parent, HtmlAttributeNode node, HtmlElement element) {
        // The element argument is not part of the key, so a second call with the same parent and
        // node returns the first result whatever element is given.
        Map map = (Map) cache.get();
        Map childMap = (Map) map.computeIfAbsent(parent, new MapEntryFactory(5));
        Boolean result = (Boolean) childMap.get(node);
        // Only a missing entry counts as a miss; a cached false is a non-null Boolean and is
        // reused.
        if (result == null) {
            result = delegate.matches(parent, node, element);
            childMap.put(node, result);
        }
        return result;
    }
}
