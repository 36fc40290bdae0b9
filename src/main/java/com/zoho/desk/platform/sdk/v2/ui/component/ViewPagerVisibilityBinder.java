/*
 * Callback that shows the captured ViewPagerComponent when true is emitted and hides it with GONE
 * when false is emitted, so a hidden pager takes no layout space.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.ViewPagerComponent;


public final class ViewPagerVisibilityBinder extends Lambda implements Function1 {
    public final ViewPagerComponent viewPager;

    public ViewPagerVisibilityBinder(ViewPagerComponent viewPagerComponent) {
        super(1);
        this.viewPager = viewPagerComponent;
    }

    @Override
    public final Object invoke(Object o) {
        // Auto-unboxing throws NullPointerException if the emitted value is null.
        boolean visible = (Boolean) o;
        // 0 = VISIBLE, 8 = GONE
        this.viewPager.setVisibility(visible ? 0 : 8);
        return Unit.INSTANCE;
    }
}
