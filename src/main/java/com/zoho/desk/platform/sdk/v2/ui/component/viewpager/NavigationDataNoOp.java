package com.zoho.desk.platform.sdk.v2.ui.component.viewpager;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Shared callback passed to page-selection action handlers.
 */
public final class NavigationDataNoOp extends AbstractFunctionBase implements UnaryFunction {
    public static final NavigationDataNoOp INSTANCE = new NavigationDataNoOp();

    public NavigationDataNoOp() {
        super(1);
    }

    // The navigation result of a page selection is ignored
    @Override
    public final Object invoke(Object o) {
        return UnitValue.INSTANCE;
    }
}
