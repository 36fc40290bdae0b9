/*
 * Lists a report's active criteria as pinned-header sections for review before saving.
 * constructMapForCriteria turns the report into up to four ViewCriteria sections, in the fixed
 * order search conditions (9000), filters (9001), group-by (9002) and sort-by (9003), adding each
 * only if it has at least one entry. The PinnedHeaderRecyclerAdapter callbacks then read section
 * counts, header labels and rows from that list. Each ViewCriteria supplies a row's two lines of
 * text according to its type. Only sectioned rows are shown: there are no non-grouped items and no
 * aggregate footer.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.ZCCondition;
import com.zoho.creator.framework.model.components.report.ZCFilter;
import com.zoho.creator.framework.model.components.report.ZCFilterValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;

public class ReportSaveRecyclerAdapter extends PinnedHeaderRecyclerAdapter {

    /**
     * Sections in display order; the index in this list is the section number that every callback
     * receives.
     */
    private List<ViewCriteria> selectedCriteriaList;
    private Context mContext;
    private LayoutInflater layoutInflater;

    /**
     * mContext is assigned before constructMapForCriteria because the ViewCriteria it creates keep
     * that context for building text.
     */
    public ReportSaveRecyclerAdapter(Context context, ZCReport zcReport) {
        selectedCriteriaList = new ArrayList();
        mContext = context;
        constructMapForCriteria(zcReport);
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Builds the sections. Columns with a search condition form section 9000. For filters, every
     * unselected value is removed, and a filter left with no selected value is removed entirely,
     * so the list from getCopiedFiltersList is changed in place. Group-by and sort-by columns come
     * straight from the report and are skipped when null or empty. A null report gives no
     * sections.
     */
    private void constructMapForCriteria(ZCReport zcReport) {

        if (zcReport == null) {
            return;
        }
        List<ZCColumn> conditionalColumnList = new ArrayList<ZCColumn>();
        List<ZCColumn> zcColumnList = zcReport.getColumns();
        for(int i = 0; i < zcColumnList.size(); i++) {
            ZCColumn zcColumn = zcColumnList.get(i);
            if(zcColumn.getCondition() != null) {
                conditionalColumnList.add(zcColumn);
            }
        }

        // For example, take a filter with values A (selected), B and C (selected). At j = 1, B is
        // removed and j steps back, so C, now at index 1, is checked next; the filter keeps A and
        // C and stays in the list.
        List<ZCFilter> zcFilterList = zcReport.getCopiedFiltersList();
        for(int i=0;i<zcFilterList.size();i++){
            List<ZCFilterValue> filterValueList = zcFilterList.get(i).getValues();
            boolean isAnyFilterValueSelected = false;
            for(int j=0;j < filterValueList.size();j++){
                if(filterValueList.get(j).isSelected()){
                    isAnyFilterValueSelected = true;
                }
                else{
                    filterValueList.remove(j);
                    zcFilterList.get(i).removeFilterValue(j);
                    j--;
                }
            }
            // Stepping i back makes sure the next filter, which has shifted into slot i, is not
            // skipped.
            if(!isAnyFilterValueSelected) {
                zcFilterList.remove(i);
                i--;
            }
        }
        if(conditionalColumnList.size() > 0 ) {
            selectedCriteriaList.add(new ViewCriteria(9000, conditionalColumnList, mContext));
        }

        if(zcFilterList.size() > 0) {
            selectedCriteriaList.add(new ViewCriteria(9001, zcFilterList, mContext));
        }

        if(zcReport.getGroupByColumns() != null && zcReport.getGroupByColumns().size() > 0) {
            selectedCriteriaList.add(new ViewCriteria(9002, zcReport.getGroupByColumns(), mContext));
        }

        if(zcReport.getSortByColumns() != null && zcReport.getSortByColumns().size() > 0) {
            selectedCriteriaList.add(new ViewCriteria(9003, zcReport.getSortByColumns(), mContext));
        }

    }
    @Override
    public int getNumberOfSections() {
        return selectedCriteriaList.size();
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        // A section's row count is the size of its criteria list.
        return selectedCriteriaList.get(section).getSize();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(layoutInflater.inflate(R.layout.report_save_itemview, parent, false));
    }

    /**
     * relativePosition is the row's index within its section, which is the index ViewCriteria
     * expects.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        ViewCriteria viewCriteria = selectedCriteriaList.get(section);

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        itemViewHolder.primaryTitleTextview.setText(viewCriteria.getPrimaryText(relativePosition));
        itemViewHolder.secondaryTitleTextview.setText(viewCriteria.getSecondaryText(relativePosition));

    }

    /**
     * Headers are bare text views, which lets HeaderItemViewHolder use its item view directly as
     * the title view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        TextView headerTextView =  new ZCCustomTextView(mContext, null);
        ViewGroup.LayoutParams headerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerTextView.setPadding(ZCBaseUtil.dp2px(15, mContext), ZCBaseUtil.dp2px(5, mContext),
                ZCBaseUtil.dp2px(15, mContext), ZCBaseUtil.dp2px(7, mContext));
        headerTextView.setLayoutParams(headerLayoutParams);
        headerTextView.setBackgroundColor(mContext.getResources().getColor(R.color.multiseacrh_bg));
        return new HeaderItemViewHolder(headerTextView);

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        ViewCriteria viewCriteria = selectedCriteriaList.get(section);
        HeaderItemViewHolder headerItemViewHolder = (HeaderItemViewHolder) holder;
        // constructMapForCriteria creates only these four types, so every header gets one of these
        // labels.
        switch (viewCriteria.getCriteriaType()) {
            case 9000 : headerItemViewHolder.headerTitleTextview.setText(mContext.getResources().getString(R.string.ui_label_search));
                break;
            case 9002 : headerItemViewHolder.headerTitleTextview.setText(mContext.getResources().getString(R.string.recordlisting_label_group));
                break;
            case 9003 : headerItemViewHolder.headerTitleTextview.setText(mContext.getResources().getString(R.string.recordlisting_label_sort));
                break;
            case 9001 : headerItemViewHolder.headerTitleTextview.setText(mContext.getResources().getString(R.string.recordlisting_label_filter));
                break;
        }

    }

    @Override
    public int getNonGroupByItemCount() {
        return 0;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onBindNonGroupByItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateAggregatedataFooterViewHolder(ViewGroup parent, int itemViewType) {
        return null;
    }

    @Override
    public void onBindAggregatedataFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
    @Override
    public boolean isAggregateDataSectionFooterEnabled() {
        return false;
    }

    @Override
    public boolean isGroupByFlow() {
        return true;
    }

    /**
     * Holds one section: its type code and the list behind it. Filter sections (9001) hold
     * ZCFilter entries and all other types hold ZCColumn; entries are cast to the matching class
     * when text is requested.
     */
    private static class ViewCriteria<T> {

        private int type = -1;
        private List<T> criteriaList;
        private Context mContext;
        /**
         * Created only for filter sections; it is reused across calls and cleared at the start of
         * each one.
         */
        StringBuilder filterStringBuilder;

        public ViewCriteria(int type, List<T> criteriaList, Context context) {
            this.type = type;
            this.criteriaList = criteriaList;
            mContext = context;
            if (type == 9001) {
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
         * Filters show their filter name; every other type shows the column's display name.
         */
        public String getPrimaryText(int position) {

            if (type == 9001) {
                return ((ZCFilter) criteriaList.get(position)).getFilterName();
            } else {
                return ((ZCColumn) criteriaList.get(position)).getDisplayName();
            }

        }

        /**
         * Builds the second line according to the type. Search conditions show an operator label
         * plus their values; filters list their values after an "is" label; group-by and sort-by
         * show ascending or descending from their own order flags. Any other type gives an empty
         * string.
         */
        public String getSecondaryText(int position) {

            if (type == 9000) {
                ZCColumn zcColumn = (ZCColumn) criteriaList.get(position);
                String operator = ZCViewUtil.getSearchOperatorString(mContext, zcColumn.getCondition().getOperator(), zcColumn.getType());
                // Multi-value operators append all values joined by ", ", and search-value
                // operators append the single value; any other operator shows its label alone. For
                // example, label L with values a and b gives "L a, b".
                if (ZCCondition.Companion.isMultipleValueSupportedOperator(zcColumn.getCondition().getOperator())) {
                    operator += " " + ZCViewUtil.getListAsString(zcColumn.getCondition().getValues(), ", ", false);
                } else if (ZCCondition.Companion.isSearchValueBasedCondition(zcColumn.getCondition().getOperator())) {
                    operator += " " + zcColumn.getCondition().getValue();
                }
                return operator;
            } else if (type == 9003) {
                ZCColumn sortByColumn = (ZCColumn) criteriaList.get(position);
                boolean isAscOrder = sortByColumn.isSortOrderForSortByAscending();
                if (isAscOrder) {
                    return mContext.getString(R.string.recordlisting_label_ascending);
                } else {
                    return mContext.getString(R.string.recordlisting_label_descending);
                }
            } else if (type == 9001) {
                ZCFilter zcFilter = (ZCFilter) criteriaList.get(position);

                filterStringBuilder.delete(0, filterStringBuilder.length());
                filterStringBuilder.append(mContext.getResources().getString(R.string.recordlisting_customsearch_label_is) + " ");
                // Values are read from getTempFilterValues, not from the list trimmed in
                // constructMapForCriteria. For example, values x and y give the "is" label
                // followed by "x, y".
                for(int i=0;i<zcFilter.getTempFilterValues().size();i++) {
                    if(i > 0) {
                        filterStringBuilder.append(", ");
                    }
                    filterStringBuilder.append(zcFilter.getTempFilterValues().get(i).getValue());
                }
                return filterStringBuilder.toString();
            } else if (type == 9002) {
                ZCColumn groupByColumn = (ZCColumn) criteriaList.get(position);
                // Group-by reads its own ascending flag, separate from the one sort-by uses.
                boolean isAscOrder = groupByColumn.isSortOrderForGroupByAscending();
                if (isAscOrder) {
                    return mContext.getString(R.string.recordlisting_label_ascending);
                } else {
                    return mContext.getString(R.string.recordlisting_label_descending);
                }
            }
            return "";
        }

    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        ZCCustomTextView primaryTitleTextview;
        ZCCustomTextView secondaryTitleTextview;

        public ItemViewHolder(View itemView) {
            super(itemView);

            primaryTitleTextview = itemView.findViewById(R.id.primaryTextView);
            secondaryTitleTextview = itemView.findViewById(R.id.secondaryTextView);

        }


    }

    private static class HeaderItemViewHolder extends RecyclerView.ViewHolder {

        ZCCustomTextView headerTitleTextview;

        public HeaderItemViewHolder(View itemView) {
            super(itemView);

            // The cast holds because onCreateHeaderViewHolder always passes a ZCCustomTextView as
            // the item view.
            headerTitleTextview = (ZCCustomTextView) itemView;

        }
    }
}
