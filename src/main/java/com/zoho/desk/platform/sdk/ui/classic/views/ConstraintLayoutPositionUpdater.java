package com.zoho.desk.platform.sdk.ui.classic.views;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Repositions a constraint layout child whose id is derived from the item key.
 */
public final class ConstraintLayoutPositionUpdater extends AbstractFunctionBase implements UnaryFunction {
    public final ConstraintLayout constraintLayout;

    public ConstraintLayoutPositionUpdater(ConstraintLayout constraintLayout) {
        super(1);
        this.constraintLayout = constraintLayout;
    }

    @Override
    public final Object invoke(Object value) {
        ZPlatformUIProto.ZPItem item = (ZPlatformUIProto.ZPItem) value;
        ViewLayoutUtils.applyStackPosition(
                constraintLayout,
                item.getKey().hashCode(),
                item.getItemSizeAttribute().getPosition()
        );
        return UnitValue.INSTANCE;
    }
}
