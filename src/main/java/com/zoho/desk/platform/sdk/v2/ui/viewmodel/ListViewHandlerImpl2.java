/*
 * Implements the list view handler by turning each call into a coroutine launched in the view
 * model's scope, with the call's arguments carried into a matching action object. Every method
 * returns before its action runs, so callers get no result or completion signal, and once that
 * scope is cancelled, newly launched actions do not start at all.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler;


public final class ListViewHandlerImpl2 implements ZPListViewHandler {
    /**
     * Supplies the coroutine scope for every launch and is passed on to each action.
     */
    public final ScreenViewModel2 viewModel;

    public ListViewHandlerImpl2(ScreenViewModel2 screenViewModel2) {
        this.viewModel = screenViewModel2;
    }

    @Override
    public void delete(int i, int i2) {
        // Both index arguments are passed through here without any range check.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListDeleteAction(this.viewModel, i, i2, null));
    }

    @Override
    public void insert(int i, int i2) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListInsertAction(this.viewModel, i, i2, null));
    }

    @Override
    public void move(int i, int i2) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListMoveAction(this.viewModel, i, i2, null));
    }

    @Override
    public void refresh() {
        // refresh carries only the view model, so it launches even with no arguments to check.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListRefreshAction(this.viewModel, null));
    }

    @Override
    public void select(int i, boolean z) {
        // Calls made in quick succession each launch their own coroutine; nothing here merges or
        // cancels earlier ones.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListSelectAction(this.viewModel, i, z, null));
    }

    @Override
    public void update(int i, int i2) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListUpdateAction(this.viewModel, i, i2, null));
    }
}
