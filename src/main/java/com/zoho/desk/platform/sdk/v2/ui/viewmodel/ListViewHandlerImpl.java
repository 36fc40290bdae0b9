package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler;

import unnamed.e4h;
import unnamed.hli;

// Forwards list view changes to the view model by launching coroutines in its scope.
public final class ListViewHandlerImpl implements ZPListViewHandler {
    public final ScreenViewModel viewModel;

    public ListViewHandlerImpl(ScreenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Each list change is launched as its own coroutine, so the order between calls follows the
     * dispatcher.
     */
    @Override
    public final void delete(int fromIndex, int count) {
        hli.S(e4h.a(viewModel), null, null, new IndexRangeAction(viewModel, fromIndex, count, null), 3);
    }

    @Override
    public final void insert(int index, int count) {
        hli.S(e4h.a(viewModel), null, null, new IndexPairAction(viewModel, index, count, null), 3);
    }

    @Override
    public final void move(int toPosition, int fromPosition) {
        // The target position comes first and the source position second, which is the reverse of
        // the usual order.
        hli.S(e4h.a(viewModel), null, null, new SendRangeContinuation(viewModel, toPosition, fromPosition, null), 3);
    }

    @Override
    public final void refresh() {
        hli.S(e4h.a(viewModel), null, null, new SendResetContinuation(viewModel, null), 3);
    }

    @Override
    public final void select(int accent, boolean isSelected) {
        // The index and the selection flag go to the view model unchanged.
        hli.S(e4h.a(viewModel), null, null, new SendVisibilityContinuation(viewModel, accent, isSelected, null), 3);
    }

    @Override
    public final void update(int fromIndex, int count) {
        hli.S(e4h.a(viewModel), null, null, new SendOffsetContinuation(viewModel, fromIndex, count, null), 3);
    }
}
