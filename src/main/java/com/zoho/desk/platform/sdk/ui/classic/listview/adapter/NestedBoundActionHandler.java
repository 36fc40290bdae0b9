/*
 * Sends actions raised by views that NestedListViewHolder builds from scratch to the action
 * handler of the adapter's config. Each action goes with the pattern data captured when the row
 * was bound, not with the data passed in alongside it.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class NestedBoundActionHandler extends Lambda implements Function2 {
    public final ListRecyclerAdapter adapter;
    public final ZPlatformContentPatternData patternData;

    public NestedBoundActionHandler(ListRecyclerAdapter listRecyclerAdapter, ZPlatformContentPatternData zPlatformContentPatternData) {
        super(2);
        this.adapter = listRecyclerAdapter;
        this.patternData = zPlatformContentPatternData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;
        ZPlatformPatternData zPlatformPatternData = (ZPlatformPatternData) obj2;
        // A null action throws NullPointerException; with no handler set the action is dropped and
        // Unit is still returned.
        action.getClass();
        Function2 actionHandler = this.adapter.listBinder.actionHandler;
        if (actionHandler != null) {
            actionHandler.invoke(action, this.patternData);
        }
        return Unit.INSTANCE;
    }
}
