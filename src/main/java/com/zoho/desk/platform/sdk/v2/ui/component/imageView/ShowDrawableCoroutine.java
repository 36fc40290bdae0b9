/*
 * Makes the view visible, sets the drawable on it and then invokes the callback, in that order, so
 * the callback runs with the image already showing. GlideRequestListener launches it on the main
 * dispatcher because it touches the view. create copies the three fields into a new instance, and
 * invoke runs it immediately with Unit.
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

public final class ShowDrawableCoroutine extends SuspendLambda implements Function2 {
    public final Drawable drawable;
    public final ImageView imageView;

    public ShowDrawableCoroutine(ImageView imageView, Drawable drawable, Function0 callback, Continuation completion) {
        super(2, completion);
        this.imageView = imageView;
        this.drawable = drawable;
        this.callback = callback;
    }

    /**
     * This field is declared after the constructor but, being final, it is still assigned there
     * along with the others.
     */
    public final Function0 callback;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowDrawableCoroutine(this.imageView, this.drawable, this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowDrawableCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        FormUtils.throwIfFailed($result);
        // Visibility is restored first, because the placeholder path may have set the view to GONE
        // before the load finished.
        this.imageView.setVisibility(0);
        this.imageView.setImageDrawable(this.drawable);
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
