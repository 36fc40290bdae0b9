package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import unnamed.AdapterFactory;
import unnamed.CoroutineDispatcherType;
import unnamed.CoroutineLauncher;
import unnamed.DataSource;
import unnamed.DispatcherHolder2;
import unnamed.Dispatchers2;
import unnamed.GlideModel;
import unnamed.ImageTarget;
import unnamed.ResourceLoadListener;

/**
 * Listener for cache-only requests. These use submit() with no target, so showing the drawable is
 * done entirely here.
 */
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
        CoroutineDispatcherType coroutineDispatcherType = Dispatchers2.IO;
        // The resource is cast to Drawable, so the request must decode to a Drawable.
        CoroutineLauncher.launch(AdapterFactory.createScope(DispatcherHolder2.dispatcher), null, null, new ShowDrawableTask(this.imageView, (Drawable) resource, this.readyCallback, null), 3);
        return true;
    }

    @Override
    public final boolean onLoadFailed(GlideModel model, Object obj, ImageTarget target, boolean isFirstResource) {
        CoroutineDispatcherType coroutineDispatcherType = Dispatchers2.IO;
        CoroutineLauncher.launch(AdapterFactory.createScope(DispatcherHolder2.dispatcher), null, null, new LoadFailedRetryCoroutine(this.failureCallback, model, isFirstResource, null), 3);
        // Unlike GlideRequestListener, this returns false and so leaves the failure for Glide to
        // handle as well.
        return false;
    }
}
