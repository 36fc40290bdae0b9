package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.binder.core.ZPPageView;
import com.zoho.desk.platform.binder.core.util.ZPItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.ViewPagerComponent;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that hands a binder to the view pager only when it is a page view; any other binder is
 * ignored.
 */
public final class ViewPagerPageBinder extends AbstractFunctionBase implements UnaryFunction {
    public final ViewPagerComponent viewPager;

    @Override
    public final Object invoke(Object o) {
        ZPItemBinder zpItemBinder = (ZPItemBinder) o;
        if (zpItemBinder instanceof ZPPageView) {
            viewPager.bindPageView(zpItemBinder);
        }
        return UnitValue.INSTANCE;
    }

    public ViewPagerPageBinder(ViewPagerComponent viewPager) {
        super(1);
        this.viewPager = viewPager;
    }
}
