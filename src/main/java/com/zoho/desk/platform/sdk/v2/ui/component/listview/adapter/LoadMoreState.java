/*
 * Holds the adapter that this load-more state belongs to.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

public final class LoadMoreState {
    public final BaseListAdapter adapter;

    public LoadMoreState(BaseListAdapter baseListAdapter) {
        this.adapter = baseListAdapter;
    }

}
