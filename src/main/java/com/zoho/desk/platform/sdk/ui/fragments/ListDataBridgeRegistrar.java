package com.zoho.desk.platform.sdk.ui.fragments;

import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Collects list data bridges on the fragment.
 */
public final class ListDataBridgeRegistrar extends AbstractFunctionBase implements UnaryFunction {
    public final ScreenFragment fragment;

    public ListDataBridgeRegistrar(ScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object bridge) {
        ZPlatformListDataBridge it = (ZPlatformListDataBridge) bridge;
        // Null bridges are skipped. The same bridge passed twice is added twice.
        if (it != null) {
            fragment.listDataBridges.add(it);
        }
        return UnitValue.INSTANCE;
    }
}
