/*
 * Callback that takes a ZPItemBinder and, only when both the captured TextView is an
 * AutoCompleteView and the binder is a ZPListView, binds that list view to it.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.util.ZPItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.autocomplete.AutoCompleteView;


public final class TextViewListViewBinder extends Lambda implements Function1 {
    public final TextView $this_with;

    public TextViewListViewBinder(TextView textView) {
        super(1);
        this.$this_with = textView;
    }

    @Override
    public final Object invoke(Object it) {
        ZPItemBinder binder = (ZPItemBinder) it;
        // For any other combination of view and binder, the call returns without doing anything,
        // so the callback can be attached to plain TextViews safely.
        if ((this.$this_with instanceof AutoCompleteView) && (binder instanceof ZPListView)) {
            ((AutoCompleteView) this.$this_with).bindListView((ZPListView) binder);
        }
        return Unit.INSTANCE;
    }
}
