/*
 * Backs a tablet RecyclerView that lists report columns for one of four actions: show/hide, sort,
 * group-by or search. The constructor passes the incoming columns to setZcColumns, which builds
 * the flat list zcColumns and sets sectionPosition, the adapter index where a "choose a field"
 * header row sits. Sort and group-by put the arranged (already sorted or grouped) columns above
 * the header, and search puts the columns that have conditions there. Binding, view-type
 * selection, position mapping and drag rules all read sectionPosition, so it must be recomputed
 * whenever zcColumns changes. Drag moves also reorder arrangedZCColumns, which
 * isSortOrGroupByCriteriaChanged later compares against the report.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabletActionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperCallback.ItemTouchHelperAdapter {



    /**
     * Sort or group-by columns in their chosen order. It is filled from the report only on the
     * first makeSectionsInSortAndGroup call and is then kept, so later calls reuse the user's
     * edits.
     */
    private List<ZCColumn> arrangedZCColumns;
    private LayoutInflater layoutInflater;
    private ZCActionType actionType;
    private Context mContext;
    private OnItemTouchListener itemClickListener;
    /**
     * Rows in adapter order. For sort and group-by, a null entry at sectionPosition holds the
     * header's slot. For search, the header is not stored here and getHeaderCount adds it.
     */
    private List<ZCColumn> zcColumns = new ArrayList<>();
    /**
     * Checked state per column index. Unset keys read as false, so only toggled indices are ever
     * stored.
     */
    private SparseBooleanArray selectionMap = new SparseBooleanArray();
    /**
     * Index of the header row. It is -1 for show/hide, which has no header, the arranged-column
     * count for sort and group-by, and the count of conditioned columns for search.
     */
    private int sectionPosition = -1;
    private final ZCReport zcReport;
    private int themeColor = Color.GRAY;
    private boolean isSubfieldSearch = false;
    private CustomTypefaceSpan subfieldSpan = null;

    public TabletActionsAdapter(ZCReport zcReport, List<ZCColumn> columns, ZCActionType actionType, boolean isSubFieldSearch, Context context, OnItemTouchListener listener,int themeColor) {
        this.sectionPosition = -1;
        layoutInflater = LayoutInflater.from(context);
        this.actionType = actionType;
        this.itemClickListener = listener;
        mContext = context;
        this.zcReport = zcReport;
        // actionType and zcReport must be assigned before this call, because setZcColumns branches
        // on the action and may read the report's sort or group-by columns.
        setZcColumns(columns);
        this.themeColor = themeColor;
        this.isSubfieldSearch = isSubFieldSearch;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // View type 0 is the header row at sectionPosition. It is a plain semi-bold text view on a
        // light grey background, not the inflated row layout.
        if (viewType == 0) {
            ZCCustomTextView searchHeader =
                    new ZCCustomTextView(mContext, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            searchHeader.setTextStyle(ZCCustomTextStyle.SEMI_BOLD);

            searchHeader.setLayoutParams(params);

            searchHeader.setBackgroundColor(Color.parseColor("#f0f0f0"));

            return new com.zoho.creator.ui.report.base.actions.ui.MultiSearchAdapter.MultiSearchHeaderViewHolder(searchHeader);

        }

        final TableActionsViewHolder viewHolder = new TableActionsViewHolder(layoutInflater.inflate(R.layout.tablet_actions_listing_layout, parent, false),
                actionType);
        viewHolder.setOnItemClickListner(itemClickListener);
        // Rows whose root is a FrameLayout get the record-listing selector as their foreground, so
        // a touch shows feedback over the row.
        if(viewHolder.itemView instanceof  FrameLayout && ZCViewUtil.IS_ABOVE_LOLLIPOP){

            ((FrameLayout)viewHolder.itemView).setForeground(ZCViewUtil.getSelectorDrawableForRecordListing(null));
        }

        // Show/hide rows use a tick icon, toggled through visibility in onBindViewHolder. Every
        // other action uses a delete icon, tinted with themeColor.
        if (actionType == ZCActionType.SHOW_HIDE_COLUMN) {
            viewHolder.actionIcon.setText(mContext.getResources().getString(R.string.icon_checkbox_tick));
        } else {
            viewHolder.actionIcon.setText(mContext.getResources().getString(R.string.icon_delete));
        }
        viewHolder.actionIcon.setTextColor(themeColor);
        if (actionType != ZCActionType.SHOW_HIDE_COLUMN) {
            // The delete handler reads viewHolder.position when it is clicked, not when it is
            // created, so it reports the position from the holder's latest bind.
            viewHolder.actionIconContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onDeleteIconClick(zcColumns.get(viewHolder.position),viewHolder.position);
                    }
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolderrr, final int position) {

        // For search, the header text depends on whether the list shows subfields of a composite
        // field. The header gets 4dp of top padding when it is the first row and 12dp otherwise,
        // which separates it from the conditioned rows above it.
        if (getItemViewType(position) == 0) {

            if(ZCActionType.SEARCH.equals(actionType) && isSubfieldSearch) {
                ((TextView) viewHolderrr.itemView).setText(mContext.getString(R.string.recordlisting_customsearch_compositefield_choosesubfield));
            } else {
                ((TextView) viewHolderrr.itemView).setText(mContext.getString(R.string.multisearch_label_chooseafield));
            }

            if (position == 0) {
                viewHolderrr.itemView.setPadding(ZCBaseUtil.dp2px(20, mContext), ZCBaseUtil.dp2px(4, mContext),ZCBaseUtil.dp2px(20, mContext), ZCBaseUtil.dp2px(4, mContext));
            } else {
                viewHolderrr.itemView.setPadding(ZCBaseUtil.dp2px(20, mContext), ZCBaseUtil.dp2px(12, mContext),ZCBaseUtil.dp2px(20, mContext), ZCBaseUtil.dp2px(4, mContext));
            }

            return;
        }

        final TableActionsViewHolder viewHolder = (TableActionsViewHolder) viewHolderrr;

        // Stores the adapter position and section boundary in the holder. canDropOver and the
        // click callbacks use these stored values.
        viewHolder.setPositions(position, sectionPosition);

        ZCColumn zcColumn = getColumn(position);

        viewHolder.primaryTextview.setText(zcColumn.getDisplayName());

        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Integer division splits 9dp between the top and bottom margins. For example, 27px at 3x
        // density gives 13px each.
        itemLayoutParams.topMargin = itemLayoutParams.bottomMargin = ZCBaseUtil.dp2px(9, mContext) / 2;
        switch (actionType) {
            case SHOW_HIDE_COLUMN:
                viewHolder.secondaryTextView.setVisibility(View.GONE);
                if (zcColumn.isHidden()) {
                    viewHolder.actionIconContainer.setVisibility(View.GONE);
                } else {
                    viewHolder.actionIconContainer.setVisibility(View.VISIBLE);
                }
                break;
            case SORT:
            case GROUP_BY:

                // Rows above the header are arranged columns. With exactly one such row there is
                // nothing to reorder, so the drag handle is hidden and the text gets a left inset
                // instead.
                if (position < sectionPosition) {
                    if (sectionPosition == 1) {


                        viewHolder.dragIconContainer.setVisibility(View.GONE);
                        setPaddingForTextContainer(viewHolder.textContainer, true);
                    } else {

                        viewHolder.dragIconContainer.setVisibility(View.VISIBLE);
                        setPaddingForTextContainer(viewHolder.textContainer, false);
                    }
                    viewHolder.actionIconContainer.setVisibility(View.VISIBLE);

                }
                // The sort value encodes the direction: 1 is ascending, 2 is descending, and 0
                // means the column is not arranged. A value of 0 hides the direction label, the
                // drag handle and the delete icon.
                int sortValue = zcColumn.getSortValue();
                if (sortValue == 1) {
                    viewHolder.secondaryTextView.setText(mContext.getResources().getString(R.string.recordlisting_label_ascending));
                    viewHolder.secondaryTextView.setVisibility(View.VISIBLE);

                } else if (sortValue == 2) {
                    viewHolder.secondaryTextView.setText(mContext.getResources().getString(R.string.recordlisting_label_descending));
                    viewHolder.secondaryTextView.setVisibility(View.VISIBLE);

                } else {
                    viewHolder.secondaryTextView.setVisibility(View.GONE);
                    viewHolder.dragIconContainer.setVisibility(View.GONE);
                    setPaddingForTextContainer(viewHolder.textContainer, true);

                    viewHolder.actionIconContainer.setVisibility(View.GONE);

                }
                break;
            case SEARCH:
                // A column counts as filtered if it has its own condition or any of its subfields
                // has one. A direct condition is checked first, so it wins over subfield
                // conditions.
                boolean isSubfieldsHasCondition = ZCViewUtil.isSubFieldsHasCondition(zcColumn);
                viewHolder.dragIconContainer.setVisibility(View.GONE);

                if (zcColumn.getCondition() != null || isSubfieldsHasCondition) {

                    viewHolder.actionIconContainer.setVisibility(View.VISIBLE);
                    if(zcColumn.getCondition() != null) {

                        viewHolder.secondaryTextView.setText(ZCViewUtil.getSearchValueWithOperator(mContext, zcColumn, false));
                        setDeleteIconPosition(viewHolder.actionIconContainer, false);

                        viewHolder.secondaryTextView.setVisibility(View.VISIBLE);
                        viewHolder.subfieldConditionlistContainer.setVisibility(View.GONE);

                    } else if(isSubfieldsHasCondition) {

                        // The subfield conditions are drawn into the container, and the returned
                        // count decides the icon placement. One condition keeps the delete icon
                        // vertically centred, and more than one clears centring.
                        int conditionSize = ZCViewUtil.setSubfieldConditionsInLayout(mContext, viewHolder.subfieldConditionlistContainer, zcColumn, subfieldSpan);

                        setDeleteIconPosition(viewHolder.actionIconContainer, conditionSize <= 1 ? false : true);

                        viewHolder.secondaryTextView.setVisibility(View.GONE);
                        viewHolder.subfieldConditionlistContainer.setVisibility(View.VISIBLE);

                    } else {

                        viewHolder.secondaryTextView.setVisibility(View.GONE);
                        viewHolder.actionIconContainer.setVisibility(View.GONE);
                        viewHolder.subfieldConditionlistContainer.setVisibility(View.GONE);
                    }

                } else {

                    viewHolder.secondaryTextView.setVisibility(View.GONE);
                    viewHolder.actionIconContainer.setVisibility(View.GONE);
                    viewHolder.subfieldConditionlistContainer.setVisibility(View.GONE);
                }
                break;
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Only the row at sectionPosition is a header. For show/hide, sectionPosition is -1, so
        // every row has type 1.
        if (sectionPosition == position) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // For sort and group-by the header is already the null entry in zcColumns. Only search
        // adds an extra row, through getHeaderCount.
        return (zcColumns == null ? 0 : zcColumns.size())+getHeaderCount();
    }

    /**
     * Flips the hidden flag on the shared ZCColumn itself, then redraws every row so the tick icon
     * follows the new state.
     */
    public void toggleShowHideColumn(int position) {
        if (position < 0 || position >= zcColumns.size()) {
            return;
        }
        ZCColumn column = zcColumns.get(position);
        column.setHidden(!column.isHidden());
        notifyDataSetChanged();
    }

    public void toggleChecked(int position) {
        // SparseBooleanArray.get returns false for a missing key, so the first toggle of any index
        // stores true.
        if (selectionMap.get(position)) {
            selectionMap.put(position, false);
        } else {
            selectionMap.put(position, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts only indices inside the current list size, so flags stored for indices beyond it are
     * not counted.
     */
    public int getSelectedColumnsCount() {
        int count = 0;
        for (int i = 0; i < zcColumns.size(); i++) {
            if (selectionMap.get(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Converts an adapter position to an index in zcColumns. For search, rows after the header
     * shift back by the header count. Example: zcColumns [B,D,A,C] with sectionPosition 2 gives 5
     * rows, and position 3 maps to index 2, which is A.
     */
    public ZCColumn getColumn(int position) {

        if (ZCActionType.SEARCH.equals(actionType) && position > sectionPosition) {
            position = position - getHeaderCount();
        }

        return zcColumns.get(position);
    }

    public void setZcColumns(List<ZCColumn> columns) {
        // Each action rebuilds zcColumns and sectionPosition in its own way. Show/hide copies the
        // list as is and has no header.
        switch (actionType) {
            case SHOW_HIDE_COLUMN:
                sectionPosition = -1;
                this.zcColumns.clear();

                zcColumns.addAll(columns);
                break;
            case SORT:
            case GROUP_BY:
                makeSectionsInSortAndGroup(columns);
                break;
            case SEARCH:
                makeSectionsInSearch(columns);
                break;
        }
    }

    /**
     * Example: the report sorts by A descending then B ascending, and the columns are [A,B,C,D]. A
     * gets sort value 2, B gets 1, and C and D get 0. This gives zcColumns [A,B,null,C,D] with
     * sectionPosition 2. A null input leaves the current state unchanged.
     */
    private void makeSectionsInSortAndGroup(List<ZCColumn> columns) {
        if (columns == null) {
            return;
        }
        zcColumns.clear();

        if (arrangedZCColumns == null) {
            arrangedZCColumns = new ArrayList<>();
            if (actionType == ZCActionType.SORT) {
                arrangedZCColumns.addAll(zcReport.getSortByColumns());
            } else {
                arrangedZCColumns.addAll(zcReport.getGroupByColumns());
            }

            for (int i = 0; i < arrangedZCColumns.size(); i++) {
                ZCColumn zcColumn = arrangedZCColumns.get(i);
                if (actionType == ZCActionType.GROUP_BY) {
                    if (zcColumn.isSortOrderForGroupByAscending()) {
                        zcColumn.setSortValue(1);
                    } else {
                        zcColumn.setSortValue(2);
                    }
                } else {
                    if (zcColumn.isSortOrderForSortByAscending()) {
                        zcColumn.setSortValue(1);
                    } else {
                        zcColumn.setSortValue(2);
                    }
                }
            }

            for (int i = 0; i < columns.size(); i++) {
                ZCColumn zcColumn = columns.get(i);
                // Columns not in the arranged list are reset to 0 so that the loop below places
                // them under the header.
                if (!arrangedZCColumns.contains(zcColumn)) {
                    zcColumn.setSortValue(0);
                }
            }
        }

        zcColumns.addAll(arrangedZCColumns);
        sectionPosition = arrangedZCColumns.size();
        for (int j = 0; j < columns.size(); j++) {
            ZCColumn column = columns.get(j);
            if (column == null) {
                continue;
            }
            // Columns with value 1 or 2 are already in the arranged part and are skipped, which
            // keeps them from appearing twice.
            if (column.getSortValue() == 1 || column.getSortValue() == 2) {
                continue;
            }
            zcColumns.add(column);

        }

        // The null header slot is inserted only when at least one unarranged column follows. If
        // every column is arranged, no header row exists.
        if (sectionPosition != zcColumns.size()) {
            zcColumns.add(sectionPosition, null);
        }
    }

    /**
     * Adding ignores a column already present, so each column appears at most once in the arranged
     * order.
     */
    public void addToArrangedColumns(ZCColumn zcColumn) {
        if (!arrangedZCColumns.contains(zcColumn)) {
            arrangedZCColumns.add(zcColumn);
        }
    }

    public void removeFromArrangedColumns(ZCColumn zcColumn) {
        arrangedZCColumns.remove(zcColumn);
    }

    public List<ZCColumn> getArrangedZCColumns() {
        return arrangedZCColumns;
    }

    /**
     * Moves each conditioned column to the front of the caller's own list, keeping their relative
     * order. Example: [A,B*,C,D*] becomes [B,D,A,C] with sectionPosition 2. Removing index i and
     * inserting before it shifts only the elements in between, so index i+1 still holds the next
     * column to check.
     */
    private void makeSectionsInSearch(List<ZCColumn> columns) {
        if (columns == null) {
            return;
        }
        /*
        Handling for criteria fields
        * */

        zcColumns.clear();
        sectionPosition = 0;

        for (int i = 0; i < columns.size(); i++) {
            ZCColumn column = columns.get(i);
            if (column == null) {
                continue;
            }
            if (column.getCondition() != null || (ZCViewUtil.isSubFieldsHasCondition(column))) {
                if (sectionPosition != i) {
                    columns.remove(i);
                    columns.add(sectionPosition, column);
                }
                sectionPosition++;
            }
        }

        zcColumns.addAll(columns);
    }

    public int getSectionCount() {
        return sectionPosition;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(zcColumns, fromPosition, toPosition);
        Collections.swap(arrangedZCColumns, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemTouchFinished() {
        // notifyItemMoved does not rebind holders, so their stored positions go stale during a
        // drag. A full refresh after the drag rebinds them.
        notifyDataSetChanged();
    }


    public interface OnItemTouchListener {
        void onItemClick(int position, View view);

        void onStartDrag(RecyclerView.ViewHolder viewHolder);

        void onDeleteIconClick(ZCColumn column, int position);
    }

    /**
     * Returns the raw index in zcColumns, which for search rows below the header is one less than
     * the adapter position. getAdapterPositionForZCColumn accounts for that.
     */
    public int getPosition(ZCColumn column) {
        return zcColumns.indexOf(column);
    }

    /**
     * Reports a change when the report's list is null, when the counts differ, or when any index
     * has a different field name or direction. A pure reorder of the same columns therefore also
     * counts as a change.
     */
    public boolean isSortOrGroupByCriteriaChanged() {
        List<ZCColumn> columns;
        if (actionType == ZCActionType.GROUP_BY) {
            columns = zcReport.getGroupByColumns();
        } else {
            columns = zcReport.getSortByColumns();
        }

        if (columns == null || columns.size() != arrangedZCColumns.size()) {
            return true;
        }
        for (int i = 0; i < arrangedZCColumns.size(); i++) {
            ZCColumn column = arrangedZCColumns.get(i);
            ZCColumn oldColumn = columns.get(i);

            if (!column.getFieldName().equals(oldColumn.getFieldName())) {
                return true;
            }

            if (column.getSortValue() != getSortValueFromColumn(oldColumn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the report's ascending flag to the same 1/2 encoding used for sortValue. Any action
     * other than sort or group-by gives -1.
     */
    private int getSortValueFromColumn(ZCColumn column) {
        if (actionType == ZCActionType.GROUP_BY) {
            if (column.isSortOrderForGroupByAscending()) {
                return 1;
            }

            return 2;
        } else if (actionType == ZCActionType.SORT) {
            if (column.isSortOrderForSortByAscending()) {
                return 1;
            }

            return 2;
        }

        return -1;
    }

    public int getAdapterPositionForZCColumn(ZCColumn column) {
        if (column != null) {
            for (int i = 0; i < zcColumns.size(); i++) {
                ZCColumn currColumn = zcColumns.get(i);
                if (column.equals(currColumn)) {
                    // Inverse of getColumn. Indices at or after the header shift forward by the
                    // header count, which is 0 except for search with some unconditioned columns.
                    return i >= sectionPosition ? i + getHeaderCount() : i;
                }
            }
        }

        return -1;
    }

    /**
     * With the drag handle hidden, the text needs its own 15dp left inset. With the handle shown,
     * the handle supplies that space. The vertical padding is the same in both cases.
     */
    private void setPaddingForTextContainer(ViewGroup vg, boolean dragIconHidden) {
        if (dragIconHidden) {
            vg.setPadding(ZCBaseUtil.dp2px(15, mContext), ZCBaseUtil.dp2px(12, mContext),
                    ZCBaseUtil.dp2px(15, mContext),ZCBaseUtil.dp2px(14, mContext));
        } else {
            vg.setPadding(ZCBaseUtil.dp2px(0, mContext), ZCBaseUtil.dp2px(12, mContext),
                    ZCBaseUtil.dp2px(15, mContext),ZCBaseUtil.dp2px(14, mContext));
        }

    }

    private void setDeleteIconPosition(View deleteIconContainer,boolean isCenter) {

            // Top and bottom alignment rules are always cleared first. After that, only the
            // vertical-centring rule is set or removed, depending on isCenter.
            if(deleteIconContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) deleteIconContainer.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                params.addRule(RelativeLayout.ALIGN_TOP, 0);

                if (isCenter) {
                    params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                } else {
                    params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                }
            }

    }

    private int getHeaderCount() {
        // Search shows a header row only if at least one column lacks a condition. Example: 2
        // conditioned out of 4 gives 1, and 4 out of 4 gives 0.
        return ((ZCActionType.SEARCH.equals(actionType) && (getSectionCount() != zcColumns.size()) ) ? 1 : 0);
    }

    public static class TableActionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchHelperCallback.ItemTouchHelperViewHolder {
        private ZCCustomTextView secondaryTextView;
        private ZCCustomTextView primaryTextview;
        private ZCCustomTextView actionIcon;
        /**
         * Both values are set on each bind by setPositions and start at -1 until the first bind.
         */
        private int position = -1;
        private int sectionPosition = -1;
        private LinearLayout textContainer;
        private FrameLayout actionIconContainer;
        private LinearLayout subfieldConditionlistContainer;

        private FrameLayout dragIconContainer;

        private OnItemTouchListener onItemTouchListener;

        public TableActionsViewHolder(View viewParent, ZCActionType actionType) {

            super(viewParent);

            primaryTextview = (ZCCustomTextView) viewParent.findViewById(R.id.primaryTextView);
            secondaryTextView = (ZCCustomTextView) viewParent.findViewById(R.id.secondayTextView);
            actionIcon = (ZCCustomTextView) viewParent.findViewById(R.id.action_icon);
            ZCCustomTextView actionDragIcon = (ZCCustomTextView) viewParent.findViewById(R.id.action_drag_icon);
            textContainer = (LinearLayout) viewParent.findViewById(R.id.text_container);
            actionIconContainer = (FrameLayout) viewParent.findViewById(R.id.action_icon_container);
            subfieldConditionlistContainer = (LinearLayout) viewParent.findViewById(R.id.subfields_condition_list_container);

            dragIconContainer = (FrameLayout)viewParent.findViewById(R.id.drag_icon_container);
            viewParent.setOnClickListener(this);
            // The drag handle consumes every touch it receives and starts a drag on the first
            // finger down, so a drag begins without a long press.
            viewParent.findViewById(R.id.drag_icon_container).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN && onItemTouchListener != null) {
                        onItemTouchListener.onStartDrag(TableActionsViewHolder.this);

                    }
                    return true;
                }
            });
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onClick(View v) {
            if (onItemTouchListener != null) {
                onItemTouchListener.onItemClick(position, v);
            }
        }

        public void setOnItemClickListner(OnItemTouchListener itemClickListner) {
            onItemTouchListener = itemClickListner;
        }

        @Override
        public boolean canDropOver() {
            // Only rows above the header, the arranged columns, accept a dragged row, so the
            // header and unarranged columns cannot be reordered.
            return position < sectionPosition;
        }

        public void setPositions(int position, int sectionPosition) {
            this.position = position;
            this.sectionPosition = sectionPosition;
        }

        public int getItemPosition() {
            return position;
        }

        public LinearLayout getSubfieldConditionlistContainer() {
            return subfieldConditionlistContainer;
        }
    }
}
