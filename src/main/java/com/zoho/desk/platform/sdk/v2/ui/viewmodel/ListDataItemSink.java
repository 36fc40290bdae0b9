package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import unnamed.c27;
import unnamed.m29;
import unnamed.vlg;

/**
 * Shared stateless fallback that null-checks each list item and then discards it.
 */
public final class ListDataItemSink extends m29 implements c27 {
    public static final ListDataItemSink INSTANCE = new ListDataItemSink();

    public ListDataItemSink() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ((ZPDataItem) o).getClass();
        return vlg.a;
    }
}
