package com.zoho.desk.platform.sdk.ui.animation;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;
import unnamed.UnitValue;

/**
 * A shared no-op cleanup, returned when there is nothing to undo.
 */
public final class EmptyAction extends AbstractFunctionBase implements Function0<UnitValue> {

    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public UnitValue invoke() {
        return UnitValue.INSTANCE;
    }
}
