package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewComponent;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that enables or disables the tab view from a Boolean. Visibility and children are left
 * unchanged.
 */
public final class TabViewEnabledSetter extends AbstractFunctionBase implements UnaryFunction {
    public final TabViewComponent tabView;

    public TabViewEnabledSetter(TabViewComponent tabView) {
        super(1);
        this.tabView = tabView;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException on unboxing.
        boolean ob = ((Boolean)obj).booleanValue();
        this.tabView.setEnabled(ob);
        return UnitValue.INSTANCE;
    }
}
