package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that stores the screen component data as the list view's tag.
 */
public final class ListViewTagSetter extends AbstractFunctionBase implements UnaryFunction {
    public final ListViewComponent listView;

    @Override
    public final Object invoke(Object o) {
        ScreenComponentData componentListener = (ScreenComponentData) o;
        // A null argument throws here instead of clearing the tag.
        componentListener.getClass();
        listView.setTag(componentListener);
        return UnitValue.INSTANCE;
    }

    public ListViewTagSetter(ListViewComponent listView) {
        super(1);
        this.listView = listView;
    }
}
