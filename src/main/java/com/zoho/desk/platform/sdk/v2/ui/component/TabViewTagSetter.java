package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that stores the screen component data as the tab view's tag, replacing any previous
 * tag.
 */
public final class TabViewTagSetter extends AbstractFunctionBase implements UnaryFunction {
    public final TabViewComponent tabView;

    public TabViewTagSetter(TabViewComponent tabView) {
        super(1);
        this.tabView = tabView;
    }

    @Override
    public final Object invoke(Object obj) {
        ScreenComponentData componentListener = (ScreenComponentData)obj;
        // Rejects null so the tag is never cleared through this path.
        componentListener.getClass();
        this.tabView.setTag(componentListener);
        return UnitValue.INSTANCE;
    }
}
