package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler;

import unnamed.e4h;
import unnamed.hli;

/**
 * Turns each list handler call into a separate launched action, so calls made back to back may not
 * finish in the order they were made.
 */
public final class ListViewHandlerImpl2 implements ZPListViewHandler {
    public final ScreenViewModel2 viewModel;

    public ListViewHandlerImpl2(ScreenViewModel2 screenViewModel2) {
        this.viewModel = screenViewModel2;
    }

    @Override
    public void delete(int i, int i2) {
        // Each call only launches a ListDeleteAction in the view model's scope and returns at
        // once; the delete runs later, not before this method returns.
        hli.S(e4h.a(this.viewModel), null, null, new ListDeleteAction(this.viewModel, i, i2, null), 3);
    }

    @Override
    public void insert(int i, int i2) {
        hli.S(e4h.a(this.viewModel), null, null, new ListInsertAction(this.viewModel, i, i2, null), 3);
    }

    @Override
    public void move(int i, int i2) {
        hli.S(e4h.a(this.viewModel), null, null, new ListMoveAction(this.viewModel, i, i2, null), 3);
    }

    @Override
    public void refresh() {
        hli.S(e4h.a(this.viewModel), null, null, new ListRefreshAction(this.viewModel, null), 3);
    }

    @Override
    public void select(int i, boolean z) {
        // The index and the flag go to ListSelectAction unchanged; no range check is done here.
        hli.S(e4h.a(this.viewModel), null, null, new ListSelectAction(this.viewModel, i, z, null), 3);
    }

    @Override
    public void update(int i, int i2) {
        hli.S(e4h.a(this.viewModel), null, null, new ListUpdateAction(this.viewModel, i, i2, null), 3);
    }
}
