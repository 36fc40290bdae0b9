/*
 * Adapts a ZPListView to a RecyclerView and adds one trailing load-more row when both hasMore and
 * loadMoreVisible are true. getItemCount reports the list view's count plus that row.
 * getItemViewType maps every other position to the index of its render pattern key, and
 * onCreateViewHolder maps that index back to a key to build a PatternListViewHolder. Both type
 * methods cast the adapter to PatternListAdapter, so every instance must be one. Attaching stores
 * the RecyclerView for the scroll jobs and registers a listener when the load-more state is
 * non-null; detaching removes that listener again.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.binder.core.ZPDiffUtil;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.util.ZPRender;
import com.zoho.desk.platform.binder.core.util.ZPRenderUIType;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.AbstractListViewHolder;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.LoadingViewHolder;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder.PatternListViewHolder;

import java.util.List;

import unnamed.LazyValue;
import unnamed.OnDemandValue;

public abstract class BaseListAdapter extends RecyclerView.Adapter {

    public final ZPListView listView;
    public final String listKey;
    public final Function1 loader;
    /**
     * Wraps LoadMoreStateFactory, whose result is null when the list view's load-more interval
     * count is zero or less.
     */
    public final OnDemandValue loadMoreState;
    public final int loadMoreInterval;
    public final ZPDiffUtil diffUtil;
    /**
     * Set only while attached to a RecyclerView and null otherwise; ScrollToJob reads it and skips
     * scrolling when it is null.
     */
    public RecyclerView recyclerView;
    /**
     * Together with hasMore, this decides whether the extra load-more row exists; LoadingStateJob
     * clears it.
     */
    public boolean loadMoreVisible;
    /**
     * Final and set to true in the constructor, so loadMoreVisible alone decides whether the
     * load-more row shows.
     */
    public final boolean hasMore;
    /**
     * Overwritten by LoadingStateJob from an EnabledEvent.
     */
    public boolean loadingEnabled;
    private LoadMoreScrollListener scrollListener;

    /**
     * diffUtil and loadMoreInterval are read once from the list view here, and the load-more state
     * factory is wrapped in a LazyValue.
     */
    public BaseListAdapter(ZPListView zPListView, String listKey, Function1 unaryFunction) {
        super();
        this.listView = zPListView;
        this.listKey = listKey;
        this.loader = unaryFunction;
        this.hasMore = true;
        this.loadingEnabled = true;
        this.diffUtil = zPListView.getDiffUtil();
        this.loadMoreInterval = zPListView.getLoadMoreIntervalCount();
        this.loadMoreState = new LazyValue(new LoadMoreStateFactory(this));
    }

    /**
     * Example: with 10 list items and the load-more row showing, the count is 11 and position 10
     * is the load-more row.
     */
    public final int getItemCount() {
        int actualCount = listView.getItemCount();
        if (((Boolean) new HasLoadMoreVisible(this).invoke()).booleanValue()) {
            return actualCount + 1;
        }
        return actualCount;
    }

    public final int getItemViewType(int position) {
        // -2 marks the trailing load-more row
        if (hasMore && loadMoreVisible && position == getItemCount() - 1) {
            return -2;
        }
        // Any other position is rendered through the list view; a Render result whose pattern key
        // is in patternKeys gives that key's index as the view type, and any other result gives
        // -1.
        PatternListAdapter p = (PatternListAdapter) this;
        ZPRender zphtml = p.listView.render(new ZPRenderUIType.List(position));
        return zphtml instanceof ZPRender.Render && p.patternKeys.contains(((ZPRender.Render) zphtml).getPatternKey()) ? p.patternKeys.indexOf(((ZPRender.Render) zphtml).getPatternKey()) : -1;
    }

    /**
     * The listener is registered only when the load-more state is non-null, so lists with no
     * positive load-more interval never get one.
     */
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        LoadMoreState value = (LoadMoreState) loadMoreState.getValue();
        if (value != null) {
            scrollListener = new LoadMoreScrollListener(this, value);
            recyclerView.l(scrollListener);
        }
    }

    /**
     * Delegates to the holder's bind with a null payload list.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AbstractListViewHolder holder2 = (AbstractListViewHolder) holder;
        int loadMoreViewType = AbstractListViewHolder.LOAD_MORE_VIEW_TYPE;
        holder2.bind(position, null);
    }

    /**
     * View type -2 gets a LoadingViewHolder, and any type outside 0 to patternKeys.size() - 1,
     * such as the -1 from getItemViewType, leaves patternKey null. Example: with keys [a, b], type
     * 1 gives key b and type 5 gives null.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -2) {
            Context context = parent.getContext();
            return new LoadingViewHolder(SegmentViews.createContainer(context));
        }
        PatternListAdapter p = (PatternListAdapter) this;
        String patternKey = null;
        Integer num = viewType;
        if (viewType < 0 || viewType >= p.patternKeys.size()) {
            num = null;
        }
        if (num != null) {
            int intValue = num.intValue();
            patternKey = (String) p.patternKeys.get(intValue);
        }
        String listKey = p.listKey;
        Context context = parent.getContext();
        return new PatternListViewHolder(listKey, SegmentViews.createContainer(context), p.listView, p.items, p.binder, patternKey);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        AbstractListViewHolder holder2 = (AbstractListViewHolder) holder;
        holder2.bind(position, payloads);
    }

    /**
     * This undoes onAttachedToRecyclerView, so a later attach registers a fresh listener and
     * ScrollToJob sees null meanwhile.
     */
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        this.recyclerView = null;
    }
}
