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
 * Glide listener for normal loads. Both outcomes are re-dispatched in coroutines instead of being
 * handled on Glide's callback thread.
 */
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
        CoroutineDispatcherType coroutineDispatcherType = Dispatchers2.IO;
        CoroutineLauncher.launch(AdapterFactory.createScope(DispatcherHolder2.dispatcher), null, null, new ImageRetryCoroutine(this.failureCallback, e, isFirstResource, null), 3);
        // Returning true tells Glide the failure is handled, so Glide shows no error drawable of
        // its own.
        return true;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object obj, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Skips display when the context is no longer valid. Returning false then lets Glide
        // handle the resource itself.
        if (!ContextValidator.isValid(this.imageView.getContext())) {
            return false;
        }
        CoroutineDispatcherType coroutineDispatcherType = Dispatchers2.IO;
        CoroutineLauncher.launch(AdapterFactory.createScope(DispatcherHolder2.dispatcher), null, null, new ShowDrawableCoroutine(this.imageView, drawable, this.readyCallback, null), 3);
        // Returning true stops Glide from setting the resource on the target;
        // ShowDrawableCoroutine does that instead.
        return true;
    }
}
