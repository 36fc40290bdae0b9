/*
 * Binds one content item into a recycled container. When the container already holds static item
 * views whose tag key matches the item's pattern key, `bind` refreshes them in place. In that case
 * it points their NavigationData at this item and feeds new view data to their callbacks.
 * Otherwise it rebuilds through `bindSwipeItem`. That method draws a section header when the item
 * starts a new section, and wraps the item in a SwipeLayout when the item segment has left or
 * right swipe actions. It registers that layout in the adapter's shared SelectionState to restore
 * its open or closed state, then renders the pattern. Adapter positions are one more than data
 * indexes when the header is enabled.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.ExclusiveSelector;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.SelectionState;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.SwipeActionBuilder;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.SwipeLayout;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import unnamed.DragHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ContentViewHolder extends BindableViewHolder {
    public final ContentAdapter adapter;
    public final ViewGroup container;

    /**
     * Rebuilds the holder's views from scratch. The `classicConfig` argument is only used for the
     * final pattern render.
     */
    public final void bindSwipeItem(ZPlatformContentPatternData data, ClassicConfig classicConfig) {
        HeaderFooterAdapter headerFooterAdapter = this.adapter;
        int adapterPosition = this.getAdapterPosition();
        // Converts the adapter position to a data index. For example, with a header enabled,
        // position 3 reads `items[2]`.
        String mdsection = ((ZPlatformContentPatternData)headerFooterAdapter.items.get(adapterPosition - (headerFooterAdapter.headerEnabled?1:0))).getSection();
        ViewGroup mainGroup = null;
        boolean sectionAdded;
        // Renders the section header only for the first item of a section
        sectionCheck: {
            if(mdsection != null) {
                ZPlatformUIProto.ZPSegment zPSegment = this.adapter.sectionSegment;
                Collection patternsList;
                Boolean section;
                // The section flag stays null when there is no section segment or no patterns
                // list, and is true only for a non-empty patterns list.
                if (zPSegment != null && (patternsList = zPSegment.getPatternsList()) != null) {
                    section = !patternsList.isEmpty();
                } else {
                    section = null;
                }

                // A header is considered only when `UiUtils.isTrue` accepts the flag and the
                // section name is non-empty.
                if (!UiUtils.isTrue(section) || mdsection.length() <= 0) {
                    mdsection = null;
                }

                if (mdsection != null) {
                    ContentAdapter headerFooterAdapter1 = this.adapter;
                    // The first data row always starts a section. Any later row compares its
                    // section with the row above. For example, with a header, position 4 checks
                    // `items[2]`.
                    if (getAdapterPosition() != (headerFooterAdapter1.headerEnabled?1:0)) {
                        int previousPosition = getAdapterPosition() - 1;
                        if (mdsection.equals(((ZPlatformContentPatternData)headerFooterAdapter1.items.get(
                                previousPosition - (headerFooterAdapter1.headerEnabled?1:0))).getSection())) {
                            // This row continues the previous row's section, so no header is
                            // drawn. The container is cleared later, before the pattern render.
                            sectionAdded = false;
                            break sectionCheck;
                        }
                    }
                    // Old children are cleared so the header becomes the container's first child.
                    this.container.removeAllViews();
                    SegmentViews.renderStaticItems(this.container, headerFooterAdapter1.sectionSegment, new SegmentListProvider(
                            headerFooterAdapter1, data), headerFooterAdapter1.config.componentListener);
                    sectionAdded = true;
                } else {
                    sectionAdded = false;
                }
            } else {
                sectionAdded = false;
            }
        }

        ViewGroup contentContainer = this.container;
        // After a header, the item gets its own nested container as the second child. Later
        // `removeAllViews` calls on it then leave the header intact.
        if (sectionAdded) {
            Context context = contentContainer.getContext();
            context.getClass();
            contentContainer = SegmentViews.createContainer(context);
            this.container.addView(contentContainer);
        }

        ZPlatformUIProto.ZPSegment itemSegment = adapter.itemSegment;
        Context context3 = contentContainer.getContext();
        Iterable actionsList = itemSegment.getActionsList();
        SwipeLayout swipeContainer;
        // Wraps the item in a swipe layout when it has swipe actions
        if(actionsList != null) {
            ArrayList swipeActions = new ArrayList<>();
            for (Object element : actionsList) {
                ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction)element;
                // Only left-swipe and right-swipe actions count. Other action types do not cause
                // wrapping.
                if (action.getUiActionType() == ZPlatformUIProto.ZPAction.ZPActionType.leftSwipe || action.getUiActionType() == ZPlatformUIProto.ZPAction.ZPActionType.rightSwipe) {
                    swipeActions.add(element);
                }
            }

            if(!swipeActions.isEmpty()) {
                contentContainer.removeAllViews();
                swipeContainer = new SwipeLayout(Objects.requireNonNull(context3));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the
                // content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.gravity = 0;
                swipeContainer.setLayoutParams(layoutParams);

                // secondary view
                LinearLayout secondaryView = new LinearLayout(context3);
                secondaryView.setOrientation(LinearLayout.HORIZONTAL);
                secondaryView.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
                secondaryView.setGravity(Gravity.CENTER_VERTICAL);

                // main view
                LinearLayout itemContainer = new LinearLayout(context3);
                itemContainer.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(-1, -2);
                lpParams.gravity = 0;
                itemContainer.setLayoutParams(lpParams);

                // The secondary view is added first and receives the swipe action buttons. The
                // main view receives the rendered pattern.
                swipeContainer.addView(secondaryView);
                swipeContainer.addView(itemContainer);
                swipeContainer.secondaryView = secondaryView;
                swipeContainer.mainView = itemContainer;
                contentContainer.addView(swipeContainer);
            } else {
                swipeContainer = null;
            }
        } else {
            swipeContainer = null;
        }

        if(swipeContainer != null) {
            ContentAdapter headerFooterAdapter4 = this.adapter;
            SelectionState selectionState = headerFooterAdapter4.dragStateRegistry;
            String mdid = data.getUniqueId();
            selectionState.getClass();
            mdid.getClass();
            if (swipeContainer.layoutCount < 2) {
                swipeContainer.requestLayout();
            }
            // Any earlier registration of this recycled layout under another id is dropped before
            // it is stored under the current id.
            selectionState.layouts.values().remove(swipeContainer);
            Map layouts = selectionState.layouts;
            layouts.put(mdid, swipeContainer);
            // Any drag in progress on the recycled layout is aborted before its state is restored.
            swipeContainer.aborted = true;
            DragHelper dragHelper = swipeContainer.dragHelper;
            dragHelper.abort();
            swipeContainer.setDragStateChangeListener$ui_builder_sdk_release(new ExclusiveSelector(selectionState, mdid, swipeContainer));
            boolean containsKey = selectionState.values.containsKey(mdid);
            Map states = selectionState.values;
            // An id seen for the first time is recorded with state 0 and shown closed.
            if (!containsKey) {
                states.put(mdid, 0);
                swipeContainer.close(false);
            } else {
                int state = ((Number)states.get(mdid)).intValue();
                // Stored states 0, 1 and 4 restore as closed. Any other state restores as open.
                if (state != 0 && state != 1 && state != 4) {
                    swipeContainer.open(false);
                } else {
                    swipeContainer.close(false);
                }
            }

            // Drag is locked while this item's id is among the registry's selected keys.
            swipeContainer.setLockDrag(selectionState.selectedKeys.contains(mdid));
            View child = swipeContainer.getMSecondaryView();
            ViewGroup group = child instanceof ViewGroup ? (ViewGroup)child : null;
            if (group != null) {
                // The action buttons are built into the secondary view with an ItemActionHandler
                // bound to this item's data.
                SwipeActionBuilder.buildActions(group, headerFooterAdapter4.itemSegment, new ItemActionHandler(headerFooterAdapter4, data));
            }
            View mainView = swipeContainer.getMMainView();
            if (mainView instanceof ViewGroup) {
                mainGroup = (ViewGroup)mainView;
            }
            if (mainGroup != null) {
                // With a swipe wrapper, the pattern is rendered inside its main view instead of
                // the outer container.
                contentContainer = mainGroup;
            }
        }

        ContentAdapter contentAdapter = this.adapter;
        ZPlatformUIProto.ZPSegment patternSegment = contentAdapter.itemSegment;
        FooterActionHandler handler = new FooterActionHandler(contentAdapter, data);
        patternSegment.getClass();
        data.getClass();
        classicConfig.getClass();
        // Clearing first keeps a recycled container from still showing a previous item's pattern.
        contentContainer.removeAllViews();
        SegmentViews.renderPattern(contentContainer, patternSegment, data, handler, classicConfig);
    }

    @Override
    public final void bind(Object obj) {
        // `getClass` here throws on a null item before anything is touched.
        ZPlatformContentPatternData data = (ZPlatformContentPatternData) obj;
        data.getClass();
        ViewGroup c = container;

        // The in-place path needs an already-built container whose tag NavigationData has the
        // matching holder key.
        if (c.getChildCount() > 0) {
            Object tag = c.getTag();
            NavigationData holderData = tag instanceof NavigationData ? (NavigationData)tag : null;
            // Reuses the static item views and only refreshes their data
            if (Intrinsics.areEqual(holderData != null ? holderData.holderKey : null, data.getPatternKey() + "ZPlatformStaticItemHolder")) {
                ContentAdapter contentAdapter = adapter;
                // A config per bind carries a ContentActionHandler for this item and an
                // ActionDispatcher, so refreshed views route actions to the current item.
                ClassicConfig classicConfig = ClassicConfig.create(contentAdapter.config.componentListener, null, new ContentActionHandler(contentAdapter, data), new ActionDispatcher(adapter), null, null, null, null, null, null, null, null, null, null, null, 32761);

                Unit sectionResult;
                if (data.getSection() != null) {
                    ContentAdapter sectionAdapter = adapter;
                    // A sectioned layout from `bindSwipeItem` has a header plus a nested
                    // container, so one child or fewer means a full rebuild is needed.
                    if (c.getChildCount() <= 1) {
                        bindSwipeItem(data, classicConfig);
                        return;
                    }
                    ZPlatformUIProto.ZPSegment sectionSegment = sectionAdapter.sectionSegment;
                    if (sectionSegment != null) {
                        Iterable sectionViewData = ItemViewFactory.collectSegmentDataByKey(sectionSegment, sectionAdapter.config.componentListener.patternSource, null);
                        // The config's `sectionItems` callback supplies values for the section
                        // views. A null result skips the refresh and leaves `sectionResult` null.
                        Iterable sectionItems = (ArrayList)sectionAdapter.config.sectionItems.invoke(data, sectionViewData);
                        if (sectionItems != null) {
                            // Every section view found by key gets this item's id and config. When
                            // the view has an `itemCallback`, it gets the first supplied item with
                            // the same key.
                            for (ZPlatformViewData viewData : (Iterable<ZPlatformViewData>) sectionViewData) {
                                View view = ItemViewFactory.findViewByKey(c, viewData.getKey());
                                Object viewTag = view != null ? view.getTag() : null;
                                NavigationData navigationData = viewTag instanceof NavigationData ? (NavigationData)viewTag : null;
                                if (navigationData != null) {
                                    navigationData.uniqueId = data.getUniqueId();
                                    navigationData.config = classicConfig;
                                    if (navigationData.itemCallback != null) {
                                        ZPlatformViewData requiredItem = null;
                                        for (Object item : sectionItems) {
                                            if (Intrinsics.areEqual(((ZPlatformViewData)item).getKey(), viewData.getKey())) {
                                                requiredItem = (ZPlatformViewData)item;
                                                break;
                                            }
                                        }
                                        if (requiredItem != null) {
                                            Function1 itemCallback = navigationData.itemCallback;
                                            itemCallback.invoke(requiredItem);
                                        }
                                    }
                                }
                            }
                            sectionResult = Unit.INSTANCE;
                        } else {
                            sectionResult = null;
                        }
                    } else {
                        sectionResult = null;
                    }
                } else {
                    sectionResult = null;
                }

                // When no section header was refreshed but two children remain, the first child is
                // taken to be a stale header and is removed.
                if (sectionResult == null && c.getChildCount() > 1) {
                    c.removeViewAt(0);
                }

                // The holder view's NavigationData is repointed to this item, so its actions carry
                // the current unique id and config.
                View holderView = ItemViewFactory.findViewByKey(c, data.getPatternKey() + "ZPlatformStaticItemHolder");
                Object holderTag = holderView != null ? holderView.getTag() : null;
                NavigationData holderNavigationData = holderTag instanceof NavigationData ? (NavigationData)holderTag : null;
                if (holderNavigationData != null) {
                    holderNavigationData.uniqueId = data.getUniqueId();
                    holderNavigationData.config = classicConfig;
                }

                ContentAdapter itemAdapter = adapter;
                // Item view data is gathered from the item segment for this item's pattern key
                // only.
                Iterable itemViewData = ItemViewFactory.collectSegmentDataByKey(itemAdapter.itemSegment, itemAdapter.config.componentListener.patternSource, data.getPatternKey());
                // When the `items` callback returns null, the views keep their old data, though
                // their ids and configs were already repointed.
                Iterable items = (ArrayList)adapter.config.items.invoke(data, itemViewData);
                if (items != null) {
                    for (ZPlatformViewData viewData : (Iterable<ZPlatformViewData>) itemViewData) {
                        View view = ItemViewFactory.findViewByKey(c, viewData.getKey());
                        Object viewTag = view != null ? view.getTag() : null;
                        NavigationData navigationData = viewTag instanceof NavigationData ? (NavigationData)viewTag : null;
                        if (navigationData != null) {
                            navigationData.uniqueId = data.getUniqueId();
                            navigationData.config = classicConfig;
                            if (navigationData.itemCallback != null) {
                                ZPlatformViewData requiredItem = null;
                                for (Object item : items) {
                                    if (Intrinsics.areEqual(((ZPlatformViewData)item).getKey(), viewData.getKey())) {
                                        requiredItem = (ZPlatformViewData)item;
                                        break;
                                    }
                                }
                                if (requiredItem != null) {
                                    Function1 itemCallback = navigationData.itemCallback;
                                    itemCallback.invoke(requiredItem);
                                }
                            }
                        }
                    }
                }
                // Returning here skips the full rebuild below.
                return;
            }
        }

        // The full rebuild passes the listener itself as the config, not the per-bind config built
        // on the in-place path.
        bindSwipeItem(data, adapter.config.componentListener);
    }

    public ContentViewHolder(ContentAdapter adapter, MinHeightLinearLayout container) {
        super(container);
        this.adapter = adapter;
        this.container = container;
    }
}
