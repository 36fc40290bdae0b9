/*
 * Adds nothing to ContextWrapperBase; it only wraps the given context.
 */
package unnamed;

public final class WrappedContext extends ContextWrapperBase {

    public WrappedContext(WrappableContext wrappedContext) {
        super(wrappedContext);
    }
}
