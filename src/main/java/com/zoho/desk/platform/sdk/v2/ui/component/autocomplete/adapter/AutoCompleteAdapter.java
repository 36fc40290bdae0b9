/*
 * A filterable BaseAdapter that shows a ZPListView's rows as suggestions for an auto-complete
 * field. The count is read live from the list view, and items and ids are just positions. getView
 * asks the list view to render each position, picks the matching child pattern by key and binds a
 * PatternListViewHolder. Refreshes come from outside: AdapterUpdateHandler either dispatches a
 * diff built from diffUtil through attachObservers or calls notifyDataSetChanged directly.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.zoho.desk.platform.binder.core.ZPDiffUtil;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.util.ZPRender;
import com.zoho.desk.platform.binder.core.util.ZPRenderUIType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter.SwitchClickListener;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.AbstractListViewHolder;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.PatternListViewHolder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.DiffResult;
import kotlin.jvm.internal.Intrinsics;

public final class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    public final String key;

    public final ZPListView listView;

    public final ScreenComponentData uiHelper;

    /**
     * Child item definitions of the field, handed to each row holder to build its pattern views.
     */
    public final List<ZPlatformUIProto.ZPItem> items;

    /**
     * Keys of items in the same order, used to check that a rendered pattern key exists among the
     * children.
     */
    public final ArrayList<String> keys;

    /**
     * May be null; AdapterUpdateHandler then uses a full refresh instead of a diff.
     */
    public final ZPDiffUtil diffUtil;

    public final ItemCountFilter filter;

    public AutoCompleteAdapter(String key2, ZPListView zPListView, ScreenComponentData screenComponentData, List list) {
        this.key = key2;
        this.listView = zPListView;
        this.uiHelper = screenComponentData;
        this.items = list;
        List list2 = list;
        // For a List the initial capacity is its size, so the key list does not grow while it
        // fills.
        ArrayList keys2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            keys2.add(((ZPlatformUIProto.ZPItem) it.next()).getKey());
        }
        this.keys = keys2;
        this.diffUtil = this.listView.getDiffUtil();
        this.filter = new ItemCountFilter(this);
    }

    public static void onItemViewCreated(View view) {
    }

    /**
     * The outer row container is made clickable with its own click listener, set once when the row
     * is created.
     */
    public static void setupContainer(MinHeightLinearLayout minHeightLinearLayout) {
        minHeightLinearLayout.setClickable(true);
        minHeightLinearLayout.setOnClickListener(new SwitchClickListener(1));
    }

    /**
     * Dispatches the diff once, whatever the current item count, so an emptied list refreshes too.
     */
    public final void attachObservers(DiffResult observers) {
        observers.dispatchUpdatesTo(new AdapterDataChangeListener(this));
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // Read from the list view on each call, so count changes show on the next refresh without
        // copying any data.
        return this.listView.getItemCount();
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        return this.filter;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Rows are addressed only by position; callers get the boxed position back, not row data.
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        int viewType;
        ZPRender render = this.listView.render(new ZPRenderUIType.List(position));
        String str = null;
        if (render instanceof ZPRender.Render) {
            ArrayList<String> arrayList = this.keys;
            ZPRender.Render render2 = (ZPRender.Render) render;
            // A pattern key outside the item children becomes null; for example, with keys [a, b],
            // a render of pattern c builds a holder with a null pattern key.
            if (arrayList.contains(render2.getPatternKey())) {
                str = render2.getPatternKey();
            }
        }
        Object tag = convertView != null ? convertView.getTag() : null;
        PatternListViewHolder patternListViewHolder;
        // A recycled row is reused only when it was built for the same pattern
        if (convertView == null || !(tag instanceof PatternListViewHolder) || !Intrinsics.areEqual((patternListViewHolder = (PatternListViewHolder) tag).patternKey, str)) {
            // The inner layout holds the pattern's views and goes to the holder; the outer one
            // wraps it and is the row returned to the list.
            MinHeightLinearLayout minHeightLinearLayout = SegmentViews.createLayout(parent.getContext());
            MinHeightLinearLayout minHeightLinearLayout2 = SegmentViews.createLayout(parent.getContext());
            convertView = minHeightLinearLayout2;
            minHeightLinearLayout2.addView(minHeightLinearLayout);
            setupContainer(minHeightLinearLayout2);
            patternListViewHolder = new PatternListViewHolder(this.key, minHeightLinearLayout, this.listView, this.items, this.uiHelper, str);
            convertView.setTag(patternListViewHolder);
        }
        viewType = AbstractListViewHolder.DEFAULT_VIEW_TYPE;
        // The holder is rebound on every call, whether the row is new or recycled.
        patternListViewHolder.bind(position, null);
        return convertView;
    }
}
