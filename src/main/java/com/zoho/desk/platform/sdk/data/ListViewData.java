/*
 * Holds a coroutine scope and a mutable shared flow for one list view. It exposes the flow
 * read-only as stateFlow and builds the ListViewBridge, which launches list actions in that scope.
 */
package com.zoho.desk.platform.sdk.data;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ListViewData {

    public final ListViewBridge handler;

    public final MutableSharedFlow notifierType;

    public final SharedFlow stateFlow;

    public final CoroutineScope scope;

    public ListViewData(CoroutineScope coroutineScope, MutableSharedFlow actionNotifierType) {
        this.scope = coroutineScope;
        this.notifierType = actionNotifierType;
        this.stateFlow = FlowKt.asSharedFlow(actionNotifierType);
        // Created last, so the bridge receives this object after scope and notifierType are
        // assigned.
        this.handler = new ListViewBridge(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListViewData)) {
            return false;
        }
        ListViewData listViewData = (ListViewData) obj;
        // Compares only scope and notifierType. handler and stateFlow are derived from this
        // object, so they are left out.
        return Intrinsics.areEqual(this.scope, listViewData.scope) && Intrinsics.areEqual(this.notifierType, listViewData.notifierType);
    }

    @Override
    public final int hashCode() {
        // Computes scope hash * 31 + flow hash, using the same two fields that equals compares, so
        // equal objects hash alike.
        return this.notifierType.hashCode() + (this.scope.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ZPListViewData(viewModelScope=" + this.scope + ", mNotifierType=" + this.notifierType + ")";
    }
}
