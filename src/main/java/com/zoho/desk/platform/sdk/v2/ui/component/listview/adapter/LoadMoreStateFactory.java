/*
 * Builds the adapter's load-more state: a LoadMoreState when the list view's load-more interval
 * count is positive, otherwise null, which makes onAttachedToRecyclerView skip the scroll
 * listener.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class LoadMoreStateFactory extends Lambda implements Function0 {

    public final BaseListAdapter adapter;

    @Override
    public final Object invoke() {
        BaseListAdapter adapter = this.adapter;
        if (adapter.listView.getLoadMoreIntervalCount() > 0) {
            return new LoadMoreState(adapter);
        }
        return null;
    }

    public LoadMoreStateFactory(BaseListAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }
}
