/*
 * Passes an action and the content pattern data it arrived with, unchanged, to the action handler
 * of the config captured at construction.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class ContentActionForwarder extends Lambda implements Function2 {
    public final ClassicConfig binder;

    public ContentActionForwarder(ClassicConfig classicConfig) {
        super(2);
        this.binder = classicConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;

        // Both arguments are null-checked through getClass, so a null action or null data throws
        // NullPointerException before any handler runs.
        action.getClass();
        ((ZPlatformContentPatternData) obj2).getClass();
        Function2 actionHandler = this.binder.actionHandler;
        // With no handler set the action is dropped, and Unit is returned either way.
        if (actionHandler != null) {
            actionHandler.invoke(action, obj2);
        }
        return Unit.INSTANCE;
    }
}
