/*
 * Reports, on each invoke, whether the adapter currently shows its trailing load-more row, which
 * is when both hasMore and loadMoreVisible are true; getItemCount calls it to decide whether to
 * add one.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class HasLoadMoreVisible extends Lambda implements Function0 {

    public final BaseListAdapter adapter;

    @Override
    public final Object invoke() {
        BaseListAdapter adapter = this.adapter;
        return Boolean.valueOf(adapter.hasMore && adapter.loadMoreVisible);
    }

    public HasLoadMoreVisible(BaseListAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }
}
