/*
 * RecyclerView adapter base that lays out an optional header row, the content items and an
 * optional loader row, and keeps the item list in step with the view. When isHeaderEnabled is set,
 * content positions are offset by one, and a visible loader takes the last position. insertItems,
 * insertItem, updateItem and replaceItems build the new list and, when a ZPlatformDiffUtil is set,
 * compute a diff through ListDiffCallback. They then change items and either dispatch the diff or
 * fall back to the plain notify calls. Subclasses supply content view types and holders. Paging is
 * wired through PaginationScrollListener on attach and removed on detach.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.Unit;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil;

import java.util.ArrayList;

import unnamed.DiffResult;
import unnamed.StyleResolver;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int NONE = 0;
    /**
     * When true, position 0 is the header and every content index is shifted by 1.
     */
    public boolean isHeaderEnabled;
    public ZPlatformDiffUtil diffUtil;
    /**
     * Only counts when isLoaderEnabled is set. Change it through setLoaderVisible so the notify
     * call matches the row change.
     */
    public boolean isLoaderVisible;
    public Object headerData;
    public final boolean isLoaderEnabled;
    public final ArrayList items;
    /**
     * Set by insertItems to whether the last batch filled a page; it stays true until the first
     * batch arrives.
     */
    public boolean hasMoreItems;
    public final int visibleThreshold;
    public LoadMoreListener loadMoreListener;
    private PaginationScrollListener paginationScrollListener;
    /**
     * Zero unless set by the two-argument constructor. With 0, every batch counts as a full page,
     * so hasMoreItems stays true.
     */
    public int pageSize;

    public HeaderFooterAdapter() {
        this.isLoaderEnabled = true;
        this.items = new ArrayList<>();
        this.hasMoreItems = true;
        this.visibleThreshold = 10;
    }

    /**
     * Inserts a batch at index. Example: 20 items, header on, no diffUtil, a list of 5 at index
     * 20. Items becomes 25 and rows 21 to 25 are notified as inserted; an insert at index 0
     * refreshes the whole set instead.
     */
    public final void insertItems(ArrayList list, int index) {
        ArrayList newList = new ArrayList<>();
        newList.addAll(this.items);
        newList.addAll(index, list);
        // oldList is the live items list, not a copy, so the diff must be computed before items
        // changes; changing items first would make both sides of the diff equal.
        ArrayList oldList = this.items;
        ZPlatformDiffUtil diffUtil = this.diffUtil;
        DiffResult diffResult;
        if (diffUtil != null) {
            diffResult = StyleResolver.calculateDiff(new ListDiffCallback(oldList, newList, diffUtil));
        } else {
            diffResult = null;
        }
        // A batch smaller than pageSize means there is nothing more to load; for example, 7 items
        // with pageSize 20 sets hasMoreItems to false.
        this.hasMoreItems = list.size() >= this.pageSize;
        // The loader is hidden before items grows because setLoaderVisible computes its row from
        // the current count. With the header on, 20 items and the loader showing, it removes row
        // 21; after the insert it would point at the wrong row.
        if (this.isLoaderVisible) {
            setLoaderVisible(false);
        }
        this.items.addAll(index, list);
        if (diffResult == null) {
            if (index == 0) {
                notifyDataSetChanged();
                return;
            }
            notifyItemRangeInserted(index + (this.isHeaderEnabled ? 1 : 0), list.size());
            return;
        }
        // The diff is dispatched only after items holds the new contents, so rows rebound by it
        // read the new data.
        diffResult.dispatchUpdatesTo(this);
    }

    public final void updateItem(int index, Object item) {
        // newList is a copy of items with the new item at index, so the diff sees the updated
        // row.
        ArrayList newList = new ArrayList<>();
        newList.addAll(this.items);
        newList.set(index, item);
        // As in insertItems, oldList is the live list, so items is replaced only after the diff is
        // computed.
        ArrayList oldList = this.items;
        ZPlatformDiffUtil diffUtil = this.diffUtil;
        Unit unitValue = null;
        DiffResult diffResult;
        if (diffUtil != null) {
            diffResult = StyleResolver.calculateDiff(new ListDiffCallback(oldList, newList, diffUtil));
        } else {
            diffResult = null;
        }
        this.items.set(index, item);
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(this);
            unitValue = Unit.INSTANCE;
        }
        // Without a diff, only the changed row is refreshed, shifted past the header.
        if (unitValue == null) {
            notifyItemChanged(index + (this.isHeaderEnabled ? 1 : 0));
        }
    }

    /**
     * The header at position 0 returns 1, and the loader at the last position returns 3; any other
     * position asks the subclass with the header offset removed. Example: header on, loader
     * visible, 10 items gives 12 rows, where row 0 is type 1, row 11 is type 3 and row 5 asks for
     * content index 4.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position == 0 && this.isHeaderEnabled) {
            return 1;
        }
        int size = this.items.size();
        if (getExtraViewCount() + size > 0) {
            this.items.size();
        }
        if (this.isLoaderEnabled && this.isLoaderVisible) {
            int itemsSize = this.items.size();
            if (position == getExtraViewCount() + itemsSize - 1) {
                return 3;
            }
        }
        return getContentItemViewType(position - (this.isHeaderEnabled ? 1 : 0));
    }

    /**
     * Header rows bind headerData only when it is non-null. A loader row binds Boolean.TRUE, and
     * type 4 clears data without binding. Content rows bind the item at position minus the header
     * offset and skip null items.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        BindableViewHolder viewHolder;
        Object data;
        if (itemViewType == 1) {
            viewHolder = (BindableViewHolder) holder;
            data = this.headerData;
            viewHolder.data = data;
            if (data == null) {
                return;
            }
        } else {
            if (itemViewType == 4) {
                ((BindableViewHolder) holder).data = null;
                return;
            }
            if (itemViewType != 3) {
                BindableViewHolder itemHolder = (BindableViewHolder) holder;
                Object item = this.items.get(position - (this.isHeaderEnabled ? 1 : 0));
                itemHolder.data = item;
                if (item != null) {
                    itemHolder.bind(item);
                }
                return;
            }
            viewHolder = (BindableViewHolder) holder;
            data = Boolean.TRUE;
            viewHolder.data = data;
        }
        viewHolder.bind(data);
    }

    /**
     * Header and loader holders come from overridable hooks that return null by default, so
     * enabling either without overriding its hook throws; a type 4 request throws as well.
     * sneakyThrow rethrows these checked exceptions without wrapping them.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            if (viewType == 1) {
                BindableViewHolder holder = onCreateHeaderViewHolder(parent);
                if (holder == null) {
                    throw new Exception("onCreateHeaderViewHolder must not return null when isHeaderEnabled is 'true'");
                }
                return holder;
            }
            if (viewType == 4) {
                throw new Exception("onCreateFooterViewHolder must not return null when isFooterEnabled is 'true'");
            }
            if (viewType == 3) {
                BindableViewHolder holder = onCreateLoaderViewHolder(parent);
                if (holder == null) {
                    throw new Exception("onCreateLoaderViewHolder must not return null when isLoaderEnabled is 'true'");
                }
                return holder;
            }
            return onCreateItemViewHolder(parent);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both values matter for paging: loadMoreListener turns on the scroll listener on attach, and
     * pageSize decides hasMoreItems.
     */
    public HeaderFooterAdapter(LoadMoreListener loadMoreListener, int pageSize) {
        this();
        this.loadMoreListener = loadMoreListener;
        this.pageSize = pageSize;
    }

    public BindableViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Adds one item, diffing the same way insertItems does. Without a diff, only the inserted row
     * is notified, shifted past the header.
     */
    public final void insertItem(int index, Object item) {
        ArrayList newList = new ArrayList<>();
        newList.addAll(this.items);
        newList.add(index, item);
        ArrayList oldList = this.items;
        ZPlatformDiffUtil diffUtil = this.diffUtil;
        Unit unitValue = null;
        DiffResult diffResult;
        if (diffUtil != null) {
            diffResult = StyleResolver.calculateDiff(new ListDiffCallback(oldList, newList, diffUtil));
        } else {
            diffResult = null;
        }
        int size = this.items.size();
        ArrayList currentItems = this.items;
        if (index > size) {
            index = currentItems.size();
            this.items.add(item);
        } else {
            currentItems.add(index, item);
        }
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(this);
            unitValue = Unit.INSTANCE;
        }
        if (unitValue == null) {
            notifyItemInserted(index + (this.isHeaderEnabled ? 1 : 0));
        }
    }

    /**
     * Inserts at the end, so the batch goes through the same page-size and loader handling as
     * insertItems.
     */
    public static void appendItems(HeaderFooterAdapter adapter, ArrayList list) {
        adapter.insertItems(list, adapter.items.size());
    }

    /**
     * Counts rows that are not items: 0, 1 or 2, for the header and a visible loader.
     */
    public final int getExtraViewCount() {
        int count = this.isHeaderEnabled ? 1 : 0;
        return this.isLoaderEnabled && this.isLoaderVisible ? count + 1 : count;
    }

    /**
     * Swaps in the whole list. Items is cleared and refilled rather than reassigned because the
     * field is final; oldList points at it, so the diff has to run first.
     */
    public final void replaceItems(ArrayList list) {
        ArrayList oldList = this.items;
        ZPlatformDiffUtil diffUtil = this.diffUtil;
        Unit unitValue = null;
        DiffResult diffResult;
        if (diffUtil != null) {
            diffResult = StyleResolver.calculateDiff(new ListDiffCallback(oldList, list, diffUtil));
        } else {
            diffResult = null;
        }
        this.items.clear();
        this.items.addAll(list);
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(this);
            unitValue = Unit.INSTANCE;
        }
        if (unitValue == null) {
            notifyDataSetChanged();
        }
    }

    /**
     * The notify call runs before the flag changes. Showing inserts at the extra count plus the
     * size, counted before the loader is included; hiding removes at the extra count plus the size
     * minus 1, counted while the loader still is. Example: header on, 10 items, so show inserts
     * row 11 and hide removes row 11.
     */
    public final void setLoaderVisible(boolean visible) {
        if (this.isLoaderEnabled) {
            ArrayList currentItems = this.items;
            if (visible) {
                int size = currentItems.size();
                notifyItemInserted(getExtraViewCount() + size);
            } else {
                int size = currentItems.size();
                notifyItemRemoved(getExtraViewCount() + size - 1);
            }
        }
        this.isLoaderVisible = visible;
    }

    public abstract int getContentItemViewType(int position);

    public abstract BindableViewHolder onCreateItemViewHolder(ViewGroup parent);

    public BindableViewHolder onCreateLoaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Items plus the header and a visible loader; for example, 10 items with both gives 12.
     */
    @Override
    public final int getItemCount() {
        int size = this.items.size();
        return getExtraViewCount() + size;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        LoadMoreListener loadMoreListener = this.loadMoreListener;
        if (loadMoreListener != null) {
            // Paging is set up only when a load-more listener was given.
            paginationScrollListener = new PaginationScrollListener(this, loadMoreListener);
            recyclerView.addOnScrollListener(paginationScrollListener);
        }
    }

    /**
     * The scroll listener added on attach is removed here and the field cleared, so the detached
     * view keeps no paging callback.
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (paginationScrollListener != null) {
            recyclerView.removeOnScrollListener(paginationScrollListener);
            paginationScrollListener = null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
