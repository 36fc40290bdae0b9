/*
 * Handles UI events for the list screen fragment. A content pattern event sets the pinned header
 * row. An items event saves the app bar collapse state, rebinds the list and resizes the
 * RecyclerView view cache when the view model asks for it. It then appends or replaces the items
 * and hides progress. A state flag event applies the flag and hides progress. Every items event
 * reads the fragment's viewModel, so it must be assigned before one arrives.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.os.BaseBundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.ContentAdapter;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.HeaderFooterAdapter;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.ui.viewmodel.ListViewModel;
import com.zoho.desk.platform.sdk.util.ContentPatternDataEvent;
import com.zoho.desk.platform.sdk.util.ItemsEvent;
import com.zoho.desk.platform.sdk.util.UiEvent;
import com.zoho.desk.platform.sdk.util.UiStateEvent;
import com.zoho.desk.platform.sdk.util.UiStateFlagEvent;
import com.zoho.desk.platform.sdk.view.R;

import kotlin.jvm.internal.Intrinsics;

public final class ListStateHandler extends Lambda implements Function1 {
    public final ListScreenFragment fragment;

    public ListStateHandler(ListScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        UiEvent uiEvent = (UiEvent) obj;
        if (uiEvent instanceof ContentPatternDataEvent) {
            ContentAdapter contentAdapter = this.fragment.listAdapter;
            if (contentAdapter != null) {
                ZPlatformContentPatternData data = ((ContentPatternDataEvent) uiEvent).data;
                // The header is set only when the adapter has a pinned segment; otherwise the
                // event is dropped.
                if (contentAdapter.pinnedSegment != null) {
                    contentAdapter.headerItem = data;
                    // headerEnabled records whether row 0 already holds the header. The first
                    // header inserts a row at position 0, and later headers only refresh that row,
                    // so the flag must be set after the notify call.
                    if (!contentAdapter.headerEnabled) {
                        contentAdapter.notifyItemInserted(0);
                    } else {
                        contentAdapter.notifyItemChanged(0);
                    }
                    contentAdapter.headerEnabled = true;
                }
            }
        } else if (!(uiEvent instanceof UiStateEvent)) {
            if (uiEvent instanceof ItemsEvent) {
                // Remember whether the app bar was collapsed before the list is rebound.
                View view = this.fragment.getView();
                if (view != null) {
                    AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.z_platform_appbar_layout);
                    if (appBarLayout != null) {
                        // With no saved state bundle the collapse state is simply not recorded.
                        BaseBundle savedState = this.fragment.savedState;
                        if (savedState != null) {
                            savedState.putBoolean("Z_PLATFORM_COLLAPSE_STATE", UiUtils.isCollapsed(appBarLayout));
                        }
                    }
                }
                // The collapse state is captured before rebindList, so the saved value reflects
                // the app bar as it was before the rebind.
                ListScreenFragment.rebindList(this.fragment);
                ItemsEvent itemsEvent = (ItemsEvent) uiEvent;
                ListScreenFragment listScreenFragment = this.fragment;
                if (itemsEvent.append) {
                    int size = itemsEvent.items.size();
                    HeaderFooterAdapter headerFooterAdapter = listScreenFragment.listAdapter;
                    int existing;
                    if (headerFooterAdapter != null) {
                        // Counted before appendItems, so the new items enter the total only once
                        // through size. For example, 20 items plus 2 extra views with 10 appended
                        // gives a cache size of 32.
                        existing = headerFooterAdapter.items.size() + headerFooterAdapter.getExtraViewCount();
                    } else {
                        // With no adapter, the existing count is 0 and the cache size equals the
                        // appended count.
                        existing = 0;
                    }
                    ListViewModel viewModel = listScreenFragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The cache is resized only when the view model asks for it and a RecyclerView
                    // is present.
                    if (viewModel.isItemCacheNeeded()) {
                        RecyclerView recyclerView = listScreenFragment.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.setItemViewCacheSize(size + existing);
                        }
                    }
                    ContentAdapter contentAdapter = this.fragment.listAdapter;
                    if (contentAdapter != null) {
                        HeaderFooterAdapter.appendItems(contentAdapter, itemsEvent.items);
                    }
                } else {
                    int size = itemsEvent.items.size();
                    ListViewModel viewModel = listScreenFragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    if (viewModel.isItemCacheNeeded()) {
                        RecyclerView recyclerView = listScreenFragment.recyclerView;
                        if (recyclerView != null) {
                            // On replace, the cache size is the new item count alone, without
                            // extra views; for example, 15 items gives 15.
                            recyclerView.setItemViewCacheSize(size);
                        }
                    }
                    HeaderFooterAdapter headerFooterAdapter = this.fragment.listAdapter;
                    if (headerFooterAdapter != null) {
                        headerFooterAdapter.replaceItems(itemsEvent.items);
                    }
                    ListViewModel viewModel2 = this.fragment.viewModel;
                    if (viewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // onListRendered runs only on the replace path and after replaceItems, and it
                    // runs even when no adapter existed.
                    viewModel2.onListRendered();
                }
                this.fragment.setProgressVisible(false);
            } else if (uiEvent instanceof UiStateFlagEvent) {
                // Unlike the bottom sheet handler, the flag is applied here regardless of its
                // enabled field.
                ShowSheetFactory.applyUiStateFlag(((UiStateFlagEvent) uiEvent).flag, this.fragment);
                this.fragment.setProgressVisible(false);
            }
        }
        return Unit.INSTANCE;
    }
}
