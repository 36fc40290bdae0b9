/*
 * Forwards a UI action raised inside a tab's rendered pattern to the host configuration's action
 * handler, paired with the pattern data of the tab that rendered it. When the host has no action
 * handler, the action is dropped and Unit is still returned.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class NestedActionHandler extends Lambda implements Function2 {
    public final ClassicConfig host;
    public final ZPlatformContentPatternData patternData;

    public NestedActionHandler(ZPlatformContentPatternData patternData, ClassicConfig host) {
        super(2);
        this.host = host;
        this.patternData = patternData;
    }

    @Override
    public final Object invoke(Object action, Object data) {
        ZPlatformUIProto.ZPAction zpAction = (ZPlatformUIProto.ZPAction) action;
        Function2 actionHandler = host.actionHandler;
        if (actionHandler != null) {
            // The second argument is always the captured pattern data; the data passed to invoke
            // is ignored.
            actionHandler.invoke(zpAction, patternData);
        }
        return Unit.INSTANCE;
    }
}
