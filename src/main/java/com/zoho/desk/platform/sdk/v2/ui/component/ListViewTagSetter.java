/*
 * Stores the given screen component data as the list view component's tag, the list-view
 * counterpart of ButtonTagSetter.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ListViewTagSetter extends Lambda implements Function1 {
    public final ListViewComponent listView;

    @Override
    public final Object invoke(Object o) {
        ScreenComponentData componentListener = (ScreenComponentData) o;
        // getClass() forces a NullPointerException on null, so a null argument never clears the
        // existing tag.
        componentListener.getClass();
        listView.setTag(componentListener);
        return Unit.INSTANCE;
    }

    public ListViewTagSetter(ListViewComponent listView) {
        super(1);
        this.listView = listView;
    }
}
