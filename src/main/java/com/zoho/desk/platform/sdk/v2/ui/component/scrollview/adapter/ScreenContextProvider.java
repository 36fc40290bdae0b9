/*
 * Builds a new container from the context of the adapter's owning scroll view each time it is
 * invoked, and serves as the initializer of that adapter's LazyValue.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.scrollview.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews;


/**
 * Lazily creates the container that holds the items of a {@link ScrollItemAdapter}.
 */
public final class ScreenContextProvider extends Lambda implements Function0 {
    public final ScrollItemAdapter adapter;

    public ScreenContextProvider(ScrollItemAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        Context context = adapter.owner.getContext();

        // Throws NullPointerException here if the view has no context, before any container is
        // built.
        context.getClass();
        return (Object)SegmentViews.createContainer(context);
    }
}
