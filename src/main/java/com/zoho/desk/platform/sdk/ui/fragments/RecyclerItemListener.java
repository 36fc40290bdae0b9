/*
 * Serves as the bottom sheet list's LoadMoreListener: each accepted content pattern makes the
 * fragment's BottomSheetViewModel request list data again. The argument is only cast and
 * null-checked, so which item triggered loading never changes the request.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.LoadMoreListener;
import com.zoho.desk.platform.sdk.ui.viewmodel.BottomSheetListCallback;
import com.zoho.desk.platform.sdk.ui.viewmodel.BottomSheetViewModel;
import com.zoho.desk.platform.sdk.ui.viewmodel.UiStateCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerItemListener implements LoadMoreListener {

    public final BottomSheetScreenFragment fragment;

    public RecyclerItemListener(BottomSheetScreenFragment bottomSheetScreenFragment) {
        this.fragment = bottomSheetScreenFragment;
    }

    @Override // com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.LoadMoreListener
    public final void accept(Object zPlatformContentPatternData) {
        ((ZPlatformContentPatternData) zPlatformContentPatternData).getClass();
        BottomSheetViewModel bottomSheetViewModel = this.fragment.viewModel;
        if (bottomSheetViewModel != null) {
            // Both callbacks are bound to the same view model and built with true, as is the
            // request's own third argument, so every load-more call is issued identically.
            bottomSheetViewModel.getZPlatformListData(new BottomSheetListCallback(bottomSheetViewModel, true), new UiStateCallback(bottomSheetViewModel, true), true);
        } else {
            // Only a null viewModel gets here; the helper throws
            // UninitializedPropertyAccessException, and throw null just satisfies the compiler.
            Intrinsics.throwUninitializedProperty("viewModel");
            throw null;
        }
    }
}
