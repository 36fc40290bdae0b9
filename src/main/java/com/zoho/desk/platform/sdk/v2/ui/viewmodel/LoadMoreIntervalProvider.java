/*
 * Computes the value that backs ScreenViewModel.loadMoreIntervalState.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPListView;


// Supplies the load-more interval from the bound list view, or the default one.
public final class LoadMoreIntervalProvider extends Lambda implements Function0 {
    public final ScreenViewModel viewModel;

    @Override
    public final Object invoke() {
        ScreenViewModel viewModel = this.viewModel;
        ZPListView listView = viewModel.listView;
        // The list view is read when invoke runs, not when the provider is built. Without one, the
        // interface default is asked with the view model itself as receiver; either way the int is
        // returned boxed.
        return listView != null ? listView.getLoadMoreIntervalCount() : ZPListView.DefaultImpls.getLoadMoreIntervalCount(viewModel);
    }

    public LoadMoreIntervalProvider(ScreenViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }
}
