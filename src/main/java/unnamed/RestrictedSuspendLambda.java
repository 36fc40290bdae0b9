/*
 * A base for suspend lambdas that must run in the empty context. Its context is always
 * EmptyContext.instance, and construction fails when it is given a continuation with any other
 * context.
 */
package unnamed;

public abstract class RestrictedSuspendLambda extends Continuation2
{
    @Override
    public final Pipeline getContext() {
        return EmptyContext.instance;
    }

    public RestrictedSuspendLambda(final Continuation continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != EmptyContext.instance) {
            Logger8.throwIllegalArgument("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }
}
