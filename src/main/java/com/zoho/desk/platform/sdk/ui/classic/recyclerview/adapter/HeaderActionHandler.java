/*
 * Two-argument callback that HeaderViewHolder puts into the header's config. On invoke it hands
 * the action and the content data bound to the header to the adapter config's actionListener. If
 * that listener is null, it skips the call. The incoming pattern data is cast but ignored, and the
 * return value is always Unit.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class HeaderActionHandler extends Lambda implements Function2 {
    public final ZPlatformContentPatternData data;
    public final ContentAdapter adapter;

    public HeaderActionHandler(ContentAdapter adapter, ZPlatformContentPatternData data) {
        super(2);
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction segAction = (ZPlatformUIProto.ZPAction) obj;
        ZPlatformPatternData patternData = (ZPlatformPatternData) obj2;
        Function2 actionListener = this.adapter.adapterData.componentListener.actionListener;
        if (actionListener != null) {
            actionListener.invoke(segAction, this.data);
        }
        return Unit.INSTANCE;
    }
}
