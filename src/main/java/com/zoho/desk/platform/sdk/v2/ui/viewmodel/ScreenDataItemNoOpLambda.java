package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import unnamed.c27;
import unnamed.m29;
import unnamed.vlg;

// Default screen data callback that ignores the data item.
public final class ScreenDataItemNoOpLambda extends m29 implements c27 {
    /**
     * Shared stateless instance used when no screen is bound.
     */
    public static final ScreenDataItemNoOpLambda INSTANCE = new ScreenDataItemNoOpLambda();

    @Override
    public final Object invoke(Object value) {
        ((ZPDataItem) value).getClass();
        // The item is only null-checked and then discarded.
        return vlg.a;
    }

    public ScreenDataItemNoOpLambda() {
        super(1);
    }
}
