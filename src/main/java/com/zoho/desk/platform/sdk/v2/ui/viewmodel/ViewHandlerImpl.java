package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import com.zoho.desk.platform.binder.core.handlers.ZPViewHandler;

import unnamed.e4h;
import unnamed.hli;

/**
 * View handler whose refresh asks the segment view model to reload in its scope.
 */
public final class ViewHandlerImpl implements ZPViewHandler {
    public final ScreenViewModel2 viewModel;

    public ViewHandlerImpl(ScreenViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void refresh() {
        // The call returns at once and the refresh happens later.
        hli.S(e4h.a(viewModel), null, null, new RefreshUnitContinuation(viewModel, null), 3);
    }
}
