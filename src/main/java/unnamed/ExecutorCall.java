/*
 * Wraps another HttpCall together with an Executor. cancel, isCanceled and request go straight to
 * the delegate, and enqueue hands the delegate a CallbackWrapper built from this wrapper and the
 * caller's callback.
 */
package unnamed;

import java.util.concurrent.Executor;

import okhttp3.Request;

public final class ExecutorCall implements HttpCall {
    public final Executor executor;
    public final HttpCall delegate;

    public ExecutorCall(Executor executor2, HttpCall httpCall) {
        this.executor = executor2;
        this.delegate = httpCall;
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final HttpCall clone() {
        HttpCall cloned = this.delegate.clone();
        return new ExecutorCall(this.executor, cloned);
    }

    @Override
    public final void enqueue(HttpCallback httpCallback) {
        CallbackWrapper callbackWrapper = new CallbackWrapper(this, httpCallback, false, 18);
        this.delegate.enqueue(callbackWrapper);
    }

    @Override
    public final boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public final Request request() {
        return this.delegate.request();
    }
}
