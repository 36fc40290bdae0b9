/*
 * Forwards an action and the content pattern data it arrived with, unchanged, to the action
 * handler of the adapter's config, reading that handler at each call.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class NestedContentActionForwarder extends Lambda implements Function2 {
    public final ListRecyclerAdapter adapter;

    public NestedContentActionForwarder(ListRecyclerAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;

        // Both arguments are null-checked, and the second must be a ZPlatformContentPatternData or
        // the cast throws; with no handler the action is dropped.
        action.getClass();
        ((ZPlatformContentPatternData) obj2).getClass();
        Function2 actionHandler = this.adapter.listBinder.actionHandler;
        if (actionHandler != null) {
            actionHandler.invoke(action, obj2);
        }
        return Unit.INSTANCE;
    }
}
