/*
 * Wraps a TabViewComponent as a one-argument Kotlin function that shows or hides it from a
 * Boolean, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewComponent;


public final class TabViewVisibilitySetter extends Lambda implements Function1 {
    public final TabViewComponent tabView;

    public TabViewVisibilitySetter(TabViewComponent tabView) {
        super(1);
        this.tabView = tabView;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean ob = ((Boolean)obj).booleanValue();
        // 0 and 8 are View.VISIBLE and View.GONE, so false frees the tab view's space in the
        // layout.
        this.tabView.setVisibility(ob ? 0 : 8);
        return Unit.INSTANCE;
    }
}
