package com.zoho.desk.platform.sdk.data;

import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler;

import unnamed.hli;

/**
 * Forwards list change requests as coroutines on the data's scope; each call returns before the
 * change is applied.
 */
public final class ListViewBridge implements ZPListViewHandler {

    public final ListViewData data;

    public ListViewBridge(ListViewData listViewData) {
        this.data = listViewData;
    }

    @Override
    public final void delete(int i, int i2) {
        ListViewData listViewData = this.data;
        // The two ints are passed through unchecked; any range validation happens in the action.
        hli.S(listViewData.scope, null, null, new DeleteItemsAction(listViewData, i, i2, null), 3);
    }

    @Override
    public final void insert(int i, int i2) {
        ListViewData listViewData = this.data;
        hli.S(listViewData.scope, null, null, new InsertItemsAction(listViewData, i, i2, null), 3);
    }

    @Override
    public final void move(int i, int i2) {
        ListViewData listViewData = this.data;
        hli.S(listViewData.scope, null, null, new MoveItemAction(listViewData, i, i2, null), 3);
    }

    @Override
    public final void refresh() {
        ListViewData listViewData = this.data;
        hli.S(listViewData.scope, null, null, new RefreshListViewAction(listViewData, null), 3);
    }

    @Override
    public final void select(int i, boolean z) {
        ListViewData listViewData = this.data;
        hli.S(listViewData.scope, null, null, new SelectItemAction(listViewData, i, z, null), 3);
    }

    @Override
    public final void update(int i, int i2) {
        ListViewData listViewData = this.data;
        hli.S(listViewData.scope, null, null, new UpdateItemsAction(listViewData, i, i2, null), 3);
    }
}
