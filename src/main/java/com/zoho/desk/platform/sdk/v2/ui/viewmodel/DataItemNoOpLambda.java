package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import unnamed.c27;
import unnamed.m29;
import unnamed.vlg;

// Callback that accepts a data item and does nothing with it.
public final class DataItemNoOpLambda extends m29 implements c27 {
    /**
     * Shared stateless instance, so one object serves every caller.
     */
    public static final DataItemNoOpLambda INSTANCE = new DataItemNoOpLambda();

    @Override
    public final Object invoke(Object value) {
        ((ZPDataItem) value).getClass();
        // Returns the unit value only after the item has passed the null check.
        return vlg.a;
    }

    public DataItemNoOpLambda() {
        super(1);
    }
}
