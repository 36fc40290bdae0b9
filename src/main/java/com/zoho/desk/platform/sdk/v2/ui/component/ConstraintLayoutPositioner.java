/*
 * Positions a child of a constraint layout from the stack position in an item's size attributes.
 * The child is found by an id derived from the item key.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;


public final class ConstraintLayoutPositioner extends Lambda implements Function1 {
    public final ConstraintLayout layout;

    @Override
    public final Object invoke(Object o) {
        ZPlatformUIProto.ZPItem item = (ZPlatformUIProto.ZPItem) o;
        item.getClass();
        // The id is the key's hashCode, the same rule WebViewItemFactory uses when it assigns a
        // web view's id, so positioning by an item's key targets the view created for that key.
        int viewId = item.getKey().hashCode();
        ZPlatformUIProto.ZPSizeAttribute.ZPZStackPosition contentPosition = item.getItemSizeAttribute().getPosition();
        ViewLayoutUtils.applyStackPosition(layout, viewId, contentPosition);
        return Unit.INSTANCE;
    }

    public ConstraintLayoutPositioner(ConstraintLayout layout) {
        super(1);
        this.layout = layout;
    }
}
