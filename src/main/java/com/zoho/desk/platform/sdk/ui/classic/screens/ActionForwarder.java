/*
 * Adapts a config's action listener into a two-argument callback that a rendered pattern calls
 * with an action. The pattern data it sends is fixed when the forwarder is built.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class ActionForwarder extends Lambda implements Function2 {
    public final ClassicConfig $listener;
    public final ZPlatformPatternData $data;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction zPAction = (ZPlatformUIProto.ZPAction) obj;
        ZPlatformPatternData zPlatformPatternData = (ZPlatformPatternData) obj2;
        // The listener is read from the config on every call, so a listener set after construction
        // is still used. A null listener makes the call a no-op that still returns Unit.
        Function2 actionListener = this.$listener.actionListener;
        if (actionListener != null) {
            // Forwards the action with the pattern data this forwarder was built for.
            actionListener.invoke(zPAction, this.$data);
        }
        return Unit.INSTANCE;
    }

    public ActionForwarder(ClassicConfig classicConfig, ZPlatformPatternData zPlatformPatternData) {
        super(2);
        this.$listener = classicConfig;
        this.$data = zPlatformPatternData;
    }
}
