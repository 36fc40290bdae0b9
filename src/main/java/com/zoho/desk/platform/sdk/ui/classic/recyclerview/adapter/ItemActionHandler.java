/*
 * One-argument callback passed to bindSwipeActions, whose buttons reach it through
 * ActionClickListener type 0 and SwipeActionBuilder.onActionClicked. It hands the clicked action,
 * with the row's content data captured at construction, to the config's actionListener. If no
 * listener is set, the click does nothing. Returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class ItemActionHandler extends Lambda implements Function1 {
    public final ZPlatformContentPatternData data;
    public final ContentAdapter adapter;

    public ItemActionHandler(ContentAdapter adapter, ZPlatformContentPatternData data) {
        super(1);
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        ZPlatformUIProto.ZPAction segAction = (ZPlatformUIProto.ZPAction) obj;
        Function2 actionListener = this.adapter.adapterData.componentListener.actionListener;
        if (actionListener != null) {
            actionListener.invoke(segAction, this.data);
        }
        return Unit.INSTANCE;
    }
}
