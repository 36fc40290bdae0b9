/*
 * Handles an action picked from a suggestion row: it closes the popup and clears the typed text,
 * then hands the action and its pattern data to the view's configured action handler, if one is
 * set, and afterwards to the list data bridge under the action's key.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class ActionCallback extends Lambda implements Function2 {
    public final AutoCompleteView view;

    public ActionCallback(AutoCompleteView autoCompleteView) {
        super(2);
        this.view = autoCompleteView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;
        ZPlatformPatternData data = (ZPlatformPatternData) obj2;
        // Closing and clearing happen before either handler runs, so both handlers see an empty
        // field.
        this.view.dismissDropDown();
        this.view.setText("");
        Function2 actionHandler = this.view.config.actionHandler;
        if (actionHandler != null) {
            actionHandler.invoke(action, data);
        }
        ZPlatformActionBridge listDataBridge = this.view.getListDataBridge();
        if (listDataBridge != null) {
            String actionKey = action.getActionKey();
            listDataBridge.doPerform(actionKey, data);
        }
        return Unit.INSTANCE;
    }
}
