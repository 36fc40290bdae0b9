/*
 * Call adapter that passes each invocation to its SuspendHandler and returns that result
 * unchanged; args are ignored, and the other constructor values go to the base class.
 */
package unnamed;

import okhttp3.Call;

public final class CoroutineCallAdapter extends BaseCallAdapter {
    public final SuspendHandler delegate;

    public CoroutineCallAdapter(ResponseType responseType, Call.Factory callFactory, KeyGenerator2 keyGenerator, SuspendHandler delegate) {
        super(responseType, callFactory, keyGenerator);
        this.delegate = delegate;
    }

    @Override
    public final Object adapt(Invocation invocation, Object[] args) {
        Object executeSuspend;
        executeSuspend = this.delegate.execute(invocation);
        return executeSuspend;
    }
}
