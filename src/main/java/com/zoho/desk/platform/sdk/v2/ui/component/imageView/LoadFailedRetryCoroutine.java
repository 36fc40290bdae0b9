package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import unnamed.ArityContinuation;
import unnamed.Continuation;
import unnamed.CoroutineScope2;
import unnamed.FormUtils;
import unnamed.GlideModel;
import unnamed.TwoArgFunction;
import unnamed.Unit;

/**
 * Coroutine body that forwards a cache-only load failure and its first-resource flag to the
 * failure callback.
 */
public final class LoadFailedRetryCoroutine extends ArityContinuation implements TwoArgFunction {
    public final TwoArgFunction action;
    public final GlideModel model;
    public final boolean retry;

    public LoadFailedRetryCoroutine(TwoArgFunction action, GlideModel model, boolean retry, Continuation completion) {
        super(2, completion);
        this.action = action;
        this.model = model;
        this.retry = retry;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadFailedRetryCoroutine(this.action, this.model, this.retry, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadFailedRetryCoroutine) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Propagates a failed resume result before the callback runs.
        FormUtils.throwIfFailed($result);
        this.action.invoke(this.model, this.retry);
        return Unit.INSTANCE;
    }
}
