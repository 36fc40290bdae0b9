/*
 * Listens to Glide on the normal load path and passes both outcomes to coroutines launched on the
 * main dispatcher. A failure goes to ImageRetryCoroutine, which hands the exception model and
 * isFirstResource to the failure callback. A ready resource goes to ShowDrawableCoroutine, which
 * shows it and then calls the ready callback. Each launch builds a new CoroutineScope over
 * Dispatchers.getMain(), so the work is not bound to any lifecycle scope.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import unnamed.CoroutineDispatcherType;
import unnamed.DataSource;
import kotlinx.coroutines.Dispatchers;
import unnamed.GlideModel;
import unnamed.ImageTarget;
import unnamed.ResourceLoadListener;

public final class GlideRequestListener implements ResourceLoadListener {
    public final Function2 failureCallback;
    public final ImageView imageView;
    public final Function0 readyCallback;

    public GlideRequestListener(Function2 failureCallback, ImageView imageView, Function0 readyCallback) {
        this.failureCallback = failureCallback;
        this.imageView = imageView;
        this.readyCallback = readyCallback;
    }

    @Override
    public final boolean onLoadFailed(GlideModel e, Object obj, ImageTarget target, boolean isFirstResource) {
        CoroutineDispatcherType coroutineDispatcherType = Dispatchers.IO;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageRetryCoroutine(this.failureCallback, e, isFirstResource, null));
        // Returning true tells Glide the failure is handled, so Glide does not apply its own error
        // handling to the target.
        return true;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object obj, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
        // The cast assumes the loaded resource is a Drawable; any other resource type throws
        // ClassCastException here.
        Drawable drawable = (Drawable) resource;
        if (!ContextValidator.isValid(this.imageView.getContext())) {
            // Returning false with nothing launched leaves Glide to set the resource on the target
            // itself, and the ready callback is never called.
            return false;
        }
        CoroutineDispatcherType coroutineDispatcherType = Dispatchers.IO;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowDrawableCoroutine(this.imageView, drawable, this.readyCallback, null));
        // Returning true stops Glide from setting the resource, so the drawable appears only when
        // ShowDrawableCoroutine runs on the main thread.
        return true;
    }
}
