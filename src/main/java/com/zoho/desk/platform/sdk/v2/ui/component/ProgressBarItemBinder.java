/*
 * Callback that reruns ComponentUtils.bindItem on the captured ProgressBar with the item, screen
 * data and component data fixed at construction, plus a constant false flag. Its argument is
 * ignored, so every call repeats the same binding.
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


public final class ProgressBarItemBinder extends Lambda implements Function1 {
    public final ProgressBar $this_with;
    public final ZPlatformUIProto.ZPItem $item;
    public final ScreenComponentData $componentListener;
    public final ComponentData $componentData;

    public ProgressBarItemBinder(ProgressBar progressBar, ZPlatformUIProto.ZPItem zPItem, ScreenComponentData screenComponentData, ComponentData componentData) {
        super(1);
        this.$this_with = progressBar;
        this.$item = zPItem;
        this.$componentListener = screenComponentData;
        this.$componentData = componentData;
    }

    @Override
    public final Object invoke(Object it) {
        // Unlike the other item callbacks, this overload takes the screen data before the
        // component data, and a trailing false; swapping those two arguments would not match this
        // overload.
        ComponentUtils.bindItem(this.$this_with, this.$item, this.$componentListener, this.$componentData, false);
        return Unit.INSTANCE;
    }
}
