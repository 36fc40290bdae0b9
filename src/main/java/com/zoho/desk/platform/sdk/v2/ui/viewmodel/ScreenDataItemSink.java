/*
 * Stateless fallback callback that rejects a null ZPDataItem and ignores it otherwise;
 * prepareScreenData hands its INSTANCE to the data source when no screen delegate is set.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;


public final class ScreenDataItemSink extends Lambda implements Function1 {
    /**
     * Shared because the function keeps no state.
     */
    public static final ScreenDataItemSink INSTANCE = new ScreenDataItemSink();

    public ScreenDataItemSink() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ((ZPDataItem) o).getClass();
        return Unit.INSTANCE;
    }
}
