/*
 * Handles an action raised inside a list item in two steps. It first calls the UI manager's
 * onAction callback, then asks the list's action bridge to perform the action by key with the
 * item's pattern data. Each step is skipped when its target is null, and the order guarantees the
 * UI callback runs before the bridge.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class ActionHandler extends Lambda implements Function2 {
    public final BaseListItemView listItemView;

    public ActionHandler(BaseListItemView baseListItemView) {
        super(2);
        this.listItemView = baseListItemView;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ZPlatformUIProto.ZPAction zPAction = (ZPlatformUIProto.ZPAction) o;
        ZPlatformPatternData zPlatformPatternData = (ZPlatformPatternData) o1;
        Function2 invoke = this.listItemView.uiManager.onAction;
        if (invoke != null) {
            invoke.invoke(zPAction, zPlatformPatternData);
        }
        ZPlatformActionBridge listDataBridge = this.listItemView.getListDataBridge();
        if (listDataBridge != null) {
            // Only the action key reaches the bridge, not the whole action object.
            String actionKey = zPAction.getActionKey();
            listDataBridge.doPerform(actionKey, zPlatformPatternData);
        }
        return Unit.INSTANCE;
    }
}
