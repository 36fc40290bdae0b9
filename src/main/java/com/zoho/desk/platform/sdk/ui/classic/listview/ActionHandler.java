package com.zoho.desk.platform.sdk.ui.classic.listview;

import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import unnamed.AbstractFunctionBase;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

public final class ActionHandler extends AbstractFunctionBase implements TwoArgFunction {
    public final BaseListItemView listItemView;

    public ActionHandler(BaseListItemView baseListItemView) {
        super(2);
        this.listItemView = baseListItemView;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ZPlatformUIProto.ZPAction zPAction = (ZPlatformUIProto.ZPAction) o;
        ZPlatformPatternData zPlatformPatternData = (ZPlatformPatternData) o1;
        TwoArgFunction invoke = this.listItemView.uiManager.onAction;
        if (invoke != null) {
            invoke.invoke(zPAction, zPlatformPatternData);
        }
        ZPlatformActionBridge listDataBridge = this.listItemView.getListDataBridge();
        if (listDataBridge != null) {
            String actionKey = zPAction.getActionKey();
            listDataBridge.doPerform(actionKey, zPlatformPatternData);
        }
        return UnitValue.INSTANCE;
    }
}
