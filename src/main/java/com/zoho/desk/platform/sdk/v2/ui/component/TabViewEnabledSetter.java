/*
 * Wraps a TabViewComponent as a one-argument Kotlin function that enables or disables it from a
 * Boolean, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewComponent;


public final class TabViewEnabledSetter extends Lambda implements Function1 {
    public final TabViewComponent tabView;

    public TabViewEnabledSetter(TabViewComponent tabView) {
        super(1);
        this.tabView = tabView;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException while unboxing, before setEnabled runs.
        boolean ob = ((Boolean)obj).booleanValue();
        this.tabView.setEnabled(ob);
        return Unit.INSTANCE;
    }
}
