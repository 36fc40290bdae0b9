/*
 * Shows a loaded drawable and then calls the ready callback: it sets the view visible, sets the
 * drawable and then invokes the callback. GlideRetryListener launches it on the main dispatcher
 * for cache-only loads. create copies the three fields into a new instance, and invoke runs it at
 * once with Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;

public final class ShowDrawableTask extends SuspendLambda implements Function2 {
    public final Function0 callback;
    public final Drawable drawable;
    public final ImageView imageView;

    public ShowDrawableTask(ImageView imageView, Drawable drawable, Function0 callback, Continuation completion) {
        super(2, completion);
        this.imageView = imageView;
        this.drawable = drawable;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowDrawableTask(this.imageView, this.drawable, this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowDrawableTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        FormUtils.throwIfFailed($result);
        // Visibility 0 (VISIBLE) is set before the drawable, so a view hidden by the placeholder
        // logic shows the new image.
        this.imageView.setVisibility(0);
        this.imageView.setImageDrawable(this.drawable);
        // The callback runs only after the drawable is in place; no context check is made here,
        // unlike in GlideRequestListener.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
