/*
 * Wraps a TabViewComponent as a one-argument Kotlin function that stores the ScreenComponentData
 * it receives as the tab view's tag, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class TabViewTagSetter extends Lambda implements Function1 {
    public final TabViewComponent tabView;

    public TabViewTagSetter(TabViewComponent tabView) {
        super(1);
        this.tabView = tabView;
    }

    @Override
    public final Object invoke(Object obj) {
        ScreenComponentData componentListener = (ScreenComponentData)obj;
        // Calling getClass() dereferences the argument, so null throws NullPointerException and
        // the existing tag is kept.
        componentListener.getClass();
        this.tabView.setTag(componentListener);
        return Unit.INSTANCE;
    }
}
