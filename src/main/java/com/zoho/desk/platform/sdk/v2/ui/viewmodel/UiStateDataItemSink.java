/*
 * Stateless fallback callback that rejects a null ZPDataItem and otherwise ignores it;
 * prepareUIStateData passes its INSTANCE to the caller's callback when no screen delegate exists.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;


public final class UiStateDataItemSink extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because it keeps no state.
     */
    public static final UiStateDataItemSink INSTANCE = new UiStateDataItemSink();

    public UiStateDataItemSink() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ((ZPDataItem) o).getClass();
        return Unit.INSTANCE;
    }
}
