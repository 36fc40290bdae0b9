/*
 * Gives a view a handler whose only operation, refresh, launches a RefreshUnitContinuation in the
 * ScreenViewModel2's scope and returns immediately, so the refresh happens after the call.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.binder.core.handlers.ZPViewHandler;


public final class ViewHandlerImpl implements ZPViewHandler {
    /**
     * Set once in the constructor; its scope runs the refresh.
     */
    public final ScreenViewModel2 viewModel;

    public ViewHandlerImpl(ScreenViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void refresh() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshUnitContinuation(viewModel, null));
    }
}
