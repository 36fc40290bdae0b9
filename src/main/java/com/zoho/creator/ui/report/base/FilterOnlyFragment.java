/*
 * Shows a report's filters as a checkable list and writes the user's choice back to the report.
 * onCreateView picks the report, from the global current view or, in layout type 1, from the
 * attached ReportActionsFragmentHelper. It then loads a working filter list and labels the action
 * button Clear when some value is already selected; toggling an item switches the button to Apply.
 * Applying takes two steps: callSuccessMethod stores the checked values as the report's temporary
 * filters, then onSuccessClick copies them into the live filters by index.
 * setReportActionsFragmentHelper must run before onCreateView for the helper path to be taken.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.report.ZCFilter;
import com.zoho.creator.framework.model.components.report.ZCFilterValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ReportActionsFragmentHelper;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi"})
public class FilterOnlyFragment extends Fragment implements ReportActionsFragmentHelper.TitleBarListener {
    // Kept so callSuccessMethod can find the list view and its adapter after creation.
    private View fragmentView;
    private ReportActionsFragmentHelper mReportActionsFragmentHelper;

    // Working list shown in the list view; it starts empty and is replaced only when a helper is
    // set.
    private List<ZCFilter> zcFilters;
    private FilterArrayAdapter filterAdap;
    private ZCReport zcReport;
    // True when some filter value was already selected at creation; it keeps the Apply button
    // enabled even when nothing is checked.
    private Boolean conditionExist;
    // Set on the first item toggle; a tap on the done view applies only after this.
    private Boolean isApplyEnabled;
    private ZCCustomTextView cancelTextView, doneTextView;
    private RelativeLayout cancelLayout;

    public FilterOnlyFragment() {
        // Required empty public constructor
        zcFilters = new ArrayList<ZCFilter>();
        isApplyEnabled = conditionExist = false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the util restarts the app from the splash screen, creation stops here.
        boolean result = ZCBaseUtil.startAppFromSplashIfAppKilled(getActivity());
        if(result) {
            return;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreate(savedInstanceState);
        fragmentView = inflater.inflate(R.layout.activity_filter_records, container, false);
        fragmentView.findViewById(R.id.toolBar).setVisibility(View.GONE);

        // The global current view is the default; in layout type 1 with a helper, the helper's
        // view replaces it.
        zcReport = (ZCReport) ZOHOCreator.INSTANCE.getCurrentView();
        if (ZCTheme.INSTANCE.getLayoutType() == 1) {
            if (mReportActionsFragmentHelper != null) {
                zcReport = (ZCReport) mReportActionsFragmentHelper.getZCView();
                if (zcReport == null) {
                    // No view is built when the helper has no report to show.
                    return null;
                }
                // This labels the button Apply first; a Clear label set further down can overwrite
                // it.
                updateTitleBar();
                doneTextView = mReportActionsFragmentHelper.getPositiveBtnTextview();
                cancelTextView = mReportActionsFragmentHelper.getBackOrCancelTextview();
            }
        }

        // When the layout type is not 1 or no helper is set, nothing here assigns these views, so
        // they may still be null and are skipped.
        if (doneTextView != null) {
            doneTextView.setIsFixedFontSize(true);
        }
        if (cancelTextView != null) {
            cancelTextView.setIsFixedFontSize(true);
        }
        if (zcReport == null) {
            getActivity().finish();
        } else {

            LayoutInflater mInflater = LayoutInflater.from(getActivity());
            mInflater.inflate(R.layout.actionbar_layout_reportslisting, null);
            // to get copied filter to handle cancel operation
            if (mReportActionsFragmentHelper != null) {
                // Temporary filters left by an earlier apply are reused; otherwise the report's
                // copied list is edited, so the live filters stay untouched until a commit.
                zcFilters = zcReport.getZcFiltersTemp();
                if (zcFilters.size() == 0) {
                    zcFilters = zcReport.getCopiedFiltersList();
                }
            }

            // The break leaves only the inner loop, but one selected value in any filter is
            // enough. For example, filter A with none selected and filter B with its second value
            // selected gives conditionExist true.
            for (ZCFilter zcFilter : zcFilters) {
                List<ZCFilterValue> zcFilterValuesList = zcFilter.getValues();

                for (ZCFilterValue zcFilterValue : zcFilterValuesList) {
                    if (zcFilterValue.isSelected()) {
                        conditionExist = true;
                        break;
                    }
                }

            }

            // With a prior selection the button starts as Clear, so pressing it without changes
            // removes every selection.
            if (conditionExist) {
                setTextForActionButton("Clear");
                if (doneTextView != null) {
                    doneTextView.setAlpha(1f);
                }
            }

            filterAdap = new FilterArrayAdapter(getActivity(), zcFilters);
            ListView lv = (ListView) fragmentView.findViewById(R.id.filterlistview);
            lv.setAdapter(filterAdap);
            if (ZCTheme.INSTANCE.getLayoutType() == 1) {
                lv.setDivider(null);
            }
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Each tap flips that row's check and re-evaluates the button label and enabled
                // state.
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    filterAdap.toggleChecked(position);
                    changeDoneAndCancelTextView();
                }

            });

        }

        if(mReportActionsFragmentHelper == null){
            doneTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if ("Apply".equals(doneTextView.getTag())) {
                        if(isApplyEnabled) {
                            callSuccessMethod();
                        }
                    } else {
                        callCancelMethod();
                    }
                }
            });

            cancelLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();

                }
            });
        }else {
            // With a helper and no prior selection, Apply stays dimmed and disabled until
            // something is checked.
            if(!conditionExist) {
                setEnableStateForApplyBtn(false);
            }
        }
        return fragmentView;
    }

    // Only "Apply" and "Clear" are handled; any other label is ignored. The tag gets the same
    // literal, which the click handlers compare against.
    private void setTextForActionButton(String label) {
        if(doneTextView == null) {
            return;
        }
        if("Apply".equals(label)) {
            ZCBaseUtil.setTextAllCaps(doneTextView, getResources().getString(R.string.searchfilterhistory_label_apply), true);
            doneTextView.setTag("Apply");
        } else if("Clear".equals(label)) {
            ZCBaseUtil.setTextAllCaps(doneTextView, getResources().getString(R.string.ui_label_clear), true);
            doneTextView.setTag("Clear");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.filter_records, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Home acts like back, and the option item commits and finishes with RESULT_OK.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        if (id == R.id.menu_option) {
            callSuccessMethod();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            return true;

        }
        if (id == R.id.menu_cancel) {
            callCancelMethod();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void callCancelMethod() {

    }

    // Every value is first deselected, then only the adapter's checked values are marked.
    // Reversing the passes would wipe the new choice. For example, a value selected earlier that
    // the user unchecked is reset to false and not set again. Only the temporary list is updated
    // here; onSuccessClick moves it into the live filters.
    public void callSuccessMethod() {
        for (int i = 0; i < zcFilters.size(); i++) {
            ZCFilter zcFilter = zcFilters.get(i);
            List<ZCFilterValue> zcFilterValues = zcFilter.getValues();
            for (int j = 0; j < zcFilterValues.size(); j++) {
                ZCFilterValue zcFilterValue = zcFilterValues.get(j);
                zcFilterValue.setSelected(false);
            }
        }

        ListView lv = (ListView) fragmentView.findViewById(R.id.filterlistview);

        FilterArrayAdapter allItem = ((FilterArrayAdapter) lv.getAdapter());
        List<ZCFilterValue> selectedItems = allItem.getCheckedItems();

        for (int k = 0; k < selectedItems.size(); k++) {
            ZCFilterValue selectedItem = selectedItems.get(k);
            selectedItem.setSelected(true);

        }
        //temporarily stored
        zcReport.setZcFiltersTemp(zcFilters);

    }

    // Any toggle switches the label to Apply. With a helper, the button stays enabled if a
    // selection existed at creation or at least one row is checked. For example, with no prior
    // selection, checking and then unchecking a row leaves zero checked, so Apply is disabled.
    private void changeDoneAndCancelTextView() {
        isApplyEnabled = true;
        if (doneTextView != null) {
            doneTextView.setAlpha(1f);
        }
        setTextForActionButton("Apply");
        if(mReportActionsFragmentHelper == null) {
            ZCBaseUtil.setTextAllCaps(cancelTextView, getString(R.string.ui_label_cancel), true);
        } else {
            setEnableStateForApplyBtn(canEnableApplyBtn());
        }
    }

    // Called when the fragment becomes visible
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void updateTitleBar() {
        // Takes the helper's positive button as the done view, labels it Apply and shows it; the
        // back view gets the close icon text and the title reads Filter.
        if(mReportActionsFragmentHelper==null) {
            return;
        }
        if (mReportActionsFragmentHelper.getPositiveBtnTextview() != null) {
            doneTextView = mReportActionsFragmentHelper.getPositiveBtnTextview();
            setTextForActionButton("Apply");
            mReportActionsFragmentHelper.getPositiveBtnTextview().setVisibility(View.VISIBLE);
        }
        if (mReportActionsFragmentHelper.getBackOrCancelTextview() != null) {
            mReportActionsFragmentHelper.getBackOrCancelTextview().setText(getString(R.string.icon_close));
        }
        if (mReportActionsFragmentHelper.getTitleTextView() != null) {
            mReportActionsFragmentHelper.getTitleTextView().setText(getString(R.string.recordlisting_label_filter));
        }
    }

    @Override
    public void onNegativeBtnPressed() {

    }

    @Override
    public int onPositiveBtnPressed() {
        // Returns 200 after applying and committing, and 201 after clearing; clearing also calls
        // finishAction(200) on the helper.
        if ("Apply".equals(doneTextView.getTag())) {
            callSuccessMethod();
            onSuccessClick();
            return 200;
        } else {
            clearSelectedFilters();
            return 201;
        }
    }

    public void onSuccessClick() {
        zcReport.getColumns();
        zcReport.getZcColumnsTemp();

        // The temporary filters are read by the live filters' positions. They must hold at least
        // as many filters, and at each filter as many values, or the get calls throw. When the
        // temporary list is empty, the live selection is left as is.
        List<ZCFilter> compareFilters = zcReport.getZcFiltersTemp();
        List<ZCFilter> cronecomparefilters = zcReport.getFilters();

        if (compareFilters.size() > 0) {
            for (int i = 0; i < cronecomparefilters.size(); i++) {
                ZCFilter zcFilter = cronecomparefilters.get(i);
                List<ZCFilterValue> zcFilterValues = zcFilter.getValues();
                for (int j = 0; j < zcFilterValues.size(); j++) {
                    List<ZCFilterValue> zcFilterValues1 = compareFilters.get(i).getValues();
                    // Copies the flag for the value at the same index, so both lists must keep the
                    // same order.
                    if (zcFilterValues1.get(j).isSelected()) {
                        zcFilterValues.get(j).setSelected(true);
                    } else {
                        zcFilterValues.get(j).setSelected(false);
                    }

                }
            }

        }

        // Emptying the temporary list makes the next opening fall back to the copied list.
        zcReport.getZcFiltersTemp().clear();
    }

    public void setReportActionsFragmentHelper(ReportActionsFragmentHelper reportActionsFragmentHelper) {
        this.mReportActionsFragmentHelper = reportActionsFragmentHelper;
    }
    public void clearSelectedFilters() {
        zcReport.getCopiedColumnsList();

        // Every value of every live filter is deselected, whatever the working list holds.
        List<ZCFilter> cronecomparefilters = zcReport.getFilters();

        for (int i = 0; i < cronecomparefilters.size(); i++) {
            ZCFilter zcFilter = cronecomparefilters.get(i);
            List<ZCFilterValue> zcFilterValues = zcFilter.getValues();
            for (int j = 0; j < zcFilterValues.size(); j++) {
                ZCFilterValue zcFilterValue1 = zcFilterValues.get(j);
                zcFilterValue1.setSelected(false);
            }
        }

        zcReport.getZcFiltersTemp().clear();
        if(mReportActionsFragmentHelper!=null){
            mReportActionsFragmentHelper.finishAction(200);
        }
    }

    // A disabled button is dimmed to 40% opacity and stops taking clicks; an enabled one is fully
    // opaque.
    private void setEnableStateForApplyBtn(boolean status) {
        if(doneTextView == null) {
            return;
        }
        if(status) {
            doneTextView.setAlpha(1f);
            doneTextView.setEnabled(true);
        } else {
            doneTextView.setAlpha(0.4f);
            doneTextView.setEnabled(false);
        }
    }

    private boolean canEnableApplyBtn() {
        // Short-circuits on conditionExist, so the adapter is queried only when no value was
        // selected at creation.
        return conditionExist || filterAdap.getCheckedItems().size() > 0;
    }
}
