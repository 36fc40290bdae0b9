/*
 * Shows the columns of one report for a single action (sort, group by, search, bulk edit or
 * show/hide columns) and lets the user edit that action's criteria before applying them to the
 * report. A ReportActionsFragmentHelper must be set before the view is created; it supplies the
 * report, the action type, the title bar views and the navigation used to start child screens.
 * Taps on adapter rows come back through OnItemTouchListener and open an options list, a search
 * condition screen or a nested instance of this class for a composite field's subfields. Those
 * child screens report back through onFragmentResult, which updates sort values or search
 * conditions and refreshes the adapter. The positive button carries an "Apply" or "Clear" tag, and
 * onPositiveBtnPressed uses that tag to decide whether to write the edited criteria to the report
 * or to confirm clearing all of them.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.ReportActionsFragmentHelper;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.actions.ui.SearchConditionSelectFragment;
import com.zoho.creator.ui.report.base.actions.ui.SearchHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class ReportActionsFragment extends Fragment implements TabletActionsAdapter.OnItemTouchListener,
                                    ReportActionsFragmentHelper.OnFragmentResultListener,
                                    ReportActionsFragmentHelper.TitleBarListener {

    private Context mContext;
    private View fragmentView;
    private ReportActionsFragmentHelper mReportActionsFragmentHelper;
    private RecyclerView mRecyclerView;
    private TabletActionsAdapter mAdapter;
    /**
     * Set by buildListview when any search column already had a condition when the list was built;
     * canEnablePositiveBtnForSearch then always returns true.
     */
    private boolean isSearchConditionExists = false;
    /**
     * True when the report already had criteria for this action at creation; for the top-level
     * screen this switches the positive button to Clear.
     */
    private boolean isCriteriaExists = false;
    private List<ZCColumn> zcColumns;
    private ZCReport zcReport;
    private ZCActionType actionType;
    private ZCCustomTextView noFieldsTextview;
    private int themeColor = Color.BLACK;
    /**
     * Kept as a View; it is shown only for a top-level search screen whose report has search
     * history.
     */
    private View floatingActionButton;
    /**
     * True only for the nested instance started by doSubfieldsSearch, whose rows are the subfields
     * of compositeField.
     */
    private boolean isSubfieldSearch = false;
    private ZCColumn compositeField = null;
    /**
     * Created only for SORT and GROUP_BY, so onStartDrag does nothing for other action types.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * The parent instance when this one is a nested subfield search; it receives a result code of
     * 200 once subfield conditions are written back.
     */
    private ReportActionsFragmentHelper.OnFragmentResultListener fragmentResultListener = null;
    /**
     * The search column tapped most recently, used after a condition screen returns to scroll to
     * it and to decide on the walkthrough.
     */
    private ZCColumn selectedSearchColumn = null;
    /**
     * Enabled state of the positive button remembered before a child screen is opened;
     * updateTitleBar restores it, and it starts false.
     */
    private boolean isApplyTitleEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a helper there is no report, action type or title bar to work with, so no view
        // is created.
        if (this.mReportActionsFragmentHelper == null) {
            return null;
        }
        mContext = getContext();
        fragmentView = inflater.inflate(R.layout.fields_listing_layout, container, false);
        mRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.report_actions_fieldlisting_recyclerview);
        noFieldsTextview = (ZCCustomTextView) fragmentView.findViewById(R.id.report_actions_nofields_view);
        floatingActionButton = (FloatingActionButton) fragmentView.findViewById(R.id.floating_btn);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With clipToPadding off, rows scroll through the top and bottom padding instead of being
        // cut at it.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(0, ZCBaseUtil.dp2px(14, mContext), 0, ZCBaseUtil.dp2px(16, mContext));
        CustomRecylerViewItemAnimator customRecylerViewItemAnimator = new CustomRecylerViewItemAnimator();
        customRecylerViewItemAnimator.setIsChangeAnimationShouldAffectForCurrentPosition(false);
        mRecyclerView.setItemAnimator(customRecylerViewItemAnimator);
        // The helper's view is cast to ZCReport, so this screen expects a report component.
        zcReport = (ZCReport) mReportActionsFragmentHelper.getZCView();
        actionType = mReportActionsFragmentHelper.getActionType();
        themeColor = ZCBaseUtil.getThemeColor(getActivity());
        if(floatingActionButton instanceof FloatingActionButton) {
            ((FloatingActionButton) floatingActionButton).setImageDrawable(new FontIconDrawable(mContext, getString(R.string.icon_recently_visited),16, themeColor));
            ((FloatingActionButton) floatingActionButton).setRippleColor(Color.parseColor("#11000000"));
        }
        // The order matters: getZCColumns needs zcReport and actionType, and updateTitleBar sets
        // Apply and restores isApplyTitleEnabled (false at first).
        // setEnableStateForPositiveBtnOnCreate then overrides that state, and buildListview must
        // run first so isSearchConditionExists is known.
        getZCColumns();
        updateTitleBar();
        buildListview();
        setEnableStateForPositiveBtnOnCreate();
        if (ZCActionType.SEARCH == this.actionType) {
            // The history button is hidden inside a nested subfield search and when the report has
            // no search history.
            if (isSubfieldSearch || !ZCViewUtil.isSearchHistoryAvailable(zcReport)) {
                floatingActionButton.setVisibility(View.GONE);
            } else {
                floatingActionButton.setVisibility(View.VISIBLE);
                floatingActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchHistoryFragment searchHistoryFragment1 = new SearchHistoryFragment();
                        // The Kotlin screen finds the report through the component session id in its arguments.
                        searchHistoryFragment1.setArguments(getSessionArguments());
                        mReportActionsFragmentHelper.startFragment(searchHistoryFragment1, "SEARCH_HISTORY_LISTING");
                    }
                });
            }
        } else {
            floatingActionButton.setVisibility(View.GONE);
        }
        return fragmentView;
    }

    /**
     * Creates the adapter only when there is at least one column; otherwise the list is hidden,
     * the empty-state text is shown and mAdapter stays null.
     */
    private void buildListview() {
        if(zcColumns != null && zcColumns.size() >= 1) {
            mRecyclerView.setVisibility(View.VISIBLE);
            noFieldsTextview.setVisibility(View.GONE);

            mAdapter = new TabletActionsAdapter(zcReport, zcColumns, actionType, isSubfieldSearch,mContext, this, themeColor);
            // Drag reordering is attached only for sort and group by, where the order of the
            // arranged columns is part of the criteria.
            if( actionType == ZCActionType.SORT || actionType == ZCActionType.GROUP_BY ) {
                ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(mAdapter);
                ((ItemTouchHelperCallback)callback).setRestrictBounds(true, new ItemTouchHelperCallback.RestrictBoundsListener() {
                    @Override
                    public int getBottomOffsetToRestrict(RecyclerView.ViewHolder viewHolder) {
                        // Dragging stops just above the first visible item of view type 0
                        for (int index = 0; index < mRecyclerView.getChildCount(); index++) {
                            int pos = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(index));
                            if(mAdapter.getItemViewType(pos) == 0) {
                                // One pixel above the row's top so the dragged item cannot overlap
                                // it.
                                return mRecyclerView.getChildAt(index).getTop() - 1;
                            }
                        }
                        return mRecyclerView.getHeight();
                    }

                    @Override
                    public int getFirstItemTopMargin() {
                        return ZCBaseUtil.dp2px(4,mContext);
                    }
                });
                mItemTouchHelper = new ItemTouchHelper(callback);
                mItemTouchHelper.attachToRecyclerView(mRecyclerView);
            } else if( actionType == ZCActionType.SEARCH ) {
                // The first column found with its own condition or a subfield condition is enough,
                // so the loop stops there.
                for( int index = 0; index < zcColumns.size(); index++ ) {
                    if( zcColumns.get(index).getCondition() != null || ZCViewUtil.isSubFieldsHasCondition(zcColumns.get(index)) ) {
                        isSearchConditionExists = true;
                        break;
                    }
                }
            }
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            noFieldsTextview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides whether the positive button starts enabled and whether it reads Clear. For example,
     * a report with two sorted columns gives a count of 2, so isCriteriaExists becomes true, the
     * label becomes Clear and the button is enabled.
     */
    private void setEnableStateForPositiveBtnOnCreate() {
        switch (actionType) {
            case SORT:
                if( ZCViewUtil.getSortedColumnsCount(zcReport) > 0 ) {
                    isCriteriaExists = true;
                }
                break;
            case GROUP_BY:
                if( ZCViewUtil.getGroupedColumnsCount(zcReport) > 0 ) {
                    isCriteriaExists = true;
                }
                break;
            case SEARCH:
                if ( isSubfieldSearch ) {
                    // In the nested screen the button is enabled only while some subfield of the
                    // composite field has a condition.
                    isCriteriaExists = ZCViewUtil.isSubFieldsHasCondition(compositeField);
                } else {
                    if( ZCViewUtil.getSearchCount(zcReport) > 0 ) {
                        isCriteriaExists = true;
                    }
                }

            break;

        }
        // Clear is offered only on the top-level screen; the nested screen keeps its Apply/Done
        // label.
        if( isCriteriaExists && !isSubfieldSearch ) {
           if(mReportActionsFragmentHelper.getPositiveBtnTextview() != null) {
               setTextForActionButton("Clear");
           }
        }
       setEnableStateForPositiveBtn(isCriteriaExists);
    }

    /**
     * The tag, not the localized text, records the mode, so onPositiveBtnPressed can test for
     * "Clear" in any language; strings other than "Apply" and "Clear" change nothing.
     */
    private void setTextForActionButton(String string) {
        if(mReportActionsFragmentHelper.getPositiveBtnTextview() == null) {
            return;
        }
        TextView textView = mReportActionsFragmentHelper.getPositiveBtnTextview();
        if("Apply".equals(string)) {
            // The nested subfield screen labels its positive button Done instead of Apply.
            ZCBaseUtil.setTextAllCaps(textView, (isSubfieldSearch) ? getResources().getString(R.string.ui_label_done) : getResources().getString(R.string.searchfilterhistory_label_apply), true);
            textView.setTag("Apply");
        } else if("Clear".equals(string)) {
            ZCBaseUtil.setTextAllCaps(textView, getResources().getString(R.string.ui_label_clear), true);
            textView.setTag("Clear");
        }
    }

    /**
     * Dims a disabled button to 40% opacity; it assumes the helper has a positive button view,
     * since the view is used without a null check.
     */
    private void setEnableStateForPositiveBtn(boolean enable) {
        mReportActionsFragmentHelper.getPositiveBtnTextview().setEnabled(enable);
        mReportActionsFragmentHelper.getPositiveBtnTextview().setAlpha((enable)? 1f : 0.4f);
    }

    /**
     * Fills zcColumns for the current action type; action types without a case here, such as
     * BULK_EDIT or FILTER, leave it null, so buildListview shows the empty state.
     */
    private void getZCColumns() {
        switch (mReportActionsFragmentHelper.getActionType()) {
            case SORT:
                zcColumns = ZCReportModelUtil.getSortBySupportedColumnsList(zcReport);
                break;
            case SEARCH:
                if ( isSubfieldSearch ) {
                    // When compositeField is null, zcColumns stays null and the empty view is
                    // shown.
                    if(compositeField != null) {
                        // The subfields of the composite field become the rows; edits are written
                        // back onto compositeField's subcolumns by setSearchConditionFromColumns.
                        zcColumns = zcReport.getCopiedColumns(compositeField.getSubColumns());
                    }
                } else {
                    zcColumns = ZCViewUtil.getSearchColumns(zcReport);
                }
                break;
            case GROUP_BY:
                zcColumns = ZCReportModelUtil.getGroupBySupportedColumnsList(zcReport, false);
                break;
            case SHOW_HIDE_COLUMN:
                // Only columns shown in record listing can be shown or hidden
                zcColumns = new ArrayList<ZCColumn>();
                List<ZCColumn> zc_Columns = zcReport.getColumns();
                List<ZCColumn> recordListingColumns = zcReport.getRecordListingColumns();
                // Keeps report columns, in report order, whose field name matches a record listing
                // column; null entries in either list are skipped.
                for(int i = 0; i < zc_Columns.size(); i++ ) {
                    ZCColumn zcColumn = zc_Columns.get(i);
                    if(zcColumn == null) {
                        continue;
                    }
                    for(int index = 0; index < recordListingColumns.size(); index++ ) {
                        if(recordListingColumns.get(index) == null) {
                            continue;
                        }
                        if(zcColumn.getFieldName().equals(recordListingColumns.get(index).getFieldName())) {
                            // Saves the current hidden flag so updateStateOfApplyBtnForSort can
                            // tell whether a toggle actually changed anything.
                            zcColumn.storeHiddenState();
                            zcColumns.add(zcColumn);
                            break;
                        }
                    }
                }

                break;
        }
    }

    /**
     * Must be called before the view is created, or onCreateView returns null.
     */
    public void setReportActionsFragmentHelper(ReportActionsFragmentHelper reportActionsFragmentHelper) {
        this.mReportActionsFragmentHelper = reportActionsFragmentHelper;
    }

    @Override
    public void onItemClick(int position, View view) {
        switch (actionType) {
            case SORT:
            case GROUP_BY:
                // Sort and group by open an options list for the tapped column; because this
                // fragment is its result listener, the choice comes back under the
                // SORT_OPTIONS_FRAGMENT tag.
                OptionsListingFragment optionsListingFragment = new OptionsListingFragment();
                optionsListingFragment.setZcColumn(mAdapter.getColumn(position));
                optionsListingFragment.setReportActionsFragmentHelper(this.mReportActionsFragmentHelper);
                optionsListingFragment.setFragmentResultListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("Options_state",100);
                optionsListingFragment.setArguments(bundle);

                this.mReportActionsFragmentHelper.startFragment(optionsListingFragment, "SORT_OPTIONS_FRAGMENT");
                break;

            case BULK_EDIT:
                // Bulk edit toggles the row's selection; the positive button is enabled while at
                // least one column is selected.
                mAdapter.toggleChecked(position);
                setEnableStateForPositiveBtn((mAdapter.getSelectedColumnsCount() > 0));
            break;
            case SEARCH:
                  ZCColumn searchColumn = mAdapter.getColumn(position);
                  this.selectedSearchColumn = searchColumn;
                  // A plain condition screen is used when the column already has its own
                  // condition, when this is already the nested screen, or when subfield search is
                  // not enabled for it.
                  if( searchColumn.getCondition() != null || isSubfieldSearch || !ZCViewUtil.isSubfieldSearchEnabled(searchColumn) ) {
                      doRegularSearch(searchColumn);
                  } else {
                      // If subfields already carry conditions, the nested subfield screen opens
                      // directly; otherwise the user chooses between the two kinds of search.
                      if( ZCViewUtil.isSubFieldsHasCondition(searchColumn) ) {
                          doSubfieldsSearch(searchColumn);
                      } else {
                          ZCViewUtil.showCompositeFieldSearchOption(mContext, searchColumn,
                                  new ZCViewUtil.CompositeFieldSearchOptionSelectionHelper() {
                                      @Override
                                      public void onRegularSearchSelected(ZCColumn zcColumn) {
                                          doRegularSearch(zcColumn);
                                      }

                                      @Override
                                      public void onSubfieldSearchSelected(ZCColumn zcColumn) {
                                          doSubfieldsSearch(zcColumn);
                                      }
                                  },getTabletActionDialogFragment());
                      }
                  }
                break;
            case SHOW_HIDE_COLUMN:
                // Show/hide columns enables Apply only while some column differs from its stored
                // hidden state.
                mAdapter.toggleShowHideColumn(position);
                updateStateOfApplyBtnForSort();
            break;
            default:

            break;
        }
    }

    /** Arguments carrying the component session id the hosting dialog was opened with. */
    private Bundle getSessionArguments() {
        // Returns an empty bundle when the helper is not a DialogFragment or has no arguments, so
        // the child screen gets no session id.
        Bundle bundle = new Bundle();
        DialogFragment tabletDialog = getTabletActionDialogFragment();
        if (tabletDialog != null && tabletDialog.getArguments() != null) {
            bundle.putString(ZCCompBasedContainerHelper.KEY_COMPONENT_SESSION_ID, tabletDialog.getArguments().getString(ZCCompBasedContainerHelper.KEY_COMPONENT_SESSION_ID));
        }
        return bundle;
    }

    /**
     * The helper doubles as the hosting dialog when it is a DialogFragment; otherwise this returns
     * null.
     */
    private DialogFragment getTabletActionDialogFragment() {
        return (mReportActionsFragmentHelper instanceof DialogFragment) ? (DialogFragment)mReportActionsFragmentHelper : null ;
    }

    private void doRegularSearch(ZCColumn searchColumn) {
        SearchConditionSelectFragment searchConditionSelectFragment = new SearchConditionSelectFragment();
        // The Kotlin screen reads its column by name from its arguments and finds the report through
        // the component session id passed with them.
        Bundle searchBundle = getSessionArguments();
        searchBundle.putString("SEARCH_ZC_COLUMN_NAME", searchColumn.getFieldName());
        searchConditionSelectFragment.setArguments(searchBundle);
        // Saves the button state before the child screen takes over the title bar, so
        // updateTitleBar can restore it when this screen is shown again.
        this.isApplyTitleEnabled = mReportActionsFragmentHelper.getPositiveBtnTextview().isEnabled();
        mReportActionsFragmentHelper.startFragment(searchConditionSelectFragment, "SEARCH_CONDITION_SELECT_FRAGMENT");
    }

    private void doSubfieldsSearch(ZCColumn searchColumn) {
        // The nested instance shares the same helper, so it uses the same title bar and
        // navigation, and it reports back to this instance through the result listener.
        ReportActionsFragment reportActionsFragment = new ReportActionsFragment();
        reportActionsFragment.setReportActionsFragmentHelper(mReportActionsFragmentHelper);
        reportActionsFragment.setCompositeFieldForSubfieldSearch(searchColumn);
        reportActionsFragment.setFragmentResultListener(this);
        mReportActionsFragmentHelper.startFragment(reportActionsFragment, "SUBFIELD_SEARCH");
    }

    public void setFragmentResultListener(ReportActionsFragmentHelper.OnFragmentResultListener fragmentResultListener){
        this.fragmentResultListener = fragmentResultListener;
    }

    /**
     * Called on the new instance before it is started, so its onCreateView builds subfield rows
     * and the subfield title.
     */
    private void setCompositeFieldForSubfieldSearch(ZCColumn searchColumn) {
        isSubfieldSearch = true;
        compositeField = searchColumn;
    }

    /**
     * Enables the positive button when any column's hidden flag differs from its stored one. For
     * example, if column B goes from visible to hidden, the button is enabled, and toggling B back
     * disables it again.
     */
    private void updateStateOfApplyBtnForSort() {
        boolean applyEnable = false;
        for (int index = 0; index < zcColumns.size(); index++) {
            ZCColumn zcColumn = zcColumns.get(index);
            if(zcColumn.isHidden() != zcColumn.getOldHiddenState()) {
                applyEnable = true;
                break;
            }
        }
        setEnableStateForPositiveBtn(applyEnable);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Ignored when no drag helper was attached, which is the case for every action except sort
        // and group by.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override
    public void onDeleteIconClick(ZCColumn zcColumn, int adapterPosition) {
        // A null column does nothing, and so does any action type other than search, sort or group
        // by, because the title stays empty and no dialog is shown.
        if(zcColumn == null) {
            return;
        }
        String str_delete = mContext.getResources().getString(R.string.ui_label_remove);
        String title = "";
        if(ZCActionType.SEARCH.equals(actionType)) {
            title = mContext.getResources().getString(R.string.searchfilterhistory_alert_cancelsearchonlycriteria);
        } else if(ZCActionType.SORT.equals(actionType)) {
            title = mContext.getResources().getString(R.string.recordlisting_alert_sortdelete);
        } else if(ZCActionType.GROUP_BY.equals(actionType)) {
            title = mContext.getResources().getString(R.string.recordlisting_alert_groupdelete);
        }

        if(!title.isEmpty()) {
            final AlertDialog mDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mContext, "", title, str_delete);
            setConfigsToChildDialog(mDialog);
            // Setting the positive button listener after the dialog is shown replaces
            // AlertDialog's default auto-dismiss, so the dialog is dismissed explicitly before the
            // deletion runs.
            mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    handleCriteriaDeletion(zcColumn, adapterPosition);
                }
            });
        }
    }

    /**
     * Removes one column's criterion, updates the button, switches the label back to Apply and
     * animates the row to its new place while keeping the scroll position.
     */
    private void handleCriteriaDeletion(ZCColumn zcColumn, int adapterPosition) {
        switch(actionType) {
            case SORT:
            case GROUP_BY:
                // A sort value of 0 marks the column as neither ascending (1) nor descending (2),
                // matching the values set in onFragmentResult.
                zcColumn.setSortValue(0);
                mAdapter.removeFromArrangedColumns(zcColumn);
                // The button stays enabled only if the arranged columns now differ from the
                // criteria the screen started with.
                setEnableStateForPositiveBtn((mAdapter.isSortOrGroupByCriteriaChanged()));
            break;
            case SEARCH:
                ZCViewUtil.resetSearchCondition(zcColumn);
                setEnableStateForPositiveBtn(canEnablePositiveBtnForSearch());
            break;
        }
        setTextForActionButton("Apply");
        mAdapter.setZcColumns(zcColumns);
        // Keep the current scroll position while the removed item animates to its new place
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
        // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) when no row is fully
        // visible; in that case the scroll position is not restored.
        int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int firstVisibleItemTop = 0;
        if ( firstVisibleItemPosition >= 0 ) {
            View firstVisibleItem = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
            // Subtracting the top padding gives the offset that scrollToPositionWithOffset
            // expects, measured from the padded start, so the item does not jump by the padding.
            firstVisibleItemTop = linearLayoutManager.getDecoratedTop(firstVisibleItem) - mRecyclerView.getPaddingTop();
        }
        (( CustomRecylerViewItemAnimator ) mRecyclerView.getItemAnimator()).setPositionOfChangeAnimation(adapterPosition);
        // The move must use the column's position after removeFromArrangedColumns, so
        // adapterPosition is its old place and getPosition gives its new one.
        mAdapter.notifyItemMoved(adapterPosition, mAdapter.getPosition(zcColumn));
        // Every row is rebound after the move, not only the moved one.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());

        if ( firstVisibleItemPosition >= 0 ) {
            linearLayoutManager.scrollToPositionWithOffset(firstVisibleItemPosition, firstVisibleItemTop);
        }
    }

    /**
     * Returns true without checking when there are no columns or when a condition existed at build
     * time. For example, if the screen opened with one condition and the user removes it, Apply
     * stays enabled so the removal can be applied.
     */
    private boolean canEnablePositiveBtnForSearch() {
        if ( zcColumns == null || isSearchConditionExists ) {
            return true;
        }
        for( int index = 0; index < zcColumns.size(); index++ ) {
            if( zcColumns.get(index).getCondition() != null || ZCViewUtil.isSubFieldsHasCondition(zcColumns.get(index)) ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateTitleBar() {
        if (mReportActionsFragmentHelper == null) {
            return;
        }
        if(mReportActionsFragmentHelper.getPositiveBtnTextview() != null) {
            setTextForActionButton("Apply");
            mReportActionsFragmentHelper.getPositiveBtnTextview().setVisibility(View.VISIBLE);
            setEnableStateForPositiveBtn(this.isApplyTitleEnabled);
        }

        if (mReportActionsFragmentHelper.getBackOrCancelTextview() != null) {
            String closeIcon = getResources().getString(R.string.icon_close);
            // The nested subfield screen shows a back arrow because it returns to the parent list,
            // while the top-level screen shows a close icon.
            String icon = (isSubfieldSearch) ? getResources().getString(R.string.icon_backarrow) : closeIcon;
            mReportActionsFragmentHelper.getBackOrCancelTextview().setText(icon);
        }

        if (mReportActionsFragmentHelper.getTitleTextView() != null) {
            setTitle(mReportActionsFragmentHelper.getTitleTextView());
        }

    }

    @Override
    public int onPositiveBtnPressed() {
        // A nested screen writes its subfield conditions onto the composite field, pops itself,
        // reports 200 to the parent and returns 201 to the helper.
        if (isSubfieldSearch) {
            ZCViewUtil.setSearchConditionFromColumns(zcColumns, compositeField.getSubColumns());
            mReportActionsFragmentHelper.navigateToBack();
            if(fragmentResultListener != null){
                fragmentResultListener.onFragmentResult(getTag(), 200, null);
            }
            return 201;
        }
        // In Clear mode the message defaults to the search text and is replaced for sort and group
        // by; the criteria are cleared only after the user confirms.
        if(mReportActionsFragmentHelper.getPositiveBtnTextview() != null && "Clear".equals(mReportActionsFragmentHelper.getPositiveBtnTextview().getTag())) {
            String msg = getResources().getString(R.string.searchfilterhistory_alert_cancelallsearchonlycriteria);
            if(actionType == ZCActionType.SORT) {
                msg = getResources().getString(R.string.recordlisting_alert_sortdeleteall);
            } else if(actionType == ZCActionType.GROUP_BY) {
                msg = getResources().getString(R.string.recordlisting_alert_groupdeleteall);
            }

            final AlertDialog mDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mContext, "", msg, getResources().getString(R.string.ui_label_clear));
            setConfigsToChildDialog(mDialog);
            mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    clearCriteriaFromZCColumns();
                    // finishAction(200) runs only from the confirm button; the method itself has
                    // already returned 201.
                    mReportActionsFragmentHelper.finishAction(200);
                }
            });
            return 201;
        }
        // In Apply mode the edited criteria are written to the report and 200 is returned.
        setCriteriaChangesToZCCoulmns();
        return 200;
    }

    /**
     * Child dialog settings are applied only when the hosting helper is the tablet dialog
     * fragment.
     */
    private void setConfigsToChildDialog(AlertDialog mDialog) {
        DialogFragment instance = getTabletActionDialogFragment();
        if (instance instanceof TabletReportActionsDialogFragment) {
            ((TabletReportActionsDialogFragment)instance).setChildDialogConfigs(mDialog);
        }
    }

    @Override
    public void onNegativeBtnPressed() {
    }

    private void setTitle(ZCCustomTextView title) {
        switch (actionType) {
            case SORT:
                title.setText(getString(R.string.recordlisting_label_sort));
                break;
            case FILTER:
                title.setText(getString(R.string.recordlisting_label_filter));
                break;
            case GROUP_BY:
                title.setText(getString(R.string.recordlisting_label_group));
                break;
            case SEARCH:
                if (isSubfieldSearch && compositeField != null) {
                    title.setText(compositeField.getDisplayName());
                } else {
                    title.setText(getString(R.string.ui_label_search));
                }
                break;
            case SHOW_HIDE_COLUMN:
                // This title is a fixed English string, while the other titles come from string
                // resources.
                title.setText("Show or hide columns");
                break;
            default:
                title.setText("");
        }
    }

    /**
     * Writes the edited criteria to the report. Sort and group-by columns take the adapter's
     * arranged order, and a sort value of 1 maps to ascending while any other value maps to
     * descending.
     */
    private void setCriteriaChangesToZCCoulmns() {
        switch (actionType) {
            case SORT:
                zcReport.setSortByColumns(mAdapter.getArrangedZCColumns());
                for (int index = 0; index < zcReport.getSortByColumns().size(); index++) {
                    ZCColumn zcColumn = zcReport.getSortByColumns().get(index);
                    if(zcColumn.getSortValue() == 1) {
                        zcColumn.setSortOrderForSortByAscending(true);
                    } else {
                        zcColumn.setSortOrderForSortByAscending(false);
                    }
                }
                break;

            case GROUP_BY:
                zcReport.setGroupByColumns(mAdapter.getArrangedZCColumns());
                for (int index = 0; index < zcReport.getGroupByColumns().size(); index++) {
                    ZCColumn zcColumn = zcReport.getGroupByColumns().get(index);
                    if(zcColumn.getSortValue() == 1) {
                        zcColumn.setSortOrderForGroupByAscending(true);
                    } else {
                        zcColumn.setSortOrderForGroupByAscending(false);
                    }
                }
                break;

            case SEARCH:
                // Search conditions are applied and saved to history, and then the report's
                // temporary column list is emptied.
                ZCViewUtil.setSearchConditionToZCColumnsAndSaveHistory(zcColumns,zcReport,mContext);
                zcReport.getZcColumnsTemp().clear();
                break;
        }
    }

    private void clearCriteriaFromZCColumns() {
        switch (actionType) {
            case SORT:
                List<ZCColumn> sortByColumns = zcReport.getSortByColumns();
                for (int index = 0; index < sortByColumns.size(); index++) {
                    ZCColumn zcColumn = sortByColumns.get(index);
                    // Each column's sort value is reset before the list itself is cleared, so no
                    // column keeps a stale ascending or descending mark.
                    zcColumn.setSortValue(0);
                }
                zcReport.setSortByColumns(null);
                break;

            case GROUP_BY:
                List<ZCColumn> groupByColumns = zcReport.getGroupByColumns();
                for (int index = 0; index < groupByColumns.size(); index++) {
                    ZCColumn zcColumn = groupByColumns.get(index);
                    zcColumn.setSortValue(0);
                }
                zcReport.setGroupByColumns(null);
                break;

            case SEARCH:
                // Clearing a search resets conditions on every report column, not only on the
                // search columns listed here.
                List<ZCColumn> columns = zcReport.getColumns();
                for (int index =0 ; index < columns.size(); index++) {
                    ZCViewUtil.resetSearchCondition(columns.get(index));
                }
                break;

        }
    }

    @Override
    public void onFragmentResult(String tag, int resultCode, SparseArray<Object> args) {
        if ("SORT_OPTIONS_FRAGMENT".equals(tag)) {
            // Results without arguments, or without both the option string and the column, are
            // ignored.
            if(args == null) {
                return;
            }
            String sortOption = (String) args.get(1100);
            ZCColumn zcColumn = (ZCColumn) args.get(1101);
            if(sortOption == null || zcColumn == null) {
                return;
            }
            switch ( actionType ) {
                case SORT:
                case GROUP_BY:
                    // The option is compared, ignoring case, with the localized ascending and
                    // descending labels; any other option removes the column from the arranged
                    // criteria.
                    if( sortOption.equalsIgnoreCase(getString(R.string.recordlisting_label_ascending)) ){
                        zcColumn.setSortValue(1);
                        mAdapter.addToArrangedColumns(zcColumn);
                    } else if( sortOption.equalsIgnoreCase(getString(R.string.recordlisting_label_descending))) {
                        zcColumn.setSortValue(2);
                        mAdapter.addToArrangedColumns(zcColumn);
                    } else {
                        zcColumn.setSortValue(0);
                        mAdapter.removeFromArrangedColumns(zcColumn);
                    }
                    // Marks the button to stay enabled when the title bar is rebuilt, although the
                    // line after the refresh sets the current state from
                    // isSortOrGroupByCriteriaChanged.
                    this.isApplyTitleEnabled = true;
                    mAdapter.setZcColumns(zcColumns);
                    mAdapter.notifyDataSetChanged();
                    setEnableStateForPositiveBtn(mAdapter.isSortOrGroupByCriteriaChanged());
                    setTextForActionButton("Apply");
                    break;
                case SEARCH:
                    break;
            }
        } else if ("SEARCH_CONDITION_SELECT_FRAGMENT".equals(tag) || "SUBFIELD_SEARCH".equals(tag)) {
            // In the nested screen, a returning condition screen writes its conditions onto the
            // composite field, and this screen then pops itself and reports to the parent.
            if(isSubfieldSearch) {
                if(compositeField != null) {
                    ZCViewUtil.setSearchConditionFromColumns(zcColumns, compositeField.getSubColumns());
                }
                mReportActionsFragmentHelper.navigateToBack();
                if(fragmentResultListener != null){
                    fragmentResultListener.onFragmentResult(getTag(), 200, null);
                }
            } else {
                // On the top-level screen the list is refreshed for a result from the condition
                // screen or from a nested subfield screen.
                mAdapter.setZcColumns(zcColumns);
                mAdapter.notifyDataSetChanged();
                setTextForActionButton("Apply");
                if ( mAdapter != null && selectedSearchColumn != null && ( selectedSearchColumn.getCondition() != null || ZCViewUtil.isSubFieldsHasCondition(selectedSearchColumn) ) ) {
                    this.isApplyTitleEnabled = true;
                    // Scroll the edited column into view if it is not fully visible
                    int position = mAdapter.getAdapterPositionForZCColumn(selectedSearchColumn);
                   LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
                   int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                   int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                   // Scrolls only when the edited row is not fully visible, using a 2 dp offset
                   // for a found position and 0 otherwise.
                   if ( position < firstVisibleItemPosition || position > lastVisibleItemPosition ) {
                       linearLayoutManager.scrollToPositionWithOffset(position, position >= 0 ? ZCBaseUtil.dp2px(2,mContext) : 0);
                   }
                }
                // Stops before showing the walkthrough if the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The subfield walkthrough is considered only when the selected column's subfields
                // now carry conditions.
                if( ZCViewUtil.isSubFieldsHasCondition(selectedSearchColumn)) {
                    ZCViewUtil.showWalkThroughInfoForSubfieldSearchIfNeeded(mContext,mRecyclerView,selectedSearchColumn, mAdapter.getAdapterPositionForZCColumn(selectedSearchColumn), getTabletActionDialogFragment());
                }
            }
        }
    }
}
