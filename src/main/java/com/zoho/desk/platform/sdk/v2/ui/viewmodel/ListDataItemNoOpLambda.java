package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import unnamed.c27;
import unnamed.m29;
import unnamed.vlg;

// Default list data callback that ignores the data item.
public final class ListDataItemNoOpLambda extends m29 implements c27 {
    /**
     * Shared stateless instance used when no list view is bound.
     */
    public static final ListDataItemNoOpLambda INSTANCE = new ListDataItemNoOpLambda();

    @Override
    public final Object invoke(Object value) {
        ((ZPDataItem) value).getClass();
        // The item is only null-checked and then discarded.
        return vlg.a;
    }

    public ListDataItemNoOpLambda() {
        super(1);
    }
}
