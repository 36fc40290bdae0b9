/*
 * Builds list rows straight into a host view group instead of a recycler. addItems creates a
 * wrap-content vertical LinearLayout for each pattern, inserts it into the host, records it under
 * the pattern's unique id and then calls bindPattern to fill it. bindPattern asks the data bridge
 * for the row's view data, finds the item template for the pattern key and builds views from it.
 * The config it builds for each row has an action handler and an input bridge that carry that
 * row's pattern data.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.AutocompleteContainer;
import kotlin.collections.CollectionsKt;

public final class ListItemAdapter {
    public final AutocompleteContainer host;
    public final ZPlatformUIProto.ZPItem item;
    public final ZPlatformListDataBridge dataBridge;
    public final ClassicConfig listBinder;
    public final ArrayList pendingItems = new ArrayList();
    /**
     * Maps each row's unique id to its container; adding a second pattern with the same id
     * replaces the entry, while the earlier row stays in the host.
     */
    public final HashMap containersByKey = new HashMap();

    public ListItemAdapter(AutocompleteContainer host, ZPlatformUIProto.ZPItem item, ZPlatformListDataBridge dataBridge, ClassicConfig classicConfig) {
        host.getClass();
        item.getClass();
        dataBridge.getClass();
        classicConfig.getClass();

        this.host = host;
        this.item = item;
        this.dataBridge = dataBridge;
        this.listBinder = classicConfig;
    }

    /**
     * Works on a new or an already used container; the container's tag is set to the unique id
     * before anything else.
     */
    public static void bindPattern(ItemContainer itemContainer, ZPlatformContentPatternData zPlatformContentPatternData) {
        zPlatformContentPatternData.getClass();
        itemContainer.container.setTag(zPlatformContentPatternData.getUniqueId());
        ListItemAdapter listItemAdapter = itemContainer.owner;
        ClassicConfig classicConfig = listItemAdapter.listBinder;
        InputActionBridgeAdapter inputActionBridgeAdapter = new InputActionBridgeAdapter(listItemAdapter);
        ViewGroup viewGroup = itemContainer.container;
        ZPlatformUIProto.ZPItem zPItem = listItemAdapter.item;
        ListItemBinder listItemBinder = new ListItemBinder(itemContainer.owner, zPlatformContentPatternData);

        // Per-row copy of the shared config, built with a PatternActionHandler over the shared
        // config and this row's input bridge.
        ClassicConfig instanceConfig = ClassicConfig.copy(classicConfig, null,
                new PatternActionHandler(zPlatformContentPatternData, classicConfig), null, null, null, inputActionBridgeAdapter,
                null, null, null, null,
                null, null, null, null, 32733);

        viewGroup.getClass();
        zPItem.getClass();
        instanceConfig.getClass();

        // Clearing first stops a rebind from stacking new views below the old ones.
        viewGroup.removeAllViews();

        // The view data is fetched before the template lookup, so the bridge is asked even when no
        // template matches.
        ArrayList arrayListInvoke = (ArrayList) listItemBinder.invoke(zPlatformContentPatternData.getPatternKey());

        // The forwarders wrap instanceConfig, so actions from the built views pass through its
        // handler along with this row's pattern data.
        ClassicConfig instanceConfig2 = ClassicConfig.copy(instanceConfig, null,
                new PatternActionForwarder(instanceConfig, zPlatformContentPatternData),
                new ContentActionForwarder(instanceConfig), null, null, null,
                null, null, null, null,
                null, null, null, null, 32761);
        ZPlatformUIProto.ZPItem zPItemFindItemByKey = ItemViewFactory.findItemByKey(zPItem, instanceConfig.itemSource, zPlatformContentPatternData.getPatternKey());
        // When no template matches the pattern key the container is left empty, but it stays in
        // the host and in containersByKey.
        if (zPItemFindItemByKey != null) {
            ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = zPItemFindItemByKey.getItemSizeAttribute();
            itemSizeAttribute.getClass();
            ViewLayoutUtils.applyWidth(viewGroup, itemSizeAttribute);
            ItemViewFactory.buildItemView(zPItemFindItemByKey, viewGroup, zPlatformContentPatternData.getUniqueId(), new ViewDataFinder(arrayListInvoke), instanceConfig2);
        }
    }

    /**
     * Adds one row per pattern. A valid insertIndex inserts the rows in order starting at that
     * position.
     */
    public final void addItems(ArrayList list, int insertIndex) {
        Iterator it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // index only turns negative after int overflow, which is reported as an exception
            // instead of wrapping.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ZPlatformContentPatternData view = (ZPlatformContentPatternData) next;
            LinearLayout layout = new LinearLayout(this.host.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 0;
            layout.setLayoutParams(layoutParams);
            ViewGroup parent = this.host;
            // Example: with 5 children and insertIndex 2, three patterns land at 2, 3 and 4,
            // because each insert grows the count. A negative insertIndex, or a position at or
            // past the child count, appends to the end instead.
            if (insertIndex >= 0 && insertIndex + index < parent.getChildCount()) {
                parent.addView(layout, insertIndex + index);
            } else {
                parent.addView(layout);
            }
            ItemContainer container = new ItemContainer(this, layout);
            this.containersByKey.put(view.getUniqueId(), container);
            bindPattern(container, view);
            index = nextIndex;
        }
    }
}
