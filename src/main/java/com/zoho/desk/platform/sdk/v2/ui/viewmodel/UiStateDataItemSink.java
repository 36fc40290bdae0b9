package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import unnamed.c27;
import unnamed.m29;
import unnamed.vlg;

/**
 * Shared fallback for UI state data that null-checks each item it gets and then discards it
 * unused.
 */
public final class UiStateDataItemSink extends m29 implements c27 {
    public static final UiStateDataItemSink INSTANCE = new UiStateDataItemSink();

    public UiStateDataItemSink() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ((ZPDataItem) o).getClass();
        return vlg.a;
    }
}
