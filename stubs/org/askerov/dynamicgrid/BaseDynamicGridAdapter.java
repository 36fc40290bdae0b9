package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the DynamicGrid library's adapter base (not served by any registry), written from
 * the app's adapters: it keeps the grid's items in one live list (getItems), a column count, and a
 * stable id per item so DynamicGridView can move items while dragging.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<Object> mItems = new ArrayList<>();
    private final HashMap<Object, Integer> mIdMap = new HashMap<>();
    private int nextStableId = 0;
    private int mColumnCount;

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.mContext = context;
        this.mColumnCount = columnCount;
        if (items != null) {
            addAllStableId(items);
            mItems.addAll(items);
        }
    }

    private void addAllStableId(List<?> items) {
        for (Object item : items) {
            if (!mIdMap.containsKey(item)) {
                mIdMap.put(item, nextStableId++);
            }
        }
    }

    /** Replaces the items, keeping the same list object that getItems returned. */
    public void set(List<?> items) {
        mItems.clear();
        if (items != null) {
            addAllStableId(items);
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void add(Object item) {
        addAllStableId(java.util.Collections.singletonList(item));
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        mItems.remove(item);
        mIdMap.remove(item);
        notifyDataSetChanged();
    }

    /** Moves the item at originalPosition to newPosition (a drag in DynamicGridView). */
    public void reorderItems(int originalPosition, int newPosition) {
        if (originalPosition < 0 || originalPosition >= mItems.size() || newPosition < 0 || newPosition >= mItems.size()) {
            return;
        }
        Object item = mItems.remove(originalPosition);
        mItems.add(newPosition, item);
        notifyDataSetChanged();
    }

    public boolean canReorder(int position) {
        return true;
    }

    public List<Object> getItems() {
        return mItems;
    }

    public Context getContext() {
        return mContext;
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    public void setColumnCount(int columnCount) {
        this.mColumnCount = columnCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= mItems.size()) {
            return -1;
        }
        Integer id = mIdMap.get(mItems.get(position));
        return id == null ? -1 : id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
