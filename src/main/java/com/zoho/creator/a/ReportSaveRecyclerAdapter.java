/*
 * Turns a ZCView's active criteria into sectioned rows for PinnedHeaderRecyclerAdapter. There are
 * up to four sections, in the fixed order search, filter, group-by, sort, and each is added only
 * when it has entries. The constructor fills selectedCriteriaList once, and later calls only read
 * from it. Section counts and item counts come from that list, each header's label is chosen from
 * its section's type, and each row's two texts come from ViewCriteria. While building the filter
 * section, the list returned by getCopiedFiltersList is pruned in place of unselected values and
 * of filters that have no selected value.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCCondition;
import com.zoho.creator.jframework.ZCFilter;
import com.zoho.creator.jframework.ZCFilterValue;
import com.zoho.creator.jframework.ZCView;

import java.util.ArrayList;
import java.util.List;

public class ReportSaveRecyclerAdapter extends PinnedHeaderRecyclerAdapter{

    // create a list view type for Report Save Activity
    private static final int SEARCH_CRITERIA = 9000;
    /**
     * These type codes are stored in each ViewCriteria and switched on for headers and row text,
     * so they only need to be distinct from each other.
     */
    private static final int FILTER_CRITERIA = 9001;
    private static final int GROUPBY_CRITERIA = 9002;
    private static final int SORT_CRITERIA = 9003;

    /**
     * Holds one entry for each kind of criteria that has entries; the index of an entry is its
     * section number.
     */
    private List<ViewCriteria> selectedCriteriaList = new ArrayList<ViewCriteria>();
    private LayoutInflater layoutInflater;
    private ZCView zcView;
    private Context mContext;

    public ReportSaveRecyclerAdapter(Context context, ZCView view) {
        mContext = context;
        zcView = view;
        // mContext is assigned before this call because each ViewCriteria is created with it.
        constructMapForCriteria(zcView);
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * When zcView is null, nothing is added and the adapter shows zero sections. The order of the
     * four add steps at the end sets the order of the sections.
     */
    private void constructMapForCriteria(ZCView zcView) {
        if (zcView != null) {
            List<ZCColumn> selectedSearchColumnList = new ArrayList<ZCColumn>();
            List<ZCColumn> zcColumnList = zcView.getColumns();

            for (int i = 0; i < zcColumnList.size(); i++) {
                ZCColumn zcColumn = zcColumnList.get(i);
                // only columns with a search condition are listed
                if (zcColumn.getCondition() != null) {
                    selectedSearchColumnList.add(zcColumn);
                }
            }

            List<ZCFilter> filters = zcView.getCopiedFiltersList();
            for(int i = 0; i < filters.size(); i++) {
                List<ZCFilterValue> filterValues = filters.get(i).getValues();
                boolean isFilterNeedToAdd = false;
                // Example with values [A selected, B unselected, C selected]: j=0 keeps A and sets
                // the flag. j=1 removes B from the values list and from the filter at index 1,
                // then j-- makes the next pass check index 1 again, which now holds C. The list
                // ends as [A, C].
                for (int j = 0; j < filterValues.size(); j++) {
                    if (filterValues.get(j).isSelected()) {
                        isFilterNeedToAdd = true;
                    } else {
                        filterValues.remove(j);
                        ((ZCFilter)filters.get(i)).removeFilterValue(j);
                        j--;
                    }
                }
                // A filter with no selected value is removed from the list, and i-- makes the next
                // pass check the filter that moved into the same index.
                if (!isFilterNeedToAdd) {
                    filters.remove(i);
                    i--;
                }
            }

            if (selectedSearchColumnList.size() > 0) {
                selectedCriteriaList.add(new ViewCriteria(SEARCH_CRITERIA, selectedSearchColumnList, mContext));
            }

            if (filters.size() > 0) {
             selectedCriteriaList.add(new ViewCriteria(FILTER_CRITERIA, filters, mContext));
            }

            // A group-by or sort list that is null or empty adds no section.
            if (zcView.getGroupByColumns() != null && zcView.getGroupByColumns().size() > 0) {
                selectedCriteriaList.add(new ViewCriteria(GROUPBY_CRITERIA, zcView.getGroupByColumns(), mContext));
            }

            if (zcView.getSortByColumns() != null && zcView.getSortByColumns().size() > 0) {
                selectedCriteriaList.add(new ViewCriteria(SORT_CRITERIA, zcView.getSortByColumns(), mContext));
            }
        }
    }

    /**
     * Every row belongs to a section, so the grouped layout is used and the count of ungrouped
     * items is zero.
     */
    @Override
    public boolean isGroupByFlow() {
        return true;
    }

    @Override
    public int getNonGroupByItemCount() {
        return 0;
    }

    @Override
    public int getNumberOfSections() {
        return selectedCriteriaList.size();
    }

    /**
     * i is a section index into selectedCriteriaList.
     */
    @Override
    public int getNumberOfItemsInSection(int i) {
        return selectedCriteriaList.get(i).getSize();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        ItemViewHolder itemViewHolder = new ItemViewHolder(layoutInflater.inflate(R.layout.report_save_itemview, viewGroup, false));
        return itemViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int i) {
        ProximaNovaTextView sectionHeaderTextview = new ProximaNovaTextView(mContext,null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sectionHeaderTextview.setPadding(MobileUtil.dp2px(15, mContext), MobileUtil.dp2px(5, mContext), MobileUtil.dp2px(15, mContext), MobileUtil.dp2px(7, mContext));
        sectionHeaderTextview.setLayoutParams(layoutParams);
        sectionHeaderTextview.setBackgroundColor(mContext.getResources().getColor(R.color.multiseacrh_bg));
        HeaderItemViewHolder headerItemViewHolder = new HeaderItemViewHolder(sectionHeaderTextview);
        return headerItemViewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int section) {
        HeaderItemViewHolder headerItemViewHolder = (HeaderItemViewHolder) viewHolder;
        // Every entry is created with one of the four type codes, so one of these cases always
        // sets the header text.
        int criteriaType = selectedCriteriaList.get(section).getCriteriaType();
        switch (criteriaType) {
            case SEARCH_CRITERIA:
                headerItemViewHolder.headerTitleTextview.setText(mContext.getResources().getString(R.string.ui_label_search));
                break;

            case FILTER_CRITERIA:
                headerItemViewHolder.headerTitleTextview.setText(mContext.getResources().getString(R.string.recordlisting_label_filter));
                break;

            case GROUPBY_CRITERIA:
                headerItemViewHolder.headerTitleTextview.setText(mContext.getResources().getString(R.string.recordlisting_label_group));
                break;

            case SORT_CRITERIA:
                headerItemViewHolder.headerTitleTextview.setText(mContext.getResources().getString(R.string.recordlisting_label_sort));
                break;
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int rowIndex, int section,
                                     int row) {
        // section selects the ViewCriteria, and row is the position within that section.
        ViewCriteria viewCriteria = selectedCriteriaList.get(section);
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        itemViewHolder.primaryTitleTextview.setText(viewCriteria.getPrimaryText(row));
        itemViewHolder.secondaryTitleTextview.setText(viewCriteria.getSecondaryText(row));
    }

    @Override
    public void onBindNonGroupByItemViewHolder(RecyclerView.ViewHolder viewHolder, int rowIndex) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Returns false, so the adapter reports no load-more footer, which matches
     * onCreateFooterViewHolder returning null.
     */
    @Override
    public boolean isLoadMoreFooterEnabled() {
        return false;
    }

    /**
     * Holds one section's items and their type. T is ZCFilter for FILTER_CRITERIA and ZCColumn for
     * the other types, and the getters cast items according to type.
     */
    private static class ViewCriteria<T> {
        private int type = -1;
        private List<T> criteriaList;
        private Context mContext;
        /**
         * This buffer is created only for filter sections and is cleared on each getSecondaryText
         * call so it can be reused.
         */
        StringBuilder filterStringBuilder;

        public ViewCriteria(int criteriaType, List<T> criteriaList, Context context) {
            type = criteriaType;
            this.criteriaList = criteriaList;
            mContext = context;
            if (type == FILTER_CRITERIA) {
                filterStringBuilder = new StringBuilder();
            }
        }

        public int getCriteriaType() {
            return type;
        }

        public int getSize() {
            return criteriaList.size();
        }

        /**
         * Filter rows show the filter's name; every other type shows the column's display name.
         */
        public String getPrimaryText(int i) {
            if (type == FILTER_CRITERIA) {
                return ((ZCFilter) criteriaList.get(i)).getFilterName();
            }
            return ((ZCColumn)criteriaList.get(i)).getDisplayName();
        }

        /**
         * Search rows show the operator label, followed by the values joined with ", " for
         * multi-value operators, or by the single value for value-based operators, or nothing more
         * for other operators. For example, an operator with values [x, y] gives "<label> x, y".
         */
        public String getSecondaryText(int i) {
            String operatorText = "";
            if (type == SEARCH_CRITERIA) {
                ZCColumn zcColumn = (ZCColumn) criteriaList.get(i);
                operatorText = MobileUtil.getSearchOperatorString(mContext, zcColumn.getCondition().getOperator(), zcColumn.getType());
                if (ZCCondition.isMultipleValueSupportedOperator(zcColumn.getCondition().getOperator())) {
                    String listAsString = MobileUtil.getListAsString(zcColumn.getCondition().getValues(), ", ", false);
                    operatorText += " " + listAsString;
                } else if (ZCCondition.isSearchValueBasedCondition(zcColumn.getCondition().getOperator())) {
                    operatorText += " " + zcColumn.getCondition().getValue();
                }
            } else if (type == SORT_CRITERIA) {
                ZCColumn zcColumn = (ZCColumn) criteriaList.get(i);
                if (zcColumn.isSortOrderForSortByAscending()) {
                    operatorText = mContext.getString(R.string.recordlisting_label_ascending);
                } else {
                    operatorText = mContext.getString(R.string.recordlisting_label_descending);
                }
            } else if (type == FILTER_CRITERIA) {
                ZCFilter zcFilter = (ZCFilter) criteriaList.get(i);
                // Clearing the buffer first stops text from earlier rows from accumulating. For
                // example, temp values A and B give "<is label> A, B".
                filterStringBuilder.delete(0, filterStringBuilder.length());
                String res = mContext.getResources().getString(R.string.recordlisting_customsearch_label_is);
                filterStringBuilder.append(res + " ");
                // The text is built from getTempFilterValues, not from the values list pruned in
                // the constructor.
                int length = zcFilter.getTempFilterValues().size();
                for (int j = 0; j < length; j++) {
                    if (j > 0) {
                        filterStringBuilder.append(", ");
                    }
                    filterStringBuilder.append(((ZCFilterValue) zcFilter.getTempFilterValues().get(j)).getValue());
                }
                operatorText = filterStringBuilder.toString();
            } else if (type == GROUPBY_CRITERIA) {
                ZCColumn zcColumn = (ZCColumn) criteriaList.get(i);
                // Group-by order is read from its own ascending flag, separate from the flag used
                // for sort rows.
                if (zcColumn.isSortOrderForGroupByAscending()) {
                    operatorText = mContext.getString(R.string.recordlisting_label_ascending);
                } else {
                    operatorText = mContext.getString(R.string.recordlisting_label_descending);
                }
            }
            return operatorText;
        }
    }

    /**
     * Caches the primary and secondary text views from report_save_itemview so that binding does
     * not look them up again.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder{
        ProximaNovaTextView primaryTitleTextview, secondaryTitleTextview;

        public ItemViewHolder(View itemView) {
            super(itemView);
            primaryTitleTextview = (ProximaNovaTextView) itemView.findViewById(R.id.primaryTextView);
            secondaryTitleTextview = (ProximaNovaTextView) itemView.findViewById(R.id.secondaryTextView);
        }
    }

    /**
     * The item view is the text view created in onCreateHeaderViewHolder, so it is cast directly
     * to the header text view.
     */
    private static class HeaderItemViewHolder extends RecyclerView.ViewHolder{
        ProximaNovaTextView headerTitleTextview;

        public HeaderItemViewHolder(View itemView) {
            super(itemView);
            headerTitleTextview = (ProximaNovaTextView) itemView;
        }
    }
}
