/*
 * Wraps the style step for a compound button as a Kotlin one-argument function, so a caller can
 * hold it and invoke it with each ZPItemStyle it resolves.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.CompoundButton;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;


/**
 * Delegates the whole style pass for a CompoundButton to ViewStyleHelper, taking the ZPItemStyle
 * as its single argument and always returning Unit.INSTANCE.
 */
public final class CompoundButtonStyleUpdater extends Lambda implements Function1 {
    public final CompoundButton checkBox;
    public final ClassicConfig itemContext;
    /**
     * Captured once, so every later invocation styles with this data even if newer data has since
     * been bound.
     */
    public final ZPlatformViewData viewData;

    public CompoundButtonStyleUpdater(CompoundButton compoundButton, ClassicConfig classicConfig, ZPlatformViewData zPlatformViewData) {
        // super(1) declares the arity of one that the Kotlin Lambda base expects for a Function1.
        super(1);
        this.checkBox = compoundButton;
        this.itemContext = classicConfig;
        this.viewData = zPlatformViewData;
    }

    @Override
    public final Object invoke(Object o) {
        // Any argument other than a ZPItemStyle fails here with a ClassCastException.
        ZPlatformUIProto.ZPItemStyle zPItemStyle = (ZPlatformUIProto.ZPItemStyle) o;
        ViewStyleHelper.applyCompoundButtonStyle(this.checkBox, this.itemContext, zPItemStyle, this.viewData);
        return Unit.INSTANCE;
    }
}
