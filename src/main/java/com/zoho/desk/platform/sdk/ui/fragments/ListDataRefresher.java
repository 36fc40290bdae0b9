/*
 * Load-more listener for a ListScreenFragment. When accept is called with a content pattern, it
 * asks the fragment's ListViewModel to fetch list data again for the view model's own list key.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.LoadMoreListener;
import com.zoho.desk.platform.sdk.ui.viewmodel.ListItemsConsumer;
import com.zoho.desk.platform.sdk.ui.viewmodel.ListUiStateConsumer;
import com.zoho.desk.platform.sdk.ui.viewmodel.ListViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ListDataRefresher implements LoadMoreListener {
    public final ListScreenFragment fragment;

    public ListDataRefresher(ListScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object p1) {
        ListScreenFragment listScreenFragment = this.fragment;
        ZPlatformContentPatternData contentPatternData = (ZPlatformContentPatternData) p1;
        // The content pattern must be non-null but is not used otherwise; the fetch depends only
        // on the view model.
        contentPatternData.getClass();
        ListViewModel listViewModel = listScreenFragment.viewModel;
        if (listViewModel != null) {
            if (listViewModel == null) {
                Intrinsics.throwUninitializedProperty("viewModel");
                throw null;
            }
            String componentListKey = listViewModel.listKey;
            // Item results and UI state results are routed back into the same view model through
            // these two consumers, each created with the flag true, and the fetch is also called
            // with true.
            ListItemsConsumer itemsCallback = new ListItemsConsumer(listViewModel, true);
            ListUiStateConsumer uiStateCallback = new ListUiStateConsumer(listViewModel, true);
            listViewModel.getZPlatformListData(itemsCallback, uiStateCallback, componentListKey, true);
            return;
        }
        // A null viewModel throws UninitializedPropertyAccessException instead of skipping the
        // load.
        Intrinsics.throwUninitializedProperty("viewModel");
        throw null;
    }
}
