/*
 * Reacts to UI events for an EditListFragment, and every path returns Unit. A content pattern
 * event renders the header segment into the header wrapper. An items event replaces the list
 * controller's patterns, rebuilds its body inside a new scroll view that can restore a saved
 * scroll offset, then refreshes the list and hides progress. A UI state flag event shows the
 * matching sheet and hides progress. UiStateEvent, and any other event type, does nothing.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.classic.customviews.SavedScrollView;
import com.zoho.desk.platform.sdk.ui.classic.screens.AdapterData;
import com.zoho.desk.platform.sdk.ui.classic.screens.ChildLayoutWaiter;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentBodyInflater;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentScreen;
import com.zoho.desk.platform.sdk.ui.classic.screens.ToolbarHelper;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.util.ContentPatternDataEvent;
import com.zoho.desk.platform.sdk.util.ItemsEvent;
import com.zoho.desk.platform.sdk.util.UiEvent;
import com.zoho.desk.platform.sdk.util.UiStateEvent;
import com.zoho.desk.platform.sdk.util.UiStateFlagEvent;
import com.zoho.desk.platform.sdk.view.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateHandler extends Lambda implements Function1 {
    public final EditListFragment fragment;

    public ViewStateHandler(EditListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        UiEvent uiEvent = (UiEvent) p1;
        uiEvent.getClass();
        if ((uiEvent instanceof ContentPatternDataEvent)) {
            EditListFragment editListFragment = this.fragment;
            ZPlatformContentPatternData contentPatternData = ((ContentPatternDataEvent) uiEvent).data;
            // With no header segment nothing is rendered; a header segment without a header
            // wrapper throws UninitializedPropertyAccessException.
            ZPlatformUIProto.ZPSegment headerSegment = editListFragment.headerSegment;
            if (headerSegment != null) {
                FrameLayout headerWrapper = editListFragment.headerWrapper;
                if (headerWrapper != null) {
                    // The callback is built with the event's content pattern, so the rendered
                    // header is tied to that data.
                    UsecaseListState segmentCallback = new UsecaseListState(editListFragment, contentPatternData);
                    ClassicConfig baseUIConfig = editListFragment.getClassicConfig();
                    baseUIConfig.getClass();
                    ToolbarHelper.renderSegment(headerWrapper, "header", headerSegment, segmentCallback, baseUIConfig, null);
                } else {
                    Intrinsics.throwUninitializedProperty("headerWrapper");
                    throw null;
                }
            }
        } else if (!(uiEvent instanceof UiStateEvent)) {
            if ((uiEvent instanceof ItemsEvent)) {
                // Without a list controller the body is not rebuilt, but the list is still
                // refreshed and progress hidden further below.
                SegmentScreen listController = this.fragment.listController;
                if (listController != null) {
                    ArrayList items = ((ItemsEvent) uiEvent).items;
                    items.getClass();
                    // clear followed by addAll replaces the stored patterns with the event's items
                    // in place, keeping the same list object.
                    listController.patterns.clear();
                    listController.patterns.addAll(items);
                    ViewGroup bodyContainer = listController.container;
                    // Old body views are removed before the new scroll view is added, so repeated
                    // items events do not stack bodies.
                    bodyContainer.removeAllViews();
                    ZPlatformUIProto.ZPSegment segmentLocal = listController.segment;
                    AdapterData bindingBridge = listController.adapterData;
                    Function1 onLayoutRendered = bindingBridge.onLayoutRendered;
                    ClassicConfig zPlatformBodyComponentListener = bindingBridge.componentListener;
                    SegmentBodyInflater bodyInflater = new SegmentBodyInflater(listController);
                    onLayoutRendered.getClass();
                    zPlatformBodyComponentListener.getClass();
                    Context context = bodyContainer.getContext();
                    // A bundle built from the body component listener is handed to the scroll view
                    // along with a fixed state key; it is read back later to find a stored scroll
                    // offset.
                    Bundle savedState = UiUtils.createBundle(zPlatformBodyComponentListener);
                    SavedScrollView child = new SavedScrollView(Objects.requireNonNull(context), "Z_PLATFORM_EDIT_LIST_SCROLL_STATE", savedState);
                    child.setId(R.id.z_platform_edit_list_scroll_view);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height
                    // sized to the content.
                    child.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    // Padding comes from the segment's size attribute, and only when a segment is
                    // present.
                    if (segmentLocal != null) {
                        ZPlatformUIProto.ZPSizeAttribute sizeAttribute = segmentLocal.getSegmentSizeAttribute();
                        sizeAttribute.getClass();
                        ViewLayoutUtils.applyPadding(child, sizeAttribute);
                    }
                    // fillViewport stretches shorter content to at least the viewport height.
                    child.setFillViewport(true);
                    child.setHideKeyBoard$ui_builder_sdk_release(true);
                    LinearLayout scrollChild = new LinearLayout(context);
                    // Orientation 1 is vertical, so inflated rows stack from top to bottom.
                    scrollChild.setOrientation(1);
                    scrollChild.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    // Rows are inflated into the inner layout before it is attached, and
                    // onLayoutRendered is called only after that layout is inside the scroll view.
                    bodyInflater.invoke(scrollChild);
                    child.addView(scrollChild);
                    onLayoutRendered.invoke(scrollChild);
                    if (segmentLocal != null) {
                        ZPlatformUIProto.ZPItemStyle style = segmentLocal.getStyle();
                        if (style != null) {
                            String tintColorId = style.getTintColorId();
                            if (tintColorId != null) {
                                // The segment's tint color id is resolved against the body
                                // listener's color scheme; an id that does not resolve leaves the
                                // default edge glow.
                                Number edgeGlow = ThemeColorResolver.resolveColor(tintColorId, zPlatformBodyComponentListener.themeConfig.colorScheme, null);
                                if (edgeGlow != null) {
                                    ViewStyleHelper.setEdgeGlowColor(child, edgeGlow.intValue());
                                }
                            }
                        }
                    }
                    BaseBundle task = child.getSavedInstanceBundle$ui_builder_sdk_release();
                    // Reads the stored scroll offset under the scroll view's key, defaulting to 0,
                    // and only a positive offset schedules a restore. Example: a stored 480 hides
                    // a visible view and hands 480 to ChildLayoutWaiter, while 0 or a missing
                    // bundle adds the view unchanged.
                    Integer it = task == null ? null : Integer.valueOf(task.getInt(child.getKey$ui_builder_sdk_release(), 0));
                    if (it != null && it.intValue() > 0) {
                        int savedScrollY = it.intValue();
                        // Keep the list hidden until the saved scroll position is restored after layout.
                        if (child.getVisibility() == 0 && savedScrollY != 0) {
                            // Visibility 0 is VISIBLE and 4 is INVISIBLE, which keeps the view in
                            // layout so its size is still measured.
                            child.setVisibility(4);
                        }
                        ViewTreeObserver viewTreeObserver = child.getViewTreeObserver();
                        // The waiter receives the observer it is registered on, together with the
                        // offset to apply after a global layout pass.
                        viewTreeObserver.addOnGlobalLayoutListener(new ChildLayoutWaiter(child, savedScrollY, viewTreeObserver));
                    }
                    bodyContainer.addView(child);
                }
                // These two calls run for every items event, whether or not a list controller
                // existed.
                this.fragment.refreshListContent();
                this.fragment.setProgressVisible(false);
            } else if ((uiEvent instanceof UiStateFlagEvent)) {
                EditListFragment editListFragment = this.fragment;
                // Passes the event's state and this fragment to the static showSheet, then hides
                // progress.
                ScreenFragment.showSheet(((UiStateFlagEvent) uiEvent).state, editListFragment);
                this.fragment.setProgressVisible(false);
            }
        }
        return Unit.INSTANCE;
    }
}
