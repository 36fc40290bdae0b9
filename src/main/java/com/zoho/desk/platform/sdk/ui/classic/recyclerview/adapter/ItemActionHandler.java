package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import unnamed.AbstractFunctionBase;
import unnamed.TwoArgFunction;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Sends a clicked item action, together with this item's content data, to the action listener.
 */
public final class ItemActionHandler extends AbstractFunctionBase implements UnaryFunction {
    public final ZPlatformContentPatternData data;
    public final ContentAdapter adapter;

    public ItemActionHandler(ContentAdapter adapter, ZPlatformContentPatternData data) {
        super(1);
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        ZPlatformUIProto.ZPAction segAction = (ZPlatformUIProto.ZPAction) obj;
        TwoArgFunction actionListener = this.adapter.adapterData.componentListener.actionListener;
        // With no listener the click is dropped and Unit is returned.
        if (actionListener != null) {
            actionListener.invoke(segAction, this.data);
        }
        return UnitValue.INSTANCE;
    }
}
