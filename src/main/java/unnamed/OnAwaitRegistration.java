package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Function reference that registers a select clause waiting on the task's result.
 */
public final class OnAwaitRegistration extends FunctionReference2 implements TriArgCallback {
    public static final OnAwaitRegistration INSTANCE = new OnAwaitRegistration(3, 0, ChoiceTaskHandle.class, "onAwaitInternalRegFunc", "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V");

    public OnAwaitRegistration(int i, int i2, Class cls, String str, String str2) {
        super(i, i2, cls, str, str2);
    }

    @Override // unnamed.TriArgCallback
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ChoiceTaskHandle choiceTaskHandle = (ChoiceTaskHandle) obj;
        SelectRegistration registration = (SelectRegistration) obj2;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = ChoiceTaskHandle.STATE_UPDATER;
        while (true) {
            Object state = choiceTaskHandle.currentState();
            // A task that is already complete writes its result immediately; a failure is stored
            // boxed, while any other value is unboxed first.
            if (!(state instanceof IncompleteState)) {
                registration.result = !(state instanceof HandledFailure) ? StateBoxing.unbox(state) : state;
            } else {
                // A negative tryStart result means the state changed during the attempt, so the
                // loop re-reads it.
                if (choiceTaskHandle.tryStart(state) < 0) {
                    continue;
                }
                // The completion handler will resume the select; the returned handle is kept so
                // the registration can be disposed.
                registration.disposable = JobHelpers.invokeOnCompletion(choiceTaskHandle, true, new SelectCompletionHandler(choiceTaskHandle, registration));
            }
            return Unit.INSTANCE;
        }
    }
}
