package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;

import unnamed.AbstractFunctionBase;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

/**
 * Forwards a nested action to the host's handler. It passes this tab's pattern data in place of
 * the data argument, which is ignored.
 */
public final class NestedActionHandler extends AbstractFunctionBase implements TwoArgFunction {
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
        TwoArgFunction actionHandler = host.actionHandler;
        if (actionHandler != null) {
            actionHandler.invoke(zpAction, patternData);
        }
        // Returns the unit value even when the host has no handler.
        return UnitValue.INSTANCE;
    }
}
