package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.ViewPagerComponent;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that mirrors an observed Boolean onto the view pager's enabled state; a null value
 * fails when unboxed.
 */
public final class ViewPagerEnabledBinder extends AbstractFunctionBase implements UnaryFunction {
    public final ViewPagerComponent viewPager;

    public ViewPagerEnabledBinder(ViewPagerComponent viewPagerComponent) {
        super(1);
        this.viewPager = viewPagerComponent;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean bool2 = (Boolean) o;
        this.viewPager.setEnabled(bool2.booleanValue());
        return UnitValue.INSTANCE;
    }
}
