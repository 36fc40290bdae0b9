package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import unnamed.AbstractFunctionBase;
import unnamed.a27;

/**
 * Reports whether the trailing load-more row counts as an item, and is true only when both hasMore
 * and loadMoreVisible are set.
 */
public final class HasLoadMoreVisible extends AbstractFunctionBase implements a27 {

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
