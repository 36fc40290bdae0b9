package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that ignores UI state updates passed to the bridge's initialize.
 */
public final class UiStateNoOpCallbackAlt extends AbstractFunctionBase implements UnaryFunction {
    public static final UiStateNoOpCallbackAlt INSTANCE = new UiStateNoOpCallbackAlt();

    public UiStateNoOpCallbackAlt() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // UI state changes are ignored
        return UnitValue.INSTANCE;
    }
}
