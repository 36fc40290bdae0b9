package com.zoho.desk.platform.sdk.data;

import unnamed.iai;
import unnamed.iie;
import unnamed.lx3;
import unnamed.msa;
import unnamed.ug8;

/**
 * Same shape as WebViewData, but hands out a ListViewBridge.
 */
public final class ListViewData {

    public final ListViewBridge handler;

    public final msa notifierType;

    public final iie stateFlow;

    public final lx3 scope;

    public ListViewData(lx3 coroutineScope, msa actionNotifierType) {
        this.scope = coroutineScope;
        this.notifierType = actionNotifierType;
        this.stateFlow = iai.p(actionNotifierType);
        // Created last so the bridge sees initialised scope and stateFlow.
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
        // Equality ignores handler and stateFlow, which derive from scope and notifierType.
        return ug8.p(this.scope, listViewData.scope) && ug8.p(this.notifierType, listViewData.notifierType);
    }

    @Override
    public final int hashCode() {
        return this.notifierType.hashCode() + (this.scope.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ZPListViewData(viewModelScope=" + this.scope + ", mNotifierType=" + this.notifierType + ")";
    }
}
