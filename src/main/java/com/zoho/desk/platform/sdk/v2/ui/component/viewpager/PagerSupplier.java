/*
 * Returns the component's viewPager field as it is at each call, so holders see null until
 * setupPager creates a pager and the newest pager after a rebuild.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.viewpager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class PagerSupplier extends Lambda implements Function0 {
    public final ViewPagerComponent component;

    public PagerSupplier(ViewPagerComponent component) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object invoke() {
        return component.viewPager;
    }
}
