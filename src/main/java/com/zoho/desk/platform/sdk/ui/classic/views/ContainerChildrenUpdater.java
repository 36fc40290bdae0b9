/*
 * Callback that refreshes a LinearLayout container when it gets new view data. If it was built
 * with rebuildChildren, it empties the container and rebuilds the children from item through
 * ItemViewFactory with the captured dataProvider. A WeightedTextLinearLayout then gets column
 * weights from styleItem, and last the data is applied to the container. With this order, the
 * weighting and data steps see the rebuilt children.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.customviews.WeightedTextLinearLayout;


/**
 * Optionally rebuilds the container's child views, then applies the given view data to it.
 */
public final class ContainerChildrenUpdater extends Lambda implements Function1 {
    /**
     * When true, every invoke throws away the current children before the data is applied; when
     * false, the children are kept.
     */
    public final boolean rebuildChildren;
    public final LinearLayout container;
    public final ZPlatformUIProto.ZPItem item;
    public final String parentId;
    /**
     * Passed unchanged to ItemViewFactory, and only when children are rebuilt.
     */
    public final Function1 dataProvider;
    public final ClassicConfig viewContext;
    /**
     * A separate item whose style sets the column weights; it is read only for a
     * WeightedTextLinearLayout.
     */
    public final ZPlatformUIProto.ZPItem styleItem;

    public ContainerChildrenUpdater(
            boolean rebuildChildren,
            LinearLayout container,
            ZPlatformUIProto.ZPItem item,
            String parentId,
            Function1 dataProvider,
            ClassicConfig viewContext,
            ZPlatformUIProto.ZPItem styleItem
    ) {
        super(1);
        this.rebuildChildren = rebuildChildren;
        this.container = container;
        this.item = item;
        this.parentId = parentId;
        this.dataProvider = dataProvider;
        this.viewContext = viewContext;
        this.styleItem = styleItem;
    }

    @Override
    public final Object invoke(Object value) {
        ZPlatformViewData data = (ZPlatformViewData) value;
        if (rebuildChildren) {
            // The container is cleared first, so the rebuild starts from an empty container.
            container.removeAllViews();
            ItemViewFactory.buildItemViewsWithCallback(item, container, parentId, dataProvider, viewContext, null);
        }
        if (container instanceof WeightedTextLinearLayout) {
            // The weights are applied before the data step, so they use the children now in the
            // container.
            ViewLayoutUtils.applyWeightedColumns((WeightedTextLinearLayout) container, styleItem);
        }
        ViewDataApplier.applyViewData(container, data, item, viewContext);
        return Unit.INSTANCE;
    }
}
