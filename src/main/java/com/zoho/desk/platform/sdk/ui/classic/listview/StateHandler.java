package com.zoho.desk.platform.sdk.ui.classic.listview;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import unnamed.UnaryFunction;
import unnamed.AbstractFunctionBase;
import unnamed.UnitValue;

/**
 * Forwards each state change to the host so it can update its state.
 */
public final class StateHandler extends AbstractFunctionBase implements UnaryFunction {
    public final ListViewHost listViewHost;

    public StateHandler(ListViewHost listViewHost) {
        super(1);
        this.listViewHost = listViewHost;
    }

    @Override
    public final Object invoke(Object o) {
        ZPlatformUIProtoConstants.ZPUIStateType zPUIStateType = (ZPlatformUIProtoConstants.ZPUIStateType) o;
        this.listViewHost.updateState(zPUIStateType);
        return UnitValue.INSTANCE;
    }
}
