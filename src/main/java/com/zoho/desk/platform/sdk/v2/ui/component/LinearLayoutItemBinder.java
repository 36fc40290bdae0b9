/*
 * Callback that reruns ComponentUtils.bindItem on the captured LinearLayout with the item,
 * component data and screen data fixed at construction, passing NoOpStyleHandler.INSTANCE as the
 * style handler. Its argument is ignored, so each call repeats the full binding. The body matches
 * LinearLayoutItemIntegerBinder and LinearLayoutItemTextBinder; note that the constructor takes
 * the screen data before the component data, while bindItem takes them the other way round.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.LinearLayout;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.NoOpStyleHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class LinearLayoutItemBinder extends Lambda implements Function1 {
    public final LinearLayout $this_with;
    public final ZPlatformUIProto.ZPItem $item;
    public final ScreenComponentData $componentListener;
    public final ComponentData $componentData;

    public LinearLayoutItemBinder(LinearLayout linearLayout, ZPlatformUIProto.ZPItem zPItem, ScreenComponentData screenComponentData, ComponentData componentData) {
        super(1);
        this.$this_with = linearLayout;
        this.$item = zPItem;
        this.$componentListener = screenComponentData;
        this.$componentData = componentData;
    }

    @Override
    public final Object invoke(Object it) {
        LinearLayout $this$createDynamicView_u24lambda_u249 = this.$this_with;
        // The local alias only renames the captured view; NoOpStyleHandler.INSTANCE is passed as
        // the fifth argument, where the EditText builder's call passes nothing.
        ComponentUtils.bindItem($this$createDynamicView_u24lambda_u249, this.$item, this.$componentData, this.$componentListener, NoOpStyleHandler.INSTANCE);
        return Unit.INSTANCE;
    }
}
