/*
 * Calls a two-argument action with the stored Glide model and flag once, on the dispatcher that
 * launched it. GlideRetryListener launches it on the main dispatcher when a cache-only load fails.
 * create copies the fields into a fresh instance, and invoke runs it immediately with Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;
import unnamed.GlideModel;

public final class LoadFailedRetryCoroutine extends SuspendLambda implements Function2 {
    public final Function2 action;
    public final GlideModel model;
    /**
     * Holds the isFirstResource value from Glide's onLoadFailed and is passed through unchanged as
     * the action's second argument.
     */
    public final boolean retry;

    public LoadFailedRetryCoroutine(Function2 action, GlideModel model, boolean retry, Continuation completion) {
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
        return ((LoadFailedRetryCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        FormUtils.throwIfFailed($result);
        // The failure callback gets (model, flag) in that order, matching what ImageRetryCoroutine
        // passes on the normal path.
        this.action.invoke(this.model, this.retry);
        return Unit.INSTANCE;
    }
}
