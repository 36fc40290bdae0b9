package com.zoho.desk.platform.sdk.ui.fragments;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import unnamed.AbstractFunctionBase;
import unnamed.LinkMaps;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

public final class UiStateUpdater extends AbstractFunctionBase implements UnaryFunction {
    public final ShowSheetFactory fragment;

    public UiStateUpdater(ShowSheetFactory fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Expects first as ZPUIStateType, second as a non-null Boolean and third as a String. A
        // null second value throws on unboxing.
        LinkMaps linkMaps = (LinkMaps) obj;
        fragment.updateUiState((ZPlatformUIProtoConstants.ZPUIStateType) linkMaps.first, ((Boolean) linkMaps.second).booleanValue(), (String) linkMaps.third);
        return UnitValue.INSTANCE;
    }
}
