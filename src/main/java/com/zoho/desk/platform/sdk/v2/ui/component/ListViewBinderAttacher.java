/*
 * Hands the item binder it receives to the list view component, but only when that binder is a
 * ZPListView.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.util.ZPItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewComponent;


public final class ListViewBinderAttacher extends Lambda implements Function1 {
    public final ListViewComponent listView;

    public ListViewBinderAttacher(ListViewComponent listView) {
        super(1);
        this.listView = listView;
    }

    @Override
    public final Object invoke(Object obj) {
        ZPItemBinder it = (ZPItemBinder)obj;
        // Any other binder type, and null, is silently ignored and still returns Unit.
        if (it instanceof ZPListView) {
            // attachBinder runs only after the instanceof test passes, so the component is never
            // handed a binder of any other type.
            this.listView.attachBinder(it);
        }
        return Unit.INSTANCE;
    }
}
