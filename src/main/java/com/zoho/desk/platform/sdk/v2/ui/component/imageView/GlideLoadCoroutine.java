/*
 * Loads the model through Glide straight into the ImageView, with a placeholder resource, an
 * optional original-size override, and a GlideRequestListener that sends failure and readiness to
 * the two callbacks. As with the cache-only variant, create rebuilds an instance from the captured
 * fields and invoke runs the body once with Unit. The body has no suspension point. An exception
 * thrown while building or starting the request is swallowed, and the coroutine still returns
 * Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;
import unnamed.GlideOptions;

public final class GlideLoadCoroutine extends SuspendLambda implements Function2 {
    public final Function2 failureCallback;
    public final ImageView imageView;
    public final GlideOptions options;
    /**
     * PlatformImageView.render passes -1 here when no placeholder resource applies, and the value
     * goes to placeholder() unchanged.
     */
    public final int placeholderRes;
    public final Object model;
    public final String signature;
    /**
     * Taken from PlatformImageView.retainSizeOnZoom; when true, the request is decoded at the
     * image's original size instead of being sized to the view.
     */
    public final boolean shouldOverride;
    public final Function0 successCallback;

    public GlideLoadCoroutine(ImageView imageView, Object model, String signature, int placeholderRes, boolean shouldOverride, GlideOptions options, Function2 failureCallback, Function0 successCallback, Continuation completion) {
        super(2, completion);
        this.imageView = imageView;
        this.model = model;
        this.signature = signature;
        this.placeholderRes = placeholderRes;
        this.shouldOverride = shouldOverride;
        this.options = options;
        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GlideLoadCoroutine(this.imageView, this.model, this.signature, this.placeholderRes, this.shouldOverride, this.options, this.failureCallback, this.successCallback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GlideLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        FormUtils.throwIfFailed($result);
        try {
            // An invalid context returns before any request is built, so neither the failure nor
            // the success callback is invoked.
            if (!ContextValidator.isValid(this.imageView.getContext())) {
                return Unit.INSTANCE;
            }
            RequestBuilder builder = (RequestBuilder) Glide.with(this.imageView.getContext()).load(this.model).signature(new SignatureKey(this.signature));
            GlideRequestListener listener = new GlideRequestListener(this.failureCallback, this.imageView, this.successCallback);
            // The chain is held as Object because the size override function returns Object. It is
            // cast back to RequestBuilder before the options are applied and the request is bound
            // with into().
            Object builder2 = builder.listener(listener).placeholder(this.placeholderRes);
            Function1 sizeOverride = OriginalSizeOverride.INSTANCE;
            // Only when the flag is set does OriginalSizeOverride wrap the builder; otherwise
            // Glide sizes the image to the target view as usual.
            if (this.shouldOverride) {
                builder2 = sizeOverride.invoke(builder2);
            }
            ((RequestBuilder) builder2).apply(this.options).into(this.imageView);
        } catch (Exception e) {
            // loading failures are ignored
        }
        return Unit.INSTANCE;
    }
}
