/*
 * Implements the list-view handler by turning each call into a coroutine launched in the owning
 * ListViewData's scope. Each method passes its arguments unchanged, together with the
 * ListViewData, to its own action object and returns without waiting for that action to run.
 */
package com.zoho.desk.platform.sdk.data;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler;


public final class ListViewBridge implements ZPListViewHandler {

    /**
     * Back-reference to the owner. The scope is read from it on every call rather than captured
     * once at construction.
     */
    public final ListViewData data;

    public ListViewBridge(ListViewData listViewData) {
        this.data = listViewData;
    }

    @Override
    public final void delete(int i, int i2) {
        ListViewData listViewData = this.data;
        // EmptyCoroutineContext adds nothing, so the job inherits the scope's context. DEFAULT
        // start schedules the job right away. If the scope is already cancelled, the job is
        // cancelled before its body runs.
        BuildersKt.launch(listViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteItemsAction(listViewData, i, i2, null));
    }

    @Override
    public final void insert(int i, int i2) {
        ListViewData listViewData = this.data;
        BuildersKt.launch(listViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertItemsAction(listViewData, i, i2, null));
    }

    @Override
    public final void move(int i, int i2) {
        ListViewData listViewData = this.data;
        BuildersKt.launch(listViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoveItemAction(listViewData, i, i2, null));
    }

    @Override
    public final void refresh() {
        ListViewData listViewData = this.data;
        BuildersKt.launch(listViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshListViewAction(listViewData, null));
    }

    @Override
    public final void select(int i, boolean z) {
        ListViewData listViewData = this.data;
        // Passes the position together with the selection flag, instead of the pair of ints used
        // by the other methods.
        BuildersKt.launch(listViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectItemAction(listViewData, i, z, null));
    }

    @Override
    public final void update(int i, int i2) {
        ListViewData listViewData = this.data;
        BuildersKt.launch(listViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateItemsAction(listViewData, i, i2, null));
    }
}
