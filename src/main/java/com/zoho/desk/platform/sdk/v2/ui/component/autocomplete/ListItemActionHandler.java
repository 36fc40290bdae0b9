/*
 * Forwards each item action from a suggestion row first to the screen's action callback in
 * binderHelper, then to the list view's doPerform with the action's handler, so both see every
 * action in that order.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.sdk.data.ItemActionData;


public final class ListItemActionHandler extends Lambda implements Function1 {
    public final AutoCompleteView autoCompleteView;
    public final ZPListView listView;

    public ListItemActionHandler(AutoCompleteView autoCompleteView, ZPListView zPListView) {
        super(1);
        this.autoCompleteView = autoCompleteView;
        this.listView = zPListView;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        ItemActionData it = (ItemActionData) obj;
        this.autoCompleteView.binderHelper.binderHelper.invoke(it);
        this.listView.doPerform(it.handler);
        return Unit.INSTANCE;
    }
}
