/*
 * Callback that redraws a ProgressBar whenever an Integer is emitted. It passes the captured view,
 * item, screen data and component data to ComponentUtils.bindProgress.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ProgressBarItemBinder2 extends Lambda implements Function1 {
    public final ComponentData data;
    public final ProgressBar progressBar;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData util;

    /**
     * Screen data comes before component data in this constructor, the reverse of the image and
     * text item binders.
     */
    public ProgressBarItemBinder2(ProgressBar progressBar2, ZPlatformUIProto.ZPItem zPItem,
            ScreenComponentData screenComponentData, ComponentData componentData) {
        super(1);
        this.progressBar = progressBar2;
        this.item = zPItem;
        this.util = screenComponentData;
        this.data = componentData;
    }

    @Override
    public final Object invoke(Object o) {
        Integer num = (Integer) o;
        // The trailing true is a flag of bindProgress, and the emitted Integer is not forwarded,
        // so the progress shown comes from the captured data.
        ComponentUtils.bindProgress(this.progressBar, this.item, this.util, this.data, true);
        return Unit.INSTANCE;
    }
}
