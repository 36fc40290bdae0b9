/*
 * Enables or disables a list view component from a boolean passed to it as a one-argument Kotlin
 * function.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewComponent;


public final class ListViewEnabledSetter extends Lambda implements Function1 {
    public final ListViewComponent listView;

    @Override
    public final Object invoke(Object o) {
        // Unboxing throws NullPointerException if a null Boolean is passed.
        boolean isEnabled = (Boolean) o;
        listView.setEnabled(isEnabled);
        return Unit.INSTANCE;
    }

    public ListViewEnabledSetter(ListViewComponent listView) {
        super(1);
        this.listView = listView;
    }
}
