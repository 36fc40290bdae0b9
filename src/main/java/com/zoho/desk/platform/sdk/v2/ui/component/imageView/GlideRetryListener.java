/*
 * Listens to Glide on the cache-only path. A ready resource is shown on the main dispatcher by
 * ShowDrawableTask, which then calls the ready callback. A failure goes to
 * LoadFailedRetryCoroutine, which passes the exception model and isFirstResource to the failure
 * callback. Unlike GlideRequestListener, it makes no context check before showing the image, and
 * it reports a failure as not handled.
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

public final class GlideRetryListener implements ResourceLoadListener {
    public final Function2 failureCallback;
    public final ImageView imageView;
    public final Function0 readyCallback;

    public GlideRetryListener(Function2 failureCallback, ImageView imageView, Function0 readyCallback) {
        this.failureCallback = failureCallback;
        this.imageView = imageView;
        this.readyCallback = readyCallback;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
        CoroutineDispatcherType coroutineDispatcherType = Dispatchers.IO;
        // The resource is cast to Drawable, so any other resource type throws ClassCastException
        // before anything is launched.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowDrawableTask(this.imageView, (Drawable) resource, this.readyCallback, null));
        // The request was started with submit() and has no view target, so the drawable reaches
        // the view only through ShowDrawableTask.
        return true;
    }

    @Override
    public final boolean onLoadFailed(GlideModel model, Object obj, ImageTarget target, boolean isFirstResource) {
        CoroutineDispatcherType coroutineDispatcherType = Dispatchers.IO;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFailedRetryCoroutine(this.failureCallback, model, isFirstResource, null));
        // Returning false lets Glide carry on with its own failure handling for the request, such
        // as any error drawable set in the options, while the callback also runs.
        return false;
    }
}
