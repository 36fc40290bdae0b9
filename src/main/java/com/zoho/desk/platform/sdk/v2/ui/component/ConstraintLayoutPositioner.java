package com.zoho.desk.platform.sdk.v2.ui.component;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that positions a child of the constraint layout according to the item's size attribute.
 */
public final class ConstraintLayoutPositioner extends AbstractFunctionBase implements UnaryFunction {
    public final ConstraintLayout layout;

    @Override
    public final Object invoke(Object o) {
        ZPlatformUIProto.ZPItem item = (ZPlatformUIProto.ZPItem) o;
        item.getClass();
        // The id must match the one given to the child view, which is also derived from the hash
        // of the item key.
        int viewId = item.getKey().hashCode();
        ZPlatformUIProto.ZPAPosition contentPosition = item.getItemSizeAttribute().getPosition();
        ViewLayoutUtils.applyStackPosition(layout, viewId, contentPosition);
        return UnitValue.INSTANCE;
    }

    public ConstraintLayoutPositioner(ConstraintLayout layout) {
        super(1);
        this.layout = layout;
    }
}
