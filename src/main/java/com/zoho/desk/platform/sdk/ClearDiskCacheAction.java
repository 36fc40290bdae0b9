/*
 * Suspend lambda bound to one context. create and invoke each build a fresh instance with that
 * same context before the body runs.
 */
package com.zoho.desk.platform.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.content.Context;

import com.bumptech.glide.Glide;

import unnamed.FormUtils;

/**
 * Coroutine body that uses Glide to clear the on-disk cache.
 */
public final class ClearDiskCacheAction extends SuspendLambda implements Function2 {
    public final Context context;

    public ClearDiskCacheAction(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearDiskCacheAction(context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        return new ClearDiskCacheAction(context, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the resume value before any cache work starts.
        FormUtils.throwOnFailure(result);
        // Glide requires clearDiskCache to be called off the main thread, so this coroutine must
        // run on a background dispatcher.
        Glide.get(context).clearDiskCache();
        return Unit.INSTANCE;
    }
}
