/*
 * Callback that sets the captured ViewPagerComponent's enabled state from each emitted Boolean and
 * returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.ViewPagerComponent;


public final class ViewPagerEnabledBinder extends Lambda implements Function1 {
    public final ViewPagerComponent viewPager;

    public ViewPagerEnabledBinder(ViewPagerComponent viewPagerComponent) {
        super(1);
        this.viewPager = viewPagerComponent;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean bool2 = (Boolean) o;
        // Unboxing a null Boolean throws NullPointerException, so a null emission leaves the
        // enabled state unchanged.
        this.viewPager.setEnabled(bool2.booleanValue());
        return Unit.INSTANCE;
    }
}
