/*
 * Base policy for a listener request: subclasses must create the handler, while the defaults
 * report not bounded and not lazy, and pass annotations and context through unchanged.
 */
package unnamed;

public abstract class ContextPolicy {

    public static final DefaultContextPolicy DEFAULT = new DefaultContextPolicy();

    public boolean isBounded() {
        return false;
    }

    public boolean isDefault() {
        // Only DefaultContextPolicy or its subclasses count as default.
        return (this instanceof DefaultContextPolicy);
    }

    public boolean isLazy() {
        return false;
    }

    public Annotations normalize(Annotations annotations) {
        return annotations;
    }

    public abstract TypeProjection createHandler(ListenerRequest context);

    public ListenerRequest applyContext(ListenerRequest context, Variance projectionKind) {
        return context;
    }
}
