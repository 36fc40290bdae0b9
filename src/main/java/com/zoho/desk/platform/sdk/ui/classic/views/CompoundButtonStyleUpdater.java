package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.CompoundButton;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Delegates the whole style pass for a CompoundButton to ViewStyleHelper, taking the ZPItemStyle
 * as its single argument and always returning UnitValue.INSTANCE.
 */
public final class CompoundButtonStyleUpdater extends AbstractFunctionBase implements UnaryFunction {
    public final CompoundButton checkBox;
    public final ClassicConfig itemContext;
    public final ZPlatformViewData viewData;

    public CompoundButtonStyleUpdater(CompoundButton compoundButton, ClassicConfig classicConfig, ZPlatformViewData zPlatformViewData) {
        super(1);
        this.checkBox = compoundButton;
        this.itemContext = classicConfig;
        this.viewData = zPlatformViewData;
    }

    @Override
    public final Object invoke(Object o) {
        ZPlatformUIProto.ZPItemStyle zPItemStyle = (ZPlatformUIProto.ZPItemStyle) o;
        ViewStyleHelper.applyCompoundButtonStyle(this.checkBox, this.itemContext, zPItemStyle, this.viewData);
        return UnitValue.INSTANCE;
    }
}
