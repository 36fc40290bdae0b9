/*
 * Lists a report view's columns for one action (search, group by, sort, show or hide columns, bulk
 * edit) and lets the user set, change or remove criteria on them, writing the result back to the
 * view when the positive button is pressed. The helper must be set before the view is created,
 * because onCreateView reads the view, the action type and the title bar buttons from it. Row taps
 * go to onItemClick, which either toggles the row in the adapter or opens a child fragment whose
 * answer returns through onFragmentResult. Deletions come back from the adapter through
 * handleCriteriaDeletion. The zcColumns list, the adapter and the positive button's label and
 * enabled state are shared by all these paths. The button's current label decides whether pressing
 * it clears or applies.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCView;

import java.util.ArrayList;
import java.util.List;

public class ReportActionsFragment extends Fragment implements TabletActionsAdapter.OnItemTouchListener, ReportActionsFragmentHelper.OnFragmentResultListener, ReportActionsFragmentHelper.TitleBarListener {

    private View fragmentView;
    private RecyclerView mRecyclerView;
    private ProximaNovaTextView noFieldsTextview;
    private Context mContext;
    private ZCView zcView;
    private TabletActionsAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private List<ZCColumn> zcColumns;
    private boolean isSearchConditionExists = false;
    private boolean isCriteriaExists = false;
    private ReportActionsFragmentHelper mReportActionsFragmentHelper;
    private ActionType actionType;
    /**
     * Stays black until onCreateView reads the activity's theme color, and is passed on to the
     * adapter and the history button icon.
     */
    private int themeColor=Color.BLACK;
    private FloatingActionButton floatingActionButton;

    /**
     * Tags passed to startFragment; onFragmentResult compares the first two against the returned
     * tag to route each child's result.
     */
    private static final String SORT_OPTIONS_FRAGMENT = "SORT_OPTIONS_FRAGMENT";
    private static final String SEARCH_CONDITION_SELECT_FRAGMENT = "SEARCH_CONDITION_SELECT_FRAGMENT";
    private static final String SEARCH_HISTORY_LISTING = "SEARCH_HISTORY_LISTING";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a helper there is no view, action type or title bar to work with, so no view is
        // created at all.
        if(mReportActionsFragmentHelper==null){
            return null;
        }
        mContext = getContext();

        fragmentView = inflater.inflate(R.layout.fields_listing_layout, container, false);
        mRecyclerView = (RecyclerView) fragmentView.findViewById( R.id.report_actions_fieldlisting_recyclerview);
        noFieldsTextview = (ProximaNovaTextView) fragmentView.findViewById(R.id.report_actions_nofields_view);
        floatingActionButton = (FloatingActionButton) fragmentView.findViewById(R.id.floating_btn);
        mRecyclerView.setLayoutManager( new LinearLayoutManager(mContext));
        DividerItemDecoration divider = new DividerItemDecoration( mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(divider);

        CustomRecylerViewItemAnimator itemAnimator = new CustomRecylerViewItemAnimator();
        itemAnimator.setIsChangeAnimationShouldAffectForCurrentPosition(false);
        mRecyclerView.setItemAnimator(itemAnimator);
        zcView = mReportActionsFragmentHelper.getZCView();
        actionType = mReportActionsFragmentHelper.getActionType();
        themeColor = MobileUtil.getThemeColor(getActivity());

        floatingActionButton.setImageDrawable(new FontIconDrawable(mContext, getString(R.string.icon_recently_visited), 16, themeColor));
        // Order matters: buildListview reads zcColumns, so the columns must be picked first, and
        // updateTitleBar always sets the label to apply, so the on-create check must run after it
        // to be able to switch the label to clear.
        getZCColumns();
        updateTitleBar();
        buildListview();
        setEnableStateForPositiveBtnOnCreate();

        // The history button is shown only for search and opens the history list with the same
        // helper.
        if(actionType == ActionType.SEARCH) {
            floatingActionButton.setVisibility(View.VISIBLE);
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchHistoryFragment searchHistoryFragment = new SearchHistoryFragment();
                    searchHistoryFragment.setReportActionsFragmentHelper(mReportActionsFragmentHelper);
                    mReportActionsFragmentHelper.startFragment(searchHistoryFragment, SEARCH_HISTORY_LISTING);
                }
            });
        } else {
            floatingActionButton.setVisibility(View.GONE);
        }
        return fragmentView;
    }

    /**
     * An empty message replaces the list when there are no columns, whether zcColumns is null or
     * holds zero items; otherwise a new adapter is built and set on the list.
     */
    private void buildListview() {

        if (zcColumns == null){
            mRecyclerView.setVisibility(View.GONE);
            noFieldsTextview.setVisibility(View.VISIBLE);
        } else if (zcColumns.size()<1){
            mRecyclerView.setVisibility(View.GONE);
            noFieldsTextview.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            noFieldsTextview.setVisibility(View.GONE);

            mAdapter = new TabletActionsAdapter( zcView, zcColumns, actionType, mContext, this, themeColor);

            // Only sort and group by get drag reordering, since the adapter's arranged order
            // becomes the view's sort or group column order on apply.
            if (actionType == ActionType.SORT || actionType == ActionType.GROUP_BY) {

                ItemTouchHelperCallback itemTouchHelperCallback = new ItemTouchHelperCallback( mAdapter);
                itemTouchHelperCallback.setRestrictBounds(true, new ItemTouchHelperCallback.RestrictBoundsListener() {
                    @Override
                    public int getBottomOffsetToRestrict(RecyclerView.ViewHolder viewHolder) {
                        // Visible children are scanned top to bottom, and the first of view type 0
                        // caps the drag one pixel above its top; with none visible, the cap is the
                        // full list height.
                        int pos;
                        // Dragging stops just above the first visible row of view type 0
                        for(int i = 0; i<mRecyclerView.getChildCount(); i++) {
                            pos = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(i));
                            if(mAdapter.getItemViewType(pos) == 0) {
                                return mRecyclerView.getChildAt(i).getTop()-1;
                            }
                        }
                        return mRecyclerView.getHeight();
                    }
                });
                mItemTouchHelper = new ItemTouchHelper( itemTouchHelperCallback);
                mItemTouchHelper.attachToRecyclerView( mRecyclerView);
            } else if(actionType == ActionType.SEARCH) {
                // Set once, while building the list: if any column already had a condition,
                // canEnablePositiveBtnForSearch then returns true for the rest of this fragment's
                // life.
                for (int i = 0; i < zcColumns.size(); i++) {
                    if (zcColumns.get(i).getCondition() != null) {
                        isSearchConditionExists = true;
                        break;
                    }
                }
            }

            mRecyclerView.setAdapter( mAdapter);
        }
    }

    /**
     * Counts the criteria already on the view for the current action. If there are any, the button
     * reads clear and is enabled; otherwise it is disabled. Show/hide, bulk edit and filter have
     * no case, so for them the button always starts disabled.
     */
    private void setEnableStateForPositiveBtnOnCreate() {

        switch (actionType) {
            case SEARCH:
                if(MobileUtil.getSearchCount(zcView) > 0)
                    isCriteriaExists = true;
                break;
            case GROUP_BY:
                if(MobileUtil.getGroupedColoumnsCount(zcView) > 0)
                    isCriteriaExists = true;
                break;
            case SORT:
                if(MobileUtil.getSortedColoumnsCount(zcView) > 0)
                    isCriteriaExists = true;
                break;
        }

        if(isCriteriaExists && mReportActionsFragmentHelper.getPositiveBtnTextview()!=null){
            mReportActionsFragmentHelper.getPositiveBtnTextview().setText( getString(R.string.ui_label_clear));
        }

        setEnableStateForPositiveBtn( isCriteriaExists);
    }
    /**
     * Disabled is shown at 40% opacity. The helper is expected to return a non-null positive
     * button here.
     */
    private void setEnableStateForPositiveBtn(boolean isEnabled) {

        mReportActionsFragmentHelper.getPositiveBtnTextview().setEnabled(isEnabled);
        mReportActionsFragmentHelper.getPositiveBtnTextview().setAlpha( isEnabled? 1f :0.4f);

    }

    /**
     * Fills zcColumns for the current action; action types with no case here leave it unchanged,
     * which on first creation is null, so the empty message is shown.
     */
    private void getZCColumns() {

        switch (mReportActionsFragmentHelper.getActionType()) {

            case SEARCH:
                zcColumns = zcView.getCopiedColumnsList();
                break;

            case GROUP_BY:
                zcColumns = zcView.getColumns();
                // After removing index i the next column moves into i, so i is stepped back to
                // check it. For example, with [A unsupported, B], A is removed, i becomes -1, and
                // the loop then checks B at index 0.
                for(int i = 0; i< zcColumns.size(); i++){

                    if( !FieldType.isGroupBySupportedField( zcColumns.get(i).getType())) {
                        zcColumns.remove(i);
                        i--;
                    }
                }
                break;

            case SORT:
                zcColumns = zcView.getColumns();
                for(int i = 0; i< zcColumns.size(); i++){

                    if( !FieldType.isSortBySupportedField( zcColumns.get(i).getType())) {
                        zcColumns.remove(i);
                        i--;
                    }
                }
                break;

            // Keeps, in getColumns order, each non-null column whose field name matches some
            // record listing column. Each one stores its current hidden state so that toggles can
            // later be compared against it.
            case SHOW_HIDE_COLUMN:
                zcColumns = new ArrayList<>();
                List<ZCColumn> tempZCColumns = zcView.getColumns();
                List<ZCColumn> recordListingColumns = zcView.getRecordListingColumns();

                for(int i = 0; i<tempZCColumns.size(); i++) {

                    ZCColumn tempZCColumn = tempZCColumns.get(i);

                    if(tempZCColumn != null) {
                        for(int j = 0; j<recordListingColumns.size(); j++) {
                            if(recordListingColumns.get(j) != null) {
                                if(tempZCColumn.getFieldName().equals(recordListingColumns.get(j).getFieldName())) {
                                    tempZCColumn.storeHiddenState();
                                    zcColumns.add(tempZCColumn);
                                    // Stops at the first match so a column is added only once,
                                    // even if several listing columns share its name.
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Must be called before the fragment's view is created; onCreateView returns null otherwise.
     */
    public void setReportActionsFragmentHelper(ReportActionsFragmentHelper mReportActionsFragmentHelper) {
        this.mReportActionsFragmentHelper = mReportActionsFragmentHelper;
    }

    /**
     * The position is resolved to a column through the adapter. Search and sort/group by open a
     * child fragment with this fragment as the result listener. Show/hide and bulk edit change the
     * row in place.
     */
    @Override
    public void onItemClick(int position, View view) {

        switch (actionType){
            case SEARCH:
                SearchConditionSelectFragment searchConditionSelectFragment = new SearchConditionSelectFragment();
                searchConditionSelectFragment.setZcColumn(mAdapter.getColumn(position));
                searchConditionSelectFragment.setReportActionsFragmentHelper(mReportActionsFragmentHelper);
                searchConditionSelectFragment.setFragmentResultListener(this);
                mReportActionsFragmentHelper.startFragment(searchConditionSelectFragment, SEARCH_CONDITION_SELECT_FRAGMENT);
                break;

            case GROUP_BY:
            case SORT: {
                OptionsListingFragment optionsListingFragment = new OptionsListingFragment();
                optionsListingFragment.setZcColumn(mAdapter.getColumn(position));
                optionsListingFragment.setReportActionsFragmentHelper(mReportActionsFragmentHelper);
                optionsListingFragment.setFragmentResultListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("Options_state", 100);
                optionsListingFragment.setArguments(bundle);
                mReportActionsFragmentHelper.startFragment(optionsListingFragment, SORT_OPTIONS_FRAGMENT);
                break;
            }

            case SHOW_HIDE_COLUMN:
                mAdapter.toggleShowHideColumn(position);
                // Re-evaluates the button against the stored hidden states after each toggle.
                updateStateOfApplyBtnForSort();
                break;

            case BULK_EDIT:
                mAdapter.toggleChecked( position);
                // The button stays enabled while at least one column is checked.
                setEnableStateForPositiveBtn(mAdapter.getSelectedColumnsCount() > 0);
                break;
        }
    }

    /**
     * Used for show/hide: the button is enabled only if some column's hidden state now differs
     * from the state stored when the list was built. Toggling the same column twice returns it to
     * its stored state and disables the button again.
     */
    private void updateStateOfApplyBtnForSort() {

        boolean isEnable = false;

        for(int i=0; i<zcColumns.size(); i++) {

            ZCColumn zcColumn = zcColumns.get(i);

            if(zcColumn.isHidden() != zcColumn.getOldHiddenState()) {
                isEnable = true;
                break;
            }
        }

        setEnableStateForPositiveBtn(isEnable);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

        // The touch helper exists only for sort and group by, so drag requests in other modes are
        // ignored.
        if(mItemTouchHelper != null) {
            mItemTouchHelper.startDrag(viewHolder);

        }
    }

    /**
     * Called when the adapter removes a column's criterion. It resets that criterion, re-evaluates
     * the button and relabels it apply. It then refreshes the list, animating the row from
     * fromPosition to the column's new position, and restores the scroll position afterwards.
     */
    @Override
    public void handleCriteriaDeletion(ZCColumn zcColumn, int fromPosition) {

        if(zcColumn != null) {

            switch (actionType){
            case SEARCH:
                zcColumn.setCondition( null);
                // Example: with no condition at start, adding one and then deleting it leaves no
                // condition anywhere, so the button is disabled.
                setEnableStateForPositiveBtn(canEnablePositiveBtnForSearch());
                break;

            case GROUP_BY:
            case SORT:
                // A sort value of 0 marks the column as unsorted and ungrouped, matching the value
                // set when "none" is picked in onFragmentResult.
                zcColumn.setSortValue(0);
                mAdapter.removeFromArrangedColumns(zcColumn);
                setEnableStateForPositiveBtn(mAdapter.isSortOrGroupByCriteriaChanged());
                break;
            }

            // Any edit relabels the button apply, so a later press applies the edited criteria
            // instead of clearing all of them.
            if(mReportActionsFragmentHelper.getPositiveBtnTextview()!=null){
                mReportActionsFragmentHelper.getPositiveBtnTextview().setText(getString(R.string.searchfilterhistory_label_apply));
            }

            mAdapter.setZcColumns(zcColumns);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // The first fully visible row and its top offset are saved so the list can be returned
            // to the same spot after the move and range-change notifications; firstPos is -1 when
            // no row is fully visible, and then nothing is restored.
            int firstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int offsetTop = 0;
            if (firstPos >= 0) {
                View firstView = linearLayoutManager.findViewByPosition(firstPos);
                offsetTop = linearLayoutManager.getDecoratedTop(firstView) - linearLayoutManager.getTopDecorationHeight(firstView);
            }

            ((CustomRecylerViewItemAnimator) mRecyclerView.getItemAnimator()).setPositionOfChangeAnimation(fromPosition);
            mAdapter.notifyItemMoved(fromPosition, mAdapter.getPosition(zcColumn));
            // All rows are rebound because removing a column from the arranged set can shift the
            // position of other rows.
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());

            if(firstPos >= 0) {
                linearLayoutManager.scrollToPositionWithOffset(firstPos, offsetTop);
            }
        }
    }

    /**
     * True if a condition existed when the list was built, if any column now has one, or if
     * zcColumns is null. False only when search started with no conditions and none are set now.
     */
    private boolean canEnablePositiveBtnForSearch() {

        boolean canEnable = true;

        if( zcColumns != null && !isSearchConditionExists){
            canEnable = false;
            for(int i=0; i<zcColumns.size(); i++){
                if(zcColumns.get(i).getCondition() != null){
                    canEnable = true;
                    break;
                }
            }
        }
        return canEnable;
    }

    /**
     * Always resets the positive label to apply, puts the close icon text on the back button and
     * sets the title for the current action.
     */
    @Override
    public void updateTitleBar() {

        if(mReportActionsFragmentHelper!=null) {

            if (mReportActionsFragmentHelper.getPositiveBtnTextview() != null) {
                mReportActionsFragmentHelper.getPositiveBtnTextview().setText(getString(R.string.searchfilterhistory_label_apply));
                mReportActionsFragmentHelper.getPositiveBtnTextview().setVisibility(View.VISIBLE);
            }

            if (mReportActionsFragmentHelper.getBackOrCancelTextview() != null) {
                mReportActionsFragmentHelper.getBackOrCancelTextview().setText(getString(R.string.icon_close));
            }

            if (mReportActionsFragmentHelper.getTitleTextView() != null) {
                setTitle(mReportActionsFragmentHelper.getTitleTextView());
            }
        }
    }

    @Override
    public void onNegativeBtnPressed() {
    }

    /**
     * Clears all criteria only if the label still reads clear. That label is set only at creation
     * when criteria exist, and any edit replaces it, so after an edit the press applies instead.
     * The result is always RESULT_OK.
     */
    @Override
    public int onPositiveBtnPressed() {

        if(mReportActionsFragmentHelper.getPositiveBtnTextview()!=null && mReportActionsFragmentHelper.getPositiveBtnTextview().getText().toString().equalsIgnoreCase(getString(R.string.ui_label_clear))){
            clearCriteriaFromZCColumns();
        } else {
            setCriteriaChangesToZCCoulmns();
        }
        return ReportActionsFragmentHelper.RESULT_OK;
    }

    private void setTitle(ProximaNovaTextView titleTextview) {

        switch (actionType) {
            case SEARCH:
                titleTextview.setText(getString(R.string.ui_label_search));
                break;
            case GROUP_BY:
                titleTextview.setText(getString(R.string.recordlisting_label_group));
                break;
            case SORT:
                titleTextview.setText(getString(R.string.recordlisting_label_sort));
                break;
            case SHOW_HIDE_COLUMN:
                titleTextview.setText("Show or hide columns");
                break;
            case FILTER:
                titleTextview.setText(getString(R.string.recordlisting_label_filter));
                break;
            default:
                titleTextview.setText("");
                break;
        }
    }

    /**
     * Search is handed to ZCViewUtil. Sort and group by replace the view's column list with the
     * adapter's arranged columns, in that order, and turn each sort value into a direction: 1 is
     * ascending and any other value is descending.
     */
    private void setCriteriaChangesToZCCoulmns() {

        switch (actionType) {
            case SEARCH:
                ZCViewUtil.setSearchConditionToZCColumns(zcColumns, zcView, mContext);
                break;

            case GROUP_BY: {
                zcView.setGroupByColumns(mAdapter.getArrangedZCColumns());
                for (int i = 0; i < zcView.getGroupByColumns().size(); i++) {
                    ZCColumn zcColumn = (ZCColumn) zcView.getGroupByColumns().get(i);
                    if (zcColumn.getSortValue() == 1) {
                        zcColumn.setSortOrderForGroupByAscending(true);
                    } else {
                        zcColumn.setSortOrderForGroupByAscending(false);
                    }
                }

                break;
            }
            case SORT: {
                zcView.setSortByColumns(mAdapter.getArrangedZCColumns());
                for (int i = 0; i < zcView.getSortByColumns().size(); i++) {
                    ZCColumn zcColumn = (ZCColumn) zcView.getSortByColumns().get(i);
                    if (zcColumn.getSortValue() == 1) {
                        zcColumn.setSortOrderForSortByAscending(true);
                    } else {
                        zcColumn.setSortOrderForSortByAscending(false);
                    }
                }
                break;
            }
        }
    }

    /**
     * For search, conditions are cleared on the view's own getColumns list, not on zcColumns,
     * which the local variable shadows here. For sort and group by, each column's sort value is
     * reset to 0 and the view's list is set to null.
     */
    private void clearCriteriaFromZCColumns() {

        switch (actionType) {
            case SEARCH: {
                List<ZCColumn> zcColumns = zcView.getColumns();
                for (int i = 0; i < zcColumns.size(); i++) {
                    zcColumns.get(i).setCondition(null);
                }
                break;
            }

            case GROUP_BY: {
                List<ZCColumn> zcColumns = zcView.getGroupByColumns();
                for (int i = 0; i < zcColumns.size(); i++) {
                    zcColumns.get(i).setSortValue(0);
                }
                zcView.setGroupByColumns(null);
                break;
            }
            case SORT: {
                List<ZCColumn> zcColumns = zcView.getSortByColumns();
                for (int i = 0; i < zcColumns.size(); i++) {
                    zcColumns.get(i).setSortValue(0);
                }
                zcView.setSortByColumns(null);
                break;
            }
        }
    }

    /**
     * The result code is ignored. A sort-options result carries the chosen label and the column
     * under the SELECTED_STRING and ZC_COLUMN keys. The label is compared case-insensitively with
     * the localized ascending and descending strings, giving sort values 1 and 2. Any other label
     * sets 0 and removes the column from the arranged set.
     */
    @Override
    public void onFragmentResult(@NonNull String fragmentTag, int resultCode, SparseArray<Object> data) {

        if(SORT_OPTIONS_FRAGMENT.equals(fragmentTag)) {
            if(data!=null) {

                String option = (String)data.get(OnFragmentResultListener.SELECTED_STRING);
                ZCColumn zcColumn = (ZCColumn)data.get(OnFragmentResultListener.ZC_COLUMN);

                if (option != null && zcColumn != null ) {

                    switch (actionType) {
                        case GROUP_BY:
                        case SORT:

                            if (option.equalsIgnoreCase(getString(R.string.recordlisting_label_ascending))) {
                                zcColumn.setSortValue(1);
                                mAdapter.addToArrangedColumns(zcColumn);
                            } else if (option.equalsIgnoreCase(getString(R.string.recordlisting_label_descending))) {
                                zcColumn.setSortValue(2);
                                mAdapter.addToArrangedColumns(zcColumn);
                            } else {
                                zcColumn.setSortValue(0);
                                mAdapter.removeFromArrangedColumns(zcColumn);
                            }

                            mAdapter.setZcColumns(zcColumns);
                            mAdapter.notifyDataSetChanged();
                            setEnableStateForPositiveBtn(mAdapter.isSortOrGroupByCriteriaChanged());
                            if(mReportActionsFragmentHelper.getPositiveBtnTextview()!=null){
                                mReportActionsFragmentHelper.getPositiveBtnTextview().setText(getString(R.string.searchfilterhistory_label_apply));
                            }
                            break;

                    }
                }
            }
        } else if(SEARCH_CONDITION_SELECT_FRAGMENT.equals(fragmentTag)) {
            // A search condition result only refreshes the list and relabels the button apply;
            // unlike deletion, it does not re-evaluate whether the button is enabled.
            mAdapter.setZcColumns(zcColumns);
            mAdapter.notifyDataSetChanged();
            if(mReportActionsFragmentHelper.getPositiveBtnTextview()!=null){
                mReportActionsFragmentHelper.getPositiveBtnTextview().setText(getString(R.string.searchfilterhistory_label_apply));
            }

        }
    }
}
