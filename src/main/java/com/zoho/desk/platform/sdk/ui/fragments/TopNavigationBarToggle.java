package com.zoho.desk.platform.sdk.ui.fragments;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that takes a Boolean, ignores its value and refreshes the top navigation bar segment.
 */
public final class TopNavigationBarToggle extends AbstractFunctionBase implements UnaryFunction {

    public final ScreenFragment fragment;

    public TopNavigationBarToggle(ScreenFragment screenFragment) {
        super(1);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        this.fragment.refreshSegment(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
        return UnitValue.INSTANCE;
    }
}
