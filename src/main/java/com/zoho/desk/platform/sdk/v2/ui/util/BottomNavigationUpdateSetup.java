/*
 * Acts as a two-argument callback that takes a segment and its frame container and hands the
 * fragment's ScreenViewModel a bottom-navigation data source. That source wraps a
 * BottomNavigationSegmentUpdater rather than the renderer type. It resolves the render for its
 * fixed segment type first, so the resulting pattern key can be captured in the updater.
 * prepareScreenData then receives the source; the updater does the drawing later, whenever it is
 * invoked.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.widget.FrameLayout;

import com.zoho.desk.platform.binder.core.data.ZPScreenDataSource;
import com.zoho.desk.platform.binder.core.util.ZPRender;
import com.zoho.desk.platform.binder.core.util.ZPRenderUIType;
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel;


public final class BottomNavigationUpdateSetup extends Lambda implements Function2 {
    public final ScreenFragment fragment;
    public final ZPScreenSegmentType segmentType;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The segment must come first and the frame container second; a mismatch throws
        // ClassCastException here.
        ZPlatformUIProto.ZPSegment segment = (ZPlatformUIProto.ZPSegment) obj;
        FrameLayout container = (FrameLayout) obj2;
        // These null checks make sure a null input fails early, before any view model call is
        // made.
        segment.getClass();
        container.getClass();
        // Only a ZPRender.Render result yields a pattern key. For any other render result the
        // updater is built with a null key.
        ZPRender render = ((ScreenViewModel) this.fragment.viewModel.getValue()).render(new ZPRenderUIType.Screen(this.segmentType));
        ((ScreenViewModel) this.fragment.viewModel.getValue()).prepareScreenData(new ZPScreenDataSource.BottomNavigation(new BottomNavigationSegmentUpdater(container, segment, this.fragment, (render instanceof ZPRender.Render ? (ZPRender.Render) render : null) != null ? ((ZPRender.Render) render).getPatternKey() : null)));
        return Unit.INSTANCE;
    }

    public BottomNavigationUpdateSetup(ScreenFragment screenFragment, ZPScreenSegmentType zPScreenSegmentType) {
        // An arity of two is recorded for the Function2 contract.
        super(2);
        this.fragment = screenFragment;
        this.segmentType = zPScreenSegmentType;
    }
}
