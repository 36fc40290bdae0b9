/*
 * Binds the items of one segment for a PlatformScreenFragment. It captures the host, a content
 * pattern and a segment when it is built. Each invoke collects the segment's view data by key
 * through ItemViewFactory and the host's app data provider, then returns the host view model's
 * bindItems result for the captured pattern.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentItemBinder extends Lambda implements Function1 {
    public final PlatformScreenFragment host;
    public final ZPlatformContentPatternData data;
    public final ZPlatformUIProto.ZPSegment segment;

    public SegmentItemBinder(PlatformScreenFragment host, ZPlatformContentPatternData data, ZPlatformUIProto.ZPSegment segment) {
        super(1);
        this.host = host;
        this.data = data;
        this.segment = segment;
    }

    @Override
    public final Object invoke(Object p1) {
        ((ArrayList) p1).getClass();
        // The incoming list is only null-checked; the items that get bound are gathered fresh from
        // the segment. A null viewModel throws.
        BaseViewModel viewModel = host.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedProperty("viewModel");
            throw null;
        }
        return viewModel.bindItems(data, ItemViewFactory.collectSegmentDataByKey(segment, (AppDataProvider) host.appDataProvider.getValue(), null));
    }
}
