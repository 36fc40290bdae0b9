/*
 * Binds one content pattern to a recycled vertical LinearLayout by one of two paths. When the
 * container already holds views and its tag equals the pattern key, the views are kept and only
 * refreshed: each template view is found by key, its NavigationData tag gets the new unique id and
 * a config with this row's action handlers, and its data binder receives the matching freshly
 * bound data. Otherwise the container is tagged with the key, emptied and rebuilt from the
 * template with data from the bridge. The tag is the only state linking one bind to the next.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.jvm.functions.Function1;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.BindableViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class NestedListViewHolder extends BindableViewHolder {
    public final ViewGroup container;
    public final ListRecyclerAdapter adapter;

    public NestedListViewHolder(ListRecyclerAdapter listRecyclerAdapter, LinearLayout container) {
        super(container);
        container.getClass();
        this.adapter = listRecyclerAdapter;
        this.container = container;
    }

    @Override
    public final void bind(Object obj) {
        ZPlatformContentPatternData zPlatformContentPatternData = (ZPlatformContentPatternData) obj;
        zPlatformContentPatternData.getClass();
        // Views for this pattern are already inflated: only rebind their data
        if (this.container.getChildCount() > 0) {
            // Example: a holder last bound to pattern A skips the rebuild for another A row, but
            // rebuilds for a B row or when its container is empty.
            Object tag = this.container.getTag();
            if (Intrinsics.areEqual(tag instanceof String ? (String) tag : null, zPlatformContentPatternData.getPatternKey())) {
                ListRecyclerAdapter listRecyclerAdapter = this.adapter;
                ClassicConfig classicConfig = listRecyclerAdapter.listBinder;

                // One config serves every refreshed view of this row, so all their actions carry
                // this row's pattern data.
                ClassicConfig instanceConfig = ClassicConfig.copy(classicConfig, null,
                        new NestedActionHandler(listRecyclerAdapter, zPlatformContentPatternData), new NestedContentActionForwarder(this.adapter),
                        null, null, null, null, null,
                        null, null, null, null, null, null, 32761);
                ListRecyclerAdapter listRecyclerAdapter2 = this.adapter;
                ZPlatformUIProto.ZPItem zPItemFindItemByKey = ItemViewFactory.findItemByKey(listRecyclerAdapter2.item, listRecyclerAdapter2.listBinder.itemSource, zPlatformContentPatternData.getPatternKey());
                // With no template for the key, the existing views are left untouched and keep
                // their previous data.
                if (zPItemFindItemByKey != null) {
                    ListRecyclerAdapter listRecyclerAdapter3 = this.adapter;
                    ArrayList arrayListCollectItemData = ItemViewFactory.collectItemData(zPItemFindItemByKey, listRecyclerAdapter3.listBinder.itemSource);
                    Iterable iterable = listRecyclerAdapter3.dataBridge.bindListItem(zPlatformContentPatternData, arrayListCollectItemData);
                    // The loop walks the template's data, not the bound list, so only views the
                    // template names are refreshed; each one is matched by key in the bound list.
                    for (ZPlatformViewData nestedViewData : (ArrayList<ZPlatformViewData>) arrayListCollectItemData) {
                        View viewByKey = ItemViewFactory.findViewByKey(this.container, nestedViewData.getKey());
                        Object tag2 = viewByKey != null ? viewByKey.getTag() : null;
                        NavigationData navigationData = tag2 instanceof NavigationData ? (NavigationData) tag2 : null;
                        // Views that are not found, or whose tag is not NavigationData, are
                        // skipped.
                        if (navigationData != null) {
                            navigationData.uniqueId = zPlatformContentPatternData.getUniqueId();
                            navigationData.config = instanceConfig;

                            // With no data binder or no bound data, only the id and config are
                            // updated and the shown data stays.
                            if (navigationData.dataBinder != null && iterable != null) {
                                Iterator it = iterable.iterator();
                                Object next = null;
                                while (it.hasNext()) {
                                    Object next2 = it.next();
                                    if (Intrinsics.areEqual(((ZPlatformViewData) next2).getKey(), nestedViewData.getKey())) {
                                        next = next2;
                                        break;
                                    }
                                }
                                ZPlatformViewData data = (ZPlatformViewData) next;
                                // A key the bridge did not return leaves that view's data
                                // unchanged; with duplicate keys the first match wins.
                                if (data != null) {
                                    Function1 dataBinder = navigationData.dataBinder;
                                    dataBinder.getClass();
                                    dataBinder.invoke(data);
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            }
        }
        // The tag is set before the template lookup, so a failed lookup leaves an empty container;
        // its child count of zero sends the next bind down this rebuild path again.
        this.container.setTag(zPlatformContentPatternData.getPatternKey());
        this.container.removeAllViews();
        ListRecyclerAdapter listRecyclerAdapter4 = this.adapter;
        ZPlatformUIProto.ZPItem zPItemFindItemByKey2 = ItemViewFactory.findItemByKey(listRecyclerAdapter4.item, listRecyclerAdapter4.listBinder.itemSource, zPlatformContentPatternData.getPatternKey());
        if (zPItemFindItemByKey2 != null) {
            ListRecyclerAdapter listRecyclerAdapter5 = this.adapter;
            ViewGroup viewGroup = this.container;
            ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = zPItemFindItemByKey2.getItemSizeAttribute();
            itemSizeAttribute.getClass();
            // Width comes from the template's size attribute and is applied before the views are
            // built.
            ViewLayoutUtils.applyWidth(viewGroup, itemSizeAttribute);
            // Fresh builds use NestedBoundActionHandler, so their actions are reported with this
            // row's pattern data.
            ArrayList arrayListBindListItem = listRecyclerAdapter5.dataBridge.bindListItem(zPlatformContentPatternData, ItemViewFactory.collectItemData(zPItemFindItemByKey2, listRecyclerAdapter5.listBinder.itemSource));
            ItemViewFactory.buildItemView(zPItemFindItemByKey2, this.container, zPlatformContentPatternData.getUniqueId(), new ViewDataLookup(arrayListBindListItem),
                    ClassicConfig.copy(listRecyclerAdapter5.listBinder, null,
                            new NestedBoundActionHandler(listRecyclerAdapter5, zPlatformContentPatternData),
                            null, null, null, null, null,
                            null, null, null, null, null, null, null, 32765));
        }
    }
}
