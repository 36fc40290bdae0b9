/*
 * A job whose child-cancellation handler treats LightweightCancellationException as handled and
 * passes any other cause to cancelWith, returning its result.
 */
package unnamed;

public final class ErrorFilter extends ScopeJob {
    public ErrorFilter(ExecutionContext context, Pipeline pipeline) {
        super(context, pipeline);
    }

    @Override // unnamed.ScopeJob
    public final boolean onChildCancelled(Throwable th) {
        return (th instanceof LightweightCancellationException) || cancelWith(th);
    }
}
