package com.zoho.desk.platform.sdk.v2.ui.component.scrollview.adapter;

import android.content.Context;

import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;

/**
 * Lazily creates the container that holds the items of a {@link ScrollItemAdapter}.
 */
public final class ScreenContextProvider extends AbstractFunctionBase implements Function0 {
    public final ScrollItemAdapter adapter;

    public ScreenContextProvider(ScrollItemAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        Context context = adapter.owner.getContext();

        // Fails fast with a NullPointerException if the owner has no context.
        context.getClass();
        return (Object)SegmentViews.createContainer(context);
    }
}
