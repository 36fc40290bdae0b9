/*
 * One-argument callback that places the captured ConstraintLayout for a ZPItem by calling
 * ViewLayoutUtils.applyStackPosition with an id taken from the item key and the position from the
 * item's size attribute.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;


public final class ConstraintLayoutPositionUpdater extends Lambda implements Function1 {
    public final ConstraintLayout constraintLayout;

    public ConstraintLayoutPositionUpdater(ConstraintLayout constraintLayout) {
        super(1);
        this.constraintLayout = constraintLayout;
    }

    @Override
    public final Object invoke(Object value) {
        // The item must be non-null, because its key and size attribute are read without a check.
        ZPlatformUIProto.ZPItem item = (ZPlatformUIProto.ZPItem) value;
        ViewLayoutUtils.applyStackPosition(
                constraintLayout,
                item.getKey().hashCode(),
                item.getItemSizeAttribute().getPosition()
        );
        return Unit.INSTANCE;
    }
}
