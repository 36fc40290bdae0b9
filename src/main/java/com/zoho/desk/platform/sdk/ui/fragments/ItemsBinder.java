/*
 * Callback that ignores its argument and asks the screen fragment's view model to bind the
 * captured content data. The data is paired with values collected from the captured segment
 * through the fragment's app data provider. The callback returns the result of bindItems.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.viewmodel.ScreenViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ItemsBinder extends Lambda implements Function1 {
    public final PlatformScreenFragment fragment;
    public final ZPlatformContentPatternData data;
    public final ZPlatformUIProto.ZPSegment segment;

    public ItemsBinder(PlatformScreenFragment fragment, ZPlatformContentPatternData data, ZPlatformUIProto.ZPSegment segment) {
        super(1);
        this.fragment = fragment;
        this.data = data;
        this.segment = segment;
    }

    @Override
    public final Object invoke(Object obj) {
        PlatformScreenFragment platformScreenFragment = this.fragment;
        ScreenViewModel viewModel = platformScreenFragment.viewModel;
        // Invoking before viewModel is assigned throws UninitializedPropertyAccessException naming
        // "viewModel".
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The segment values are collected on every invocation, so they reflect the provider at
        // call time rather than when the callback was built; the third argument to the collector
        // is always null here.
        return viewModel.bindItems(data,
                ItemViewFactory.collectSegmentDataByKey(this.segment,
                (AppDataProvider) platformScreenFragment.appDataProviderLazy.getValue(), null));
    }
}
