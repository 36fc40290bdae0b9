package com.zoho.desk.platform.sdk.ui.fragments;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback taking one ignored argument; it toggles the collapsing header segment on the fragment.
 */
public final class CollapsingHeaderToggle extends AbstractFunctionBase implements UnaryFunction {
    public final ShowSheetFactory fragment;

    public CollapsingHeaderToggle(ShowSheetFactory fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        fragment.onSegmentToggled(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader);
        return UnitValue.INSTANCE;
    }
}
