/*
 * Coroutine body that, once resumed, calls onNotEmpty with message when the message is non-empty
 * and onEmpty otherwise. create copies the captured values into a fresh instance bound to the
 * given completion. invoke runs create and then invokeSuspend with Unit. Variant 0 and the other
 * variants behave the same in every method.
 */
package unnamed;

public final class CheckoutSuspendLambda extends SuspendLambda implements Function2 {
    public final String message;
    public final Function0 onEmpty;
    public final Function1 onNotEmpty;
    public final int variant;

    /**
     * The arity 2 passed to super matches the two-argument invoke of Function2.
     */
    public CheckoutSuspendLambda(String errorMessage, Function0 onEmpty, Function1 onNotEmpty, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.message = errorMessage;
        this.onEmpty = onEmpty;
        this.onNotEmpty = onNotEmpty;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (variant) {
            case 0 -> {
                Function1 onNotEmpty = this.onNotEmpty;
                return new CheckoutSuspendLambda(message, onEmpty, onNotEmpty, completion, 0);
            }
            default -> {
                Function1 onNotEmpty = this.onNotEmpty;
                return new CheckoutSuspendLambda(message, onEmpty, onNotEmpty, completion, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0 -> {
                CoroutineScope3 coroutineScope3 = (CoroutineScope3)obj;
                Continuation continuation = (Continuation)obj2;
                // Each call runs on a new instance made by create, so no run shares continuation
                // state with another.
                return ((CheckoutSuspendLambda)create(coroutineScope3, continuation)).invokeSuspend(unit);
            }
            default -> {
                CoroutineScope3 coroutineScope32 = (CoroutineScope3)obj;
                Continuation continuation2 = (Continuation)obj2;
                return ((CheckoutSuspendLambda)create(coroutineScope32, continuation2)).invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Function0 function0 = this.onEmpty;
        Function1 onNotEmpty = this.onNotEmpty;
        CharSequence charSequence = message;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            default -> {
                // A failure carried in result is rethrown before either callback runs, so neither
                // callback fires on a failed resume.
                ResultKt.throwIfFailed(result);
                // A null message and an empty one both go to onEmpty. Any non-empty text is passed
                // to onNotEmpty.
                if (charSequence != null && charSequence.length() != 0) onNotEmpty.invoke(charSequence);
                else function0.invoke();
            }
            case 0 -> {
                ResultKt.throwIfFailed(result);
                if (charSequence != null && charSequence.length() != 0) onNotEmpty.invoke(charSequence);
                else function0.invoke();
            }
        }
        // Returns Unit directly; the body has no suspension point.
        return unit;
    }
}
