/*
 * Reports actions from a recycled row along with that row's pattern data. invoke ignores its
 * second argument and passes the action and the captured pattern data to the action handler of the
 * adapter's config. NestedListViewHolder uses it when it refreshes views it built earlier.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class NestedActionHandler extends Lambda implements Function2 {
    public final ListRecyclerAdapter adapter;
    public final ZPlatformContentPatternData patternData;

    public NestedActionHandler(ListRecyclerAdapter listRecyclerAdapter, ZPlatformContentPatternData zPlatformContentPatternData) {
        super(2);
        this.adapter = listRecyclerAdapter;
        this.patternData = zPlatformContentPatternData;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;

        action.getClass();
        // The handler is read on each call, not at construction; when it is null the action is
        // dropped.
        Function2 actionHandler = this.adapter.listBinder.actionHandler;
        if (actionHandler != null) {
            actionHandler.invoke(action, this.patternData);
        }
        return Unit.INSTANCE;
    }
}
