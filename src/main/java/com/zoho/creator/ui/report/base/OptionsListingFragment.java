/*
 * Shows a single-choice list for one report column inside the report actions flow: either the
 * three sort orders or the search operators allowed for the column, chosen by the "Options_state"
 * argument. The host passes in the column, the actions helper, an optional condition and a result
 * listener through setters before the view is created, and onCreateView then builds the list and
 * sets up the shared title bar. Picking a row that is not already checked marks it and sends the
 * choice to the listener with result code 200 in a SparseArray. On tablets it then steps back
 * through the helper.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.ZCCondition;
import com.zoho.creator.ui.base.ReportActionsFragmentHelper;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsListingFragment extends Fragment implements ReportActionsFragmentHelper.TitleBarListener {

    private View fragmentView;
    private Context mContext;
    private ListView mListview;
    private ReportActionsFragmentHelper.OnFragmentResultListener fragmentResultListener;
    private ZCColumn zcColumn;
    private ReportActionsFragmentHelper actionsFragmentHelper;
    /**
     * Stays 0 when no arguments are given; with any value other than 100 or 101 the list stays
     * empty, but the title bar is still set up.
     */
    private int state = 0;
    /**
     * Optional condition whose operator is preselected in the search list; when null, the column's
     * own condition is used.
     */
    private ZCCondition zcCondition;

    public OptionsListingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            state = getArguments().getInt("Options_state");
        }
        // 100 lists sort options, 101 lists search conditions; both need the helper and column
        if (state == 100 || state == 101) {
            // Returning null leaves the fragment without a view, so the column and helper setters
            // must run before the fragment is shown.
            if (actionsFragmentHelper == null || zcColumn == null) {
                return null;
            }
        }

        mContext = getContext();

        fragmentView = inflater.inflate(R.layout.list_options_fragment_layout, container, false);
        mListview = fragmentView.findViewById(R.id.listview);
        if (ZCViewUtil.IS_ABOVE_LOLLIPOP) {
            mListview.setSelector(ZCViewUtil.getSelectorDrawableForRecordListing(null));
        }
        ZCCustomTextView noOptionsttextview = fragmentView.findViewById(R.id.no_options_textview);
        buildListView();
        updateTitleBar();
        return fragmentView;
    }

    public void setZcColumn(ZCColumn column) {
        zcColumn = column;
    }

    public void setReportActionsFragmentHelper(ReportActionsFragmentHelper helper) {
        actionsFragmentHelper = helper;
    }

    private void buildListView() {
        if (state == 100) {
            // The adapter gets the current sort label so the matching row starts checked; both
            // methods use the same string resources, which is what lets the labels match.
            final AdapterForChooserList mChooserAdapter = new AdapterForChooserList(mContext, getSortOptions(), getSelectedSortOption(zcColumn));
            mListview.setAdapter(mChooserAdapter);
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the row that is already checked does nothing, so the same choice is
                    // never reported twice.
                    if (!mChooserAdapter.isChecked(position)) {
                        mChooserAdapter.toggleChecked(position);
                        if (fragmentResultListener != null) {
                            SparseArray sparseArray = new SparseArray();
                            // Key 1101 carries the column and key 1100 the chosen label, so the
                            // receiver knows both which column to sort and in which order.
                            sparseArray.put(1101, zcColumn);
                            sparseArray.put(1100, mChooserAdapter.getSelectedString());
                            fragmentResultListener.onFragmentResult(getTag(), 200, sparseArray);
                        }
                        if (actionsFragmentHelper != null) {
                            // Only on tablet layouts does this screen pop itself; on other
                            // layouts, navigation is left to the host.
                            if (actionsFragmentHelper.isTabletView()) {
                                if (actionsFragmentHelper.getBackOrCancelTextview() != null) {
                                    actionsFragmentHelper.navigateToBack();
                                }
                            }
                        }
                    }
                }
            });
        } else if (state == 101) {
            List<String> list = ZCViewUtil.getsearchConditionList(zcColumn, mContext);
            ZCFieldType zcFieldType = zcColumn.getSearchFieldType();
            ZCCondition condition;
            if (zcCondition == null) {
                condition = zcColumn.getCondition();
            } else {
                condition = zcCondition;
            }
            // The operator is turned into the same display text the list holds, so the row for the
            // current operator can be preselected.
            String s = ZCViewUtil.getSearchOperatorString(mContext, condition.getOperator(), zcFieldType);
            final MultiSearchConditionSelectAdapter mAdapter = new MultiSearchConditionSelectAdapter(mContext, list, s, true);
            mListview.setAdapter(mAdapter);
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!mAdapter.isValueSelected(position)) {
                        mAdapter.toggleChecked(position);
                        String selectedCondition = mAdapter.getCheckedItem();
                        if (fragmentResultListener != null) {
                            SparseArray sparseArray = new SparseArray();
                            // Only the chosen operator text is sent under 1100; unlike the sort
                            // case, no column is included.
                            sparseArray.put(1100, selectedCondition);
                            fragmentResultListener.onFragmentResult(getTag(), 200, sparseArray);
                        }
                        if (actionsFragmentHelper != null) {
                            if (actionsFragmentHelper.isTabletView()) {
                                if (actionsFragmentHelper.getBackOrCancelTextview() != null) {
                                    actionsFragmentHelper.navigateToBack();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The order ascending, descending, none fixes each label's row position in the list.
     */
    private List<String> getSortOptions() {
        List<String> list = new ArrayList<String>();
        list.add(mContext.getString(R.string.recordlisting_label_ascending));
        list.add(mContext.getString(R.string.recordlisting_label_descending));
        list.add(mContext.getString(R.string.ui_label_none));
        return list;
    }

    /**
     * Maps the column's sort value to a label: 1 gives ascending, 2 gives descending, and any
     * other value, such as 0, gives none.
     */
    private String getSelectedSortOption(ZCColumn column) {
        int value = column.getSortValue();
        switch (value) {
            case 1:
                return mContext.getString(R.string.recordlisting_label_ascending);
            case 2:
                return mContext.getString(R.string.recordlisting_label_descending);
            default:
                return mContext.getString(R.string.ui_label_none);
        }
    }

    public void setFragmentResultListener(ReportActionsFragmentHelper.OnFragmentResultListener listener) {
        fragmentResultListener = listener;
    }

    @Override
    public int onPositiveBtnPressed() {
        return -1;
    }

    @Override
    public void onNegativeBtnPressed() {

    }

    /**
     * The back control shows the back-arrow glyph, the positive button is hidden because a tap on
     * a row already commits the choice, and the title shows the column's display name. Each view
     * is null-checked because the helper may not provide all of them.
     */
    @Override
    public void updateTitleBar() {
        if (actionsFragmentHelper == null) {
            return;
        }
        if (actionsFragmentHelper.getBackOrCancelTextview() != null) {
            actionsFragmentHelper.getBackOrCancelTextview().setText(getString(R.string.icon_backarrow));
        }
        if (actionsFragmentHelper.getPositiveBtnTextview() != null) {
            actionsFragmentHelper.getPositiveBtnTextview().setVisibility(View.GONE);
        }
        if (actionsFragmentHelper.getTitleTextView() != null) {
            actionsFragmentHelper.getTitleTextView().setText(zcColumn.getDisplayName());
        }
    }

    /**
     * Takes effect only if called before the view is created, since buildListView reads it only
     * then.
     */
    public void setZCCondition(ZCCondition condition) {
        this.zcCondition = condition;
    }
}
