/*
 * Adapts a config's action listener into a callback for content pattern actions, passing the
 * action and the content pattern data it receives straight through.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class ContentActionForwarder extends Lambda implements Function2 {
    public final ClassicConfig $listener;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction zPAction = (ZPlatformUIProto.ZPAction) obj;
        ZPlatformContentPatternData zPlatformContentPatternData = (ZPlatformContentPatternData) obj2;
        // The listener is read from the config at call time. When it is null the action is
        // dropped, and Unit is still returned.
        Function2 actionListener = this.$listener.actionListener;
        if (actionListener != null) {
            actionListener.invoke(zPAction, zPlatformContentPatternData);
        }
        return Unit.INSTANCE;
    }

    public ContentActionForwarder(ClassicConfig classicConfig) {
        super(2);
        this.$listener = classicConfig;
    }
}
