package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that ignores UI state updates from the list data fetch.
 */
public final class UiStateNoOpCallback extends AbstractFunctionBase implements UnaryFunction {
    public static final UiStateNoOpCallback INSTANCE = new UiStateNoOpCallback();

    public UiStateNoOpCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // UI state changes are ignored
        return UnitValue.INSTANCE;
    }
}
