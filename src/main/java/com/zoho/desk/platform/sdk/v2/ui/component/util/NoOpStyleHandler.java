package com.zoho.desk.platform.sdk.v2.ui.component.util;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Style callback that ignores the style; shared as a single instance where no extra styling is
 * needed.
 */
public final class NoOpStyleHandler extends AbstractFunctionBase implements UnaryFunction {
    public static final NoOpStyleHandler INSTANCE = new NoOpStyleHandler();

    public NoOpStyleHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        ((ZPlatformUIProto.ZPItemStyle) value).getClass();
        return UnitValue.INSTANCE;
    }
}
