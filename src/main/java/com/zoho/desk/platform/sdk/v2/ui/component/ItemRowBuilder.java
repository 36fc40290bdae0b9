/*
 * Builds one horizontal row view for a ZPItem and wires it to its data. It picks the layout class,
 * sizes the row and attaches it to the parent, then builds the child views inside it and binds
 * actions and component data. The data object comes from the screen's prepareData callback. It is
 * bound once directly, then registered through ComponentData.bind with callback objects that each
 * capture this row. Last, it is handed to the generation data's own prepareData.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.customviews.WeightedTextLinearLayout;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ActionBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ItemViewBuilder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.NoOpStyleHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Builds a horizontal row layout for an item and binds it to the item's
 * component data. A {@link WeightedTextLinearLayout} is used when any sub-item
 * declares a Low, Medium or High hugging priority, otherwise a plain
 * {@link LinearLayout}.
 */
public abstract class ItemRowBuilder {

    /**
     * genData must carry a parent with a context, the item, and a componentListener whose
     * prepareData returns a ComponentData; the casts further down throw otherwise.
     */
    public static void buildRow(ViewGenerationData genData) {
        ViewGroup parent = genData.parent;
        ZPlatformUIProto.ZPItem item = genData.item;
        Function1 prepareData = genData.prepareData;
        ScreenComponentData screenData = genData.componentListener;

        List<ZPlatformUIProto.ZPItem> items = item.getItemsList();
        ArrayList<ZPlatformUIProto.ZPItem> children = new ArrayList<>();
        for (ZPlatformUIProto.ZPItem c : items) {
            // A new three-name list is built for every child. A child counts only when its hugging
            // priority string exactly equals one of those names, so other values or different
            // casing leave it out.
            if (CollectionsKt.listOf(new String[]{"Low", "Medium", "High"})
                    .contains(c.getItemSizeAttribute().getHuggingPriority())) {
                children.add(c);
            }
        }
        // For example, if one child is Low and another child has any other priority, there is one
        // match and the weighted layout is chosen.
        boolean hasWeightedChild = !children.isEmpty();

        LinearLayout layout = null;
        if (hasWeightedChild) {
            Context ctx = Objects.requireNonNull(parent.getContext());
            layout = new WeightedTextLinearLayout(ctx);
            // Hugging priorities are applied as soon as the weighted layout is created, before
            // padding, params and child views are added.
            ViewLayoutUtils.applyHuggingPriorities(
                    (WeightedTextLinearLayout) layout, item);
        }
        // This is the fallback for rows with no weighted child; the null check keeps the weighted
        // layout whenever that branch ran.
        if (layout == null) {
            layout = new LinearLayout(parent.getContext());
        }

        // The id is derived from the item key's hash, so two items with equal keys get the same
        // view id.
        layout.setId(item.getKey().hashCode());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        ZPlatformUIProto.ZPSizeAttribute sizeAttr = item.getItemSizeAttribute();
        // Padding and layout params come from the row's own size attribute, resolved against the
        // parent, before the row is attached.
        ViewGroup.LayoutParams lp = ViewLayoutUtils.applyPaddingAndCreateParams(
                layout, sizeAttr, parent);
        layout.setLayoutParams(lp);
        // The row joins the parent before its children are built, so the children are created
        // inside a row that is already in the hierarchy.
        parent.addView(layout);

        // The whole generation data is passed down, so child items are built with the same
        // callbacks and screen listener.
        ItemViewBuilder.buildChildViews(layout, genData, null);

        // The screen data is kept as the tag, so code that only holds the view can reach it.
        layout.setTag(screenData);
        ActionBinder.bindViewActions(layout, item.getActionsList());

        // The data object is bound once here so the row reflects it before any change callbacks
        // are registered.
        Object componentData = screenData.prepareData.invoke(item);
        ComponentUtils.bind(layout, item, (ComponentData) componentData,
                screenData, NoOpStyleHandler.INSTANCE);

        ComponentData dataObject = (ComponentData) componentData;

        // Every callback object captures this same layout, and the row-level one also captures the
        // item, screen data and data object; the null slots get no callback.
        ComponentData.bind(dataObject, layout, screenData.dataSource,
                new LinearLayoutVisibilityBinder(layout),
                new LinearLayoutEnabledToggle(layout),
                new LinearLayoutItemTextBinder(layout, item, screenData, dataObject),
                new LinearLayoutTagSetter(layout),
                new LinearLayoutAccessibilityHapticBinder(layout, screenData),
                null,
                new LinearItemBinder(layout, item, screenData, dataObject),
                null, null, null, null, null, 65152);

        // This prepareData comes from genData and is separate from the screen's prepareData used
        // above; it receives the data object last, after every binding is in place.
        prepareData.invoke(dataObject);
    }
}
