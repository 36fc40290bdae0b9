/*
 * Asks Glide for an image from its cache only and never fetches it from the source. The request is
 * started with submit() rather than bound to the view, so the attached GlideRetryListener alone
 * decides what reaches the ImageView and which callback runs. Each run gets a fresh instance from
 * create, which copies the view, model, signature text, options and both callbacks. invoke runs
 * invokeSuspend at once with Unit, and the body has no suspension point, so it finishes in a
 * single step.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;
import unnamed.GlideOptions;

public final class GlideCacheOnlyCoroutine extends SuspendLambda implements Function2 {
    public final Function2 failureCallback;
    public final ImageView imageView;
    public final GlideOptions options;
    public final Object model;
    public final String signature;
    public final Function0 successCallback;

    public GlideCacheOnlyCoroutine(ImageView imageView, Object model, String signature, GlideOptions options, Function2 failureCallback, Function0 successCallback, Continuation completion) {
        super(2, completion);
        this.imageView = imageView;
        this.model = model;
        this.signature = signature;
        this.options = options;
        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GlideCacheOnlyCoroutine(this.imageView, this.model, this.signature, this.options, this.failureCallback, this.successCallback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GlideCacheOnlyCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        FormUtils.throwIfFailed($result);
        try {
            // When the view's context fails ContextValidator, no request is made, neither callback
            // runs, and the coroutine still completes with Unit.
            if (ContextValidator.isValid(this.imageView.getContext())) {
                RequestBuilder builder = (RequestBuilder) Glide.with(this.imageView.getContext()).load(this.model).signature(new SignatureKey(this.signature));
                // With onlyRetrieveFromCache(true), an image that is not cached makes Glide fail
                // the request rather than fetch it, so the miss arrives at the listener's
                // onLoadFailed.
                RequestBuilder requestBuilderOnlyRetrieveFromCache = (RequestBuilder) builder.onlyRetrieveFromCache(true);
                // The caller's options are merged after the cache-only flag and the signature, so
                // anything they set is layered on top of this builder.
                RequestBuilder builderApply = requestBuilderOnlyRetrieveFromCache.apply(this.options);
                GlideRetryListener listener = new GlideRetryListener(this.failureCallback, this.imageView, this.successCallback);
                RequestBuilder requestBuilderListener = builderApply.listener(listener);
                // submit() loads into no view target, so the drawable becomes visible only when
                // the listener's onResourceReady launches ShowDrawableTask.
                requestBuilderListener.submit();
            }
        } catch (Exception e) {
            // loading failures are ignored
        }
        return Unit.INSTANCE;
    }
}
