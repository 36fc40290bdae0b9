/*
 * Binds a page view into a view pager component when the binder it receives is a ZPPageView.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPPageView;
import com.zoho.desk.platform.binder.core.util.ZPItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.ViewPagerComponent;


public final class ViewPagerPageBinder extends Lambda implements Function1 {
    public final ViewPagerComponent viewPager;

    @Override
    public final Object invoke(Object o) {
        ZPItemBinder zpItemBinder = (ZPItemBinder) o;
        // Any other binder, and null, fails this instanceof test and is ignored without error.
        if (zpItemBinder instanceof ZPPageView) {
            viewPager.bindPageView(zpItemBinder);
        }
        return Unit.INSTANCE;
    }

    public ViewPagerPageBinder(ViewPagerComponent viewPager) {
        super(1);
        this.viewPager = viewPager;
    }
}
