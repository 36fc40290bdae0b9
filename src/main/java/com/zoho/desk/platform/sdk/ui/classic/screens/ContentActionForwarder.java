package com.zoho.desk.platform.sdk.ui.classic.screens;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;

import unnamed.AbstractFunctionBase;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

/**
 * Forwards content-pattern actions with the data supplied by the caller; does nothing when no
 * listener is set.
 */
public final class ContentActionForwarder extends AbstractFunctionBase implements TwoArgFunction {
    public final ClassicConfig $listener;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction zPAction = (ZPlatformUIProto.ZPAction) obj;
        ZPlatformContentPatternData zPlatformContentPatternData = (ZPlatformContentPatternData) obj2;
        TwoArgFunction actionListener = this.$listener.actionListener;
        if (actionListener != null) {
            actionListener.invoke(zPAction, zPlatformContentPatternData);
        }
        return UnitValue.INSTANCE;
    }

    public ContentActionForwarder(ClassicConfig classicConfig) {
        super(2);
        this.$listener = classicConfig;
    }
}
