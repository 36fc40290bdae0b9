package com.zoho.desk.platform.sdk.ui.fragments;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback taking one ignored argument; it toggles the container segment on the fragment.
 */
public final class ContainerToggle extends AbstractFunctionBase implements UnaryFunction {
    public final ShowSheetFactory fragment;

    public ContainerToggle(ShowSheetFactory fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        fragment.onSegmentToggled(ZPlatformUIProtoConstants.ZPSegmentType.container);
        return UnitValue.INSTANCE;
    }
}
