package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import unnamed.c27;
import unnamed.m29;
import unnamed.vlg;

/**
 * Shared fallback that null-checks each screen data item and then discards it unused.
 */
public final class ScreenDataItemSink extends m29 implements c27 {
    public static final ScreenDataItemSink INSTANCE = new ScreenDataItemSink();

    public ScreenDataItemSink() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ((ZPDataItem) o).getClass();
        return vlg.a;
    }
}
