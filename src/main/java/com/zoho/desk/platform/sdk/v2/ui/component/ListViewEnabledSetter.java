package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewComponent;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that enables or disables the list view; a null argument throws when it is unboxed.
 */
public final class ListViewEnabledSetter extends AbstractFunctionBase implements UnaryFunction {
    public final ListViewComponent listView;

    @Override
    public final Object invoke(Object o) {
        boolean isEnabled = (Boolean) o;
        listView.setEnabled(isEnabled);
        return UnitValue.INSTANCE;
    }

    public ListViewEnabledSetter(ListViewComponent listView) {
        super(1);
        this.listView = listView;
    }
}
