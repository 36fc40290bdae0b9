/*
 * Gives a bound list view a handler whose six operations each launch a separate coroutine in the
 * ScreenViewModel's scope, carrying the call's arguments unchanged. No index or count is checked
 * here, and each method returns before the change is applied.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler;


// Forwards list view changes to the view model by launching coroutines in its scope.
public final class ListViewHandlerImpl implements ZPListViewHandler {
    public final ScreenViewModel viewModel;

    public ListViewHandlerImpl(ScreenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The start index and count go to IndexRangeAction as given. For example, delete(2, 3) hands
     * over 2 and 3; what range that covers is decided by the action.
     */
    @Override
    public final void delete(int fromIndex, int count) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IndexRangeAction(viewModel, fromIndex, count, null));
    }

    @Override
    public final void insert(int index, int count) {
        // Insert uses IndexPairAction rather than the range action used by delete, though both
        // receive an index and a count.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IndexPairAction(viewModel, index, count, null));
    }

    @Override
    public final void move(int toPosition, int fromPosition) {
        // Mind the argument order: toPosition comes first and is passed first to
        // SendRangeContinuation.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendRangeContinuation(viewModel, toPosition, fromPosition, null));
    }

    @Override
    public final void refresh() {
        // The no-argument refresh launches SendResetContinuation with only the view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendResetContinuation(viewModel, null));
    }

    @Override
    public final void select(int accent, boolean isSelected) {
        // The selection flag goes to SendVisibilityContinuation together with the index.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendVisibilityContinuation(viewModel, accent, isSelected, null));
    }

    @Override
    public final void update(int fromIndex, int count) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendOffsetContinuation(viewModel, fromIndex, count, null));
    }
}
