/*
 * Stateless fallback callback that rejects a null ZPDataItem and otherwise does nothing with it;
 * its shared INSTANCE is given to a list data source when no list view delegate exists.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;


public final class ListDataItemSink extends Lambda implements Function1 {
    /**
     * One shared instance is enough because the function keeps no state.
     */
    public static final ListDataItemSink INSTANCE = new ListDataItemSink();

    public ListDataItemSink() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ((ZPDataItem) o).getClass();
        return Unit.INSTANCE;
    }
}
