/*
 * Lists a view's columns in a RecyclerView for one of four actions: search, sort, group by, or
 * show/hide column. setZcColumns turns the input list into zcColumns, in which the active criteria
 * come first, then a null entry that renders as the section header, then the remaining columns.
 * sectionPosition records the header index, which is also the criteria count. For sort and group
 * by, arrangedZCColumns holds the criteria in order; it is built once from the view, then edited
 * by the add and remove methods and by drag moves, which swap it in step with zcColumns.
 * sectionPosition is static, so every instance shares it, and the view holder reads it to allow
 * drops only above the header.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabletActionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

    /**
     * View type values returned by getItemViewType; only the row at sectionPosition gets
     * SECTION_HEADER.
     */
    public static final int SECTION_HEADER = 0;
    public static final int ITEM = 1;
    /**
     * Always false, so makeSectionsInSortAndGroup builds arrangedZCColumns only while it is still
     * null and keeps it on later calls.
     */
    private static final boolean IS_CRITERIA_ENABLE_CHECK_DISABLED = false;
    /**
     * Static, so all adapters and all TableActionsViewHolder instances share one value. It holds
     * the index of the null header row, which equals the number of criteria rows above it, or -1
     * when there is no header.
     */
    private static int sectionPosition = -1;
    private final ZCView zcView;
    private ActionType actionType;
    private List<ZCColumn> zcColumns = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private OnItemTouchListener itemClickListener;
    /**
     * Checked flags keyed by row index; a missing key reads as false.
     */
    private SparseBooleanArray selectionMap = new SparseBooleanArray();
    private Context mContext;
    private int themeColor = -7829368;
    /**
     * Ordered sort or group-by criteria. It stays null until makeSectionsInSortAndGroup first runs
     * with a non-null list, and that same instance is reused after that.
     */
    private List<ZCColumn> arrangedZCColumns;

    public TabletActionsAdapter(@NonNull ZCView zcView, @Nullable List<ZCColumn> dataList, @NonNull ActionType actionType, @NonNull Context context,
                                @Nullable OnItemTouchListener itemClickListener, int themeColor) {
        // Resets the shared header index before loading, so a null dataList for search, sort or
        // group by leaves no header index from an earlier adapter.
        sectionPosition = -1;
        this.layoutInflater = LayoutInflater.from(context);
        this.actionType = actionType;
        this.itemClickListener = itemClickListener;
        mContext = context;
        this.zcView = zcView;
        // Needs actionType and zcView assigned above, since it switches on the action and may read
        // the view's criteria.
        setZcColumns(dataList);
        this.themeColor = themeColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header row is the null placeholder in zcColumns, so it gets a plain text view built
        // here instead of the inflated item layout.
        if (viewType == SECTION_HEADER) {
            ProximaNovaTextView sectionHeaderTextview = new ProximaNovaTextView(mContext, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sectionHeaderTextview.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
            sectionHeaderTextview.setPadding(MobileUtil.dp2px(15, mContext), MobileUtil.dp2px(8, mContext), MobileUtil.dp2px(15, mContext),
                    MobileUtil.dp2px(8, mContext));
            sectionHeaderTextview.setLayoutParams(params);
            RecyclerView.ViewHolder viewHolder = new MultiSearchAdapter.MultiSearchHeaderViewHolder(sectionHeaderTextview);
            return viewHolder;
        } else {
            final TableActionsViewHolder viewHolder = new TableActionsViewHolder(layoutInflater.inflate(R.layout.tablet_actions_listing_layout, parent, false), actionType);
            viewHolder.setOnItemClickListner(itemClickListener);
            if (actionType == ActionType.SHOW_HIDE_COLUMN) {
                viewHolder.actionIcon.setText(mContext.getResources().getString(R.string.icon_checkbox_tick));
            } else {
                viewHolder.actionIcon.setText(mContext.getResources().getString(R.string.icon_delete));
            }
            viewHolder.actionIcon.setTextColor(themeColor);
            // Show/hide rows use the icon as a tick, so only the other actions get a delete click
            // handler. That handler reports viewHolder.position, the index last stored by
            // onBindViewHolder, not the holder's current adapter position.
            if (actionType != ActionType.SHOW_HIDE_COLUMN) {
                viewHolder.actionIconContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.handleCriteriaDeletion(zcColumns.get(viewHolder.position), viewHolder.position);
                        }
                    }
                });
            }
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == SECTION_HEADER) {
            TextView text = (TextView) holder.itemView;
            text.setText(mContext.getString(R.string.multisearch_label_chooseafield));
        } else {
            TableActionsViewHolder viewHolder = (TableActionsViewHolder) holder;
            // Stored for click, delete and canDropOver; it goes stale during a drag until
            // onItemTouchFinished rebinds every row.
            viewHolder.position = position;
            ZCColumn zcColumn = zcColumns.get(position);
            viewHolder.primaryTextview.setText(zcColumn.getDisplayName());
            switch (actionType) {
                // A search row shows its value text and delete icon only when it has a condition,
                // which is also what places it above the header.
                case SEARCH:
                    if (zcColumn.getCondition() != null) {
                        viewHolder.secondaryTextView.setVisibility(View.VISIBLE);
                        viewHolder.secondaryTextView.setText(ZCViewUtil.getSearchValue(zcColumn, mContext));
                        viewHolder.actionIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.secondaryTextView.setVisibility(View.GONE);
                        viewHolder.actionIcon.setVisibility(View.GONE);
                    }
                    break;
                case SORT:
                case GROUP_BY:
                    // Rows above the header are criteria. With a single criterion (sectionPosition
                    // 1) there is nothing to reorder, so the drag handle is hidden and the text
                    // takes the wider left padding.
                    if (position < sectionPosition) {
                        if (sectionPosition == 1) {
                            viewHolder.dragIcon.setVisibility(View.GONE);
                            setPaddingForTextContainer(viewHolder.textContainer, true);
                        } else {
                            viewHolder.dragIcon.setVisibility(View.VISIBLE);
                            setPaddingForTextContainer(viewHolder.textContainer, false);
                        }
                        viewHolder.actionIcon.setVisibility(View.VISIBLE);
                    }
                    // Sort value 1 means ascending and 2 descending, as set in
                    // makeSectionsInSortAndGroup. Any other value marks a column that is not a
                    // criterion, so its order text, drag handle and delete icon are hidden.
                    if (zcColumn.getSortValue() == 1) {
                        viewHolder.secondaryTextView.setText(mContext.getResources().getString(R.string.recordlisting_label_ascending));
                        viewHolder.secondaryTextView.setVisibility(View.VISIBLE);
                    } else if (zcColumn.getSortValue() == 2) {
                        viewHolder.secondaryTextView.setText(mContext.getResources().getString(R.string.recordlisting_label_descending));
                        viewHolder.secondaryTextView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.secondaryTextView.setVisibility(View.GONE);
                        viewHolder.dragIcon.setVisibility(View.GONE);
                        setPaddingForTextContainer(viewHolder.textContainer, true);
                        viewHolder.actionIcon.setVisibility(View.GONE);
                    }
                    break;
                case SHOW_HIDE_COLUMN:
                    viewHolder.secondaryTextView.setVisibility(View.GONE);
                    // The tick is visible for shown columns and gone for hidden ones.
                    if (zcColumn.isHidden()) {
                        viewHolder.actionIcon.setVisibility(View.GONE);
                    } else {
                        viewHolder.actionIcon.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // sectionPosition is -1 for show/hide, so no row is a header. When it equals the list
        // size, no header was inserted and no valid position matches.
        return sectionPosition == position ? SECTION_HEADER : ITEM;
    }

    @Override
    public int getItemCount() {
        // Includes the null header row when one was inserted.
        return zcColumns.size();
    }

    public void toggleShowHideColumn(int position) {
        // Out-of-range positions are ignored; otherwise the flag is flipped on the column object
        // itself and the whole list is rebound.
        if (position >= 0 && position < zcColumns.size()) {
            ZCColumn zcColumn = zcColumns.get(position);
            zcColumn.setHidden(!zcColumn.isHidden());
            notifyDataSetChanged();
        }
    }

    public void toggleChecked(int position) {
        // A missing key reads as false, so the first toggle of a position marks it checked.
        if (selectionMap.get(position)) {
            selectionMap.put(position, false);
        } else {
            selectionMap.put(position, true);
        }
        notifyDataSetChanged();
    }

    public int getSelectedColumnsCount() {
        int selectedColumnsCount = 0;
        // Only keys from 0 to size-1 are counted; flags stored for any other position are ignored.
        for (int i = 0; i < zcColumns.size(); i++) {
            if (selectionMap.get(i)) {
                selectedColumnsCount++;
            }
        }
        return selectedColumnsCount;
    }

    public ZCColumn getColumn(int position) {
        // Returns null at the header position.
        return zcColumns.get(position);
    }

    public void setZcColumns(List<ZCColumn> zcColumns) {
        // For search, sort and group by, a null list changes nothing. For show/hide, a null list
        // empties the adapter.
        switch (actionType) {
            case SEARCH:
                makeSectionsInSearch(zcColumns);
                break;
            case SORT:
            case GROUP_BY:
                makeSectionsInSortAndGroup(zcColumns);
                break;
            case SHOW_HIDE_COLUMN:
                // Show/hide lists the columns as given, with no header row.
                sectionPosition = -1;
                this.zcColumns.clear();
                if (zcColumns != null) {
                    this.zcColumns.addAll(zcColumns);
                }
            default:
                break;
        }
    }

    private void makeSectionsInSortAndGroup(@Nullable List<ZCColumn> zcColumns) {
        if (zcColumns != null) {

            this.zcColumns.clear();
            // Runs only on the first call with a non-null list; later calls reuse
            // arrangedZCColumns as edited by drags and by the add and remove methods.
            if (IS_CRITERIA_ENABLE_CHECK_DISABLED || arrangedZCColumns == null) {
                arrangedZCColumns = new ArrayList<>();
                if (actionType == ActionType.SORT) {
                    arrangedZCColumns.addAll(zcView.getSortByColumns());
                }else {
                    arrangedZCColumns.addAll(zcView.getGroupByColumns());
                }
                // Each criterion gets sort value 1 or 2 from the ascending flag for the current
                // action.
                for (int i = 0; i < arrangedZCColumns.size(); i++) {
                    ZCColumn arrangedZCColumn = arrangedZCColumns.get(i);
                    if (actionType == ActionType.GROUP_BY) {
                        if (arrangedZCColumn.isSortOrderForGroupByAscending()) {
                            arrangedZCColumn.setSortValue(1);
                        } else {
                            arrangedZCColumn.setSortValue(2);
                        }
                    } else if (arrangedZCColumn.isSortOrderForSortByAscending()) {
                        arrangedZCColumn.setSortValue(1);
                    } else {
                        arrangedZCColumn.setSortValue(2);
                    }
                }

                // Every passed column that is not a criterion (compared by equals) is reset to 0,
                // so it falls below the header.
                for (int i = 0; i < zcColumns.size(); i++) {
                    ZCColumn zcColumn = zcColumns.get(i);
                    if (!arrangedZCColumns.contains(zcColumn)) {
                        zcColumn.setSortValue(0);
                    }
                }
            }
            this.zcColumns.addAll(arrangedZCColumns);
            sectionPosition = arrangedZCColumns.size();
            // Columns whose sort value is not 1 or 2 follow the criteria; a column with 1 or 2 is
            // taken to be in arrangedZCColumns already. Example: the view sorts by A ascending and
            // B descending, and the columns are A, B, C, D; the result is A, B, null, C, D with
            // sectionPosition 2.
            for (int i = 0; i < zcColumns.size(); i++) {
                ZCColumn zcColumn = zcColumns.get(i);
                if (zcColumn != null && zcColumn.getSortValue() != 1 && zcColumn.getSortValue() != 2) {
                    this.zcColumns.add(zcColumn);
                }
            }
            // The header is added only when non-criteria columns follow. If every column is a
            // criterion, sectionPosition equals the size and no row is a header.
            if (sectionPosition != this.zcColumns.size()) {
                this.zcColumns.add(sectionPosition, null);
            }
        }
    }

    /**
     * Requires arrangedZCColumns to be built already, and skips duplicates by equals. The
     * displayed list changes only on the next setZcColumns, which also lists the column below the
     * header unless its sort value is 1 or 2.
     */
    public void addToArrangedColumns(ZCColumn zcColumn) {
        if (!arrangedZCColumns.contains(zcColumn)) {
            arrangedZCColumns.add(zcColumn);
        }
    }

    public void removeFromArrangedColumns(ZCColumn zcColumn) {
        // Removes the first equal column. After setZcColumns, the column shows below the header
        // only if its sort value is no longer 1 or 2.
        arrangedZCColumns.remove(zcColumn);
    }

    public List<ZCColumn> getArrangedZCColumns() {
        // Returns the field itself, so changes made by the caller also change what setZcColumns
        // and onItemMove use.
        return arrangedZCColumns;
    }

    private void makeSectionsInSearch(@Nullable List<ZCColumn> zcColumnList) {
        if (zcColumnList != null) {
            zcColumns.clear();
            zcColumns.addAll(zcColumnList);
            sectionPosition = 0;
            // Stable partition: each column with a condition moves to index sectionPosition,
            // keeping input order. Removing at i and inserting earlier shifts an already-checked
            // item into i, so i+1 is still the next unchecked one. Example: A, B*, C, D* (starred
            // ones have a condition) becomes B*, D*, A, C with sectionPosition 2, then B*, D*,
            // null, A, C.
            for (int i = 0; i < zcColumns.size(); i++) {
                ZCColumn zcColumn = zcColumns.get(i);
                if (zcColumn != null && zcColumn.getCondition() != null) {
                    if (sectionPosition != i) {
                        zcColumns.remove(i);
                        zcColumns.add(sectionPosition, zcColumn);
                    }
                    sectionPosition++;
                }
            }
            // With no conditions the header sits at index 0; when every column has a condition, no
            // header is added.
            if (sectionPosition != zcColumns.size()) {
                zcColumns.add(sectionPosition, null);
            }
        }
    }

    public int getSectionCount() {
        // Number of criteria rows above the header, or -1 when there is no header.
        return sectionPosition;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swapping both lists at the same indexes relies on the criteria filling indexes 0 to
        // sectionPosition-1 of zcColumns in the order of arrangedZCColumns; canDropOver keeps
        // drops above the header.
        Collections.swap(zcColumns, fromPosition, toPosition);
        Collections.swap(arrangedZCColumns, fromPosition, toPosition);
        // Only a move is notified, so rows are not rebound while the drag is still in progress.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemTouchFinished() {
        // Rebinds every row so stored positions and drag-handle state match the new order.
        notifyDataSetChanged();
    }

    public int getPosition(ZCColumn zcColumn) {
        // Returns -1 when the column is absent; matching is by equals.
        return zcColumns.indexOf(zcColumn);
    }

    public boolean isSortOrGroupByCriteriaChanged() {
        // Reports a change unless the view's current criteria have the same size and match index
        // by index, with the same field name and a sort value that matches the ascending flag.
        // Example: base A ascending against arranged A with sort value 2 gives true; two empty
        // lists give false.
        boolean criteriaChanged = true;
        //Base criteria is the current criteria in the view
        List<ZCColumn> baseCriteria = null;
        if (actionType == ActionType.GROUP_BY) {
            baseCriteria = zcView.getGroupByColumns();
        } else {
            baseCriteria = zcView.getSortByColumns();
        }
        if (baseCriteria != null && baseCriteria.size() == arrangedZCColumns.size()) {
            criteriaChanged = false;
            for (int i = 0; i < arrangedZCColumns.size(); i++) {
                ZCColumn zcColumn = arrangedZCColumns.get(i);
                ZCColumn zcColumnFromBaseCriteria = baseCriteria.get(i);
                if (!zcColumn.getFieldName().equals(zcColumnFromBaseCriteria.getFieldName()) || !(zcColumn.getSortValue() == getSortValueFromColumn(zcColumnFromBaseCriteria))) {
                    criteriaChanged = true;
                    break;
                }
            }
        }
        return criteriaChanged;
    }

    private int getSortValueFromColumn(@NonNull ZCColumn zcColumn) {
        // Maps to 1 for ascending and 2 for descending, the same values makeSectionsInSortAndGroup
        // assigns; returns -1 for search or show/hide.
        int sortValue = -1;
        if (actionType == ActionType.GROUP_BY) {
            if (zcColumn.isSortOrderForGroupByAscending()) {
                sortValue = 1;
            } else {
                sortValue = 2;
            }
        } else if (actionType == ActionType.SORT) {
            if (zcColumn.isSortOrderForSortByAscending()) {
                sortValue = 1;
            } else {
                sortValue = 2;
            }
        }
        return sortValue;
    }

    private void setPaddingForTextContainer(@NonNull ViewGroup textContainer, boolean isSetPadding) {
        // Without a drag handle the text starts 15dp in; with a visible handle it starts 5dp in.
        // Top and bottom padding stay the same in both cases.
        if(isSetPadding) {
            textContainer.setPadding(MobileUtil.dp2px(15, mContext), MobileUtil.dp2px(12, mContext), 0, MobileUtil.dp2px(14, mContext));
        } else {
            textContainer.setPadding(MobileUtil.dp2px(5, mContext), MobileUtil.dp2px(12, mContext), 0, MobileUtil.dp2px(14, mContext));
        }
    }

    /**
     * Callbacks from item rows: a tap on the row, a touch-down on the drag handle, and a tap on
     * the delete icon. Positions passed are the last bound row index.
     */
    interface OnItemTouchListener {
        void onItemClick(int position, View view);

        void onStartDrag(RecyclerView.ViewHolder viewHolder);

        void handleCriteriaDeletion(ZCColumn zcColumn, int position);
    }

    /**
     * Holds one item row's views; position is the index last bound, or -1 before any bind.
     */
    static class TableActionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchHelperCallback.ItemTouchHelperViewHolder {

        ProximaNovaTextView primaryTextview;
        ProximaNovaTextView secondaryTextView;
        ProximaNovaTextView actionIcon;
        ProximaNovaTextView dragIcon;
        OnItemTouchListener onItemTouchListener;
        LinearLayout textContainer;
        FrameLayout actionIconContainer;
        int position = -1;

        public TableActionsViewHolder(View itemView, ActionType actionType) {
            super(itemView);
            primaryTextview = (ProximaNovaTextView) itemView.findViewById(R.id.primaryTextView);
            secondaryTextView = (ProximaNovaTextView) itemView.findViewById(R.id.secondayTextView);
            actionIcon = (ProximaNovaTextView) itemView.findViewById(R.id.action_icon);
            dragIcon = (ProximaNovaTextView) itemView.findViewById(R.id.action_drag_icon);
            textContainer = (LinearLayout) itemView.findViewById(R.id.text_container);
            actionIconContainer = (FrameLayout) itemView.findViewById(R.id.action_icon_container);
            itemView.setOnClickListener(this);
            // Returns true for every event, so the handle consumes its own touches. The drag
            // starts at touch-down, with no long press needed.
            itemView.findViewById(R.id.drag_icon_container).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // Like onClick, this checks for a null listener.
                            if (onItemTouchListener != null) {
                                onItemTouchListener.onStartDrag(TableActionsViewHolder.this);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (onItemTouchListener != null) {
                onItemTouchListener.onItemClick(position, v);
            }
        }

        public void setOnItemClickListner(@Nullable OnItemTouchListener onItemClickListener) {
            this.onItemTouchListener = onItemClickListener;
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public boolean canDropOver() {
            // Reads the shared static sectionPosition, so only rows above the header accept drops;
            // for show/hide (-1), no row does.
            return position < sectionPosition;
        }
    }
}
