package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.util.ZPItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewComponent;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that attaches an item binder to the list view only when the binder is a ZPListView.
 */
public final class ListViewBinderAttacher extends AbstractFunctionBase implements UnaryFunction {
    public final ListViewComponent listView;

    public ListViewBinderAttacher(ListViewComponent listView) {
        super(1);
        this.listView = listView;
    }

    @Override
    public final Object invoke(Object obj) {
        ZPItemBinder it = (ZPItemBinder)obj;
        // Any other binder type, and null, is silently ignored and still returns UnitValue.
        if (it instanceof ZPListView) {
            this.listView.attachBinder(it);
        }
        return UnitValue.INSTANCE;
    }
}
