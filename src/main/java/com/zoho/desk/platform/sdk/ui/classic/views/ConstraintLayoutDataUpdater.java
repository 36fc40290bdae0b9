/*
 * One-argument callback that takes a ZPlatformViewData and passes it, with the captured
 * ConstraintLayout, item and config, to ViewDataApplier.applyViewData.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class ConstraintLayoutDataUpdater extends Lambda implements Function1 {
    public final ConstraintLayout constraintLayout;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig viewContext;

    public ConstraintLayoutDataUpdater(ConstraintLayout constraintLayout, ZPlatformUIProto.ZPItem item, ClassicConfig viewContext) {
        super(1);
        this.constraintLayout = constraintLayout;
        this.item = item;
        this.viewContext = viewContext;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast is unchecked: null passes through, but any other type throws
        // ClassCastException.
        ZPlatformViewData data = (ZPlatformViewData) value;
        ViewDataApplier.applyViewData(constraintLayout, data, item, viewContext);
        return Unit.INSTANCE;
    }
}
