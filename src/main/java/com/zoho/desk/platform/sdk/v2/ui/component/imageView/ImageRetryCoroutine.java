/*
 * Calls a two-argument action with the stored Glide model and flag exactly once, on whatever
 * dispatcher launched it. GlideRequestListener launches it on the main dispatcher, so the failure
 * callback may touch views. create copies the three fields into a new instance, and invoke runs
 * that instance at once with Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;
import unnamed.GlideModel;

public final class ImageRetryCoroutine extends SuspendLambda implements Function2 {
    public final Function2 action;
    public final GlideModel model;
    /**
     * Holds the isFirstResource value Glide passed to onLoadFailed; it is a flag, not a retry
     * count.
     */
    public final boolean retry;

    public ImageRetryCoroutine(Function2 action, GlideModel model, boolean retry, Continuation completion) {
        super(2, completion);
        this.action = action;
        this.model = model;
        this.retry = retry;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ImageRetryCoroutine(this.action, this.model, this.retry, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ImageRetryCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        FormUtils.throwIfFailed($result);
        // The action is invoked as (model, flag), so any failure callback given to this coroutine
        // must accept its arguments in that order.
        this.action.invoke(this.model, this.retry);
        return Unit.INSTANCE;
    }
}
