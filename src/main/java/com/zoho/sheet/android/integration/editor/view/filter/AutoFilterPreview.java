/*
 * Builds the value-and-colour picker for an auto filter on the active sheet's selected column, and
 * returns the user's choice to the hosting activity as a result. The constructor inflates the
 * layout, loads entries for the chosen tab and binds a list adapter. Tab 0 holds cell values, tab
 * 1 background colours and tab 2 font colours. Entries come either from the sheet's own cells or
 * from the JSON of a filter already applied. The entry list, the checked list and the select-all
 * box are shared by the adapter, the select-all listener and the apply button, so they must be
 * changed in place. Apply turns the checked entries into a JSON array, sends it in an intent and
 * finishes the activity. Clear sends empty values the same way.
 */
package com.zoho.sheet.android.integration.editor.view.filter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.ContentDispatcherPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.utils.PopupWindowUtilPreview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the search listener so the search view can ask for a list refresh through
 * dataChangedListener.
 */
public class AutoFilterPreview implements DisplayFilterOptionsPreview.SearchDataListener {
    FilterDataAdapterPreview adapter;
    /**
     * Entries for the current tab. The same instance is handed to the adapter and the select-all
     * listener, so later updates use clear and addAll rather than reassigning it.
     */
    ArrayList<FilterDataPreview> filterData;
    Activity context;
    String rid;
    /**
     * -1 means no tab was given; setCellData turns it into 0. The code handles 0, 1 and 2.
     */
    int selectedFragment=-1;
    CheckBox selectAll;
    /**
     * Entries currently checked, shared with the adapter. Select-all adds to it without
     * duplicates, and apply and tab switching empty it.
     */
    ArrayList<FilterDataPreview> checkedFilterData;
    FilterUtilPreview filterUtil;
    View rootView;
    /**
     * Set by dispatchCellType or by the "dT" key of stored filter JSON, and sent with apply. It
     * stays null if neither path runs.
     */
    String dataType;
    String filterValue1;
    /**
     * Apply always sends this condition and the operator below alongside the list of values.
     */
    String filterCondition1 = "eq";
    String filterOperator = "OR"; //By default

    /**
     * rootView must be inflated and selectAll found before setCellData runs, because it looks up
     * the list view and installs the select-all listener.
     */
    public AutoFilterPreview(int currentFragment, String rid, Activity context, View windowView) {
        this.context = context;
        this.rid=rid;
        selectedFragment = currentFragment;
        checkedFilterData = new ArrayList<>();
        filterUtil = new FilterUtilPreview();
        // Not attached here; the caller gets the view through getFilterView and places it.
        rootView = LayoutInflater.from(context).inflate(R.layout.zs_filter_data_list, (ViewGroup) windowView, false);
        selectAll = rootView.findViewById(R.id.select_all_filter_item_check_box);
        rootView.findViewById(R.id.neutral_check_container);
        ImageView neutralCheckOn=rootView.findViewById(R.id.neutral_check_on);
        // Tapping the whole row flips the checkbox, which fires the checked-change listener
        // installed by setSelectAllListener.
        rootView.findViewById(R.id.select_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll.setChecked(!selectAll.isChecked());
            }
        });


        setCellData();
        setApplyFilterListener();
    }

    /**
     * Rebuilds the list for the current tab from stored filter JSON. The "cD", "ccs" or "tcs"
     * array supplies the entries. Checks come from "selectedItemIndexes" only when "aft" names
     * this tab's type; otherwise every entry is unchecked. For example, aft "fbv" with cD
     * ["a","b"] and indexes [1,0] on tab 0 gives a checked and b unchecked.
     */
    private void updateViewWithFilteredData(String appliedFilterData) {
        try {
            JSONObject filterDataObj = new JSONObject(appliedFilterData);
            JSONArray cellDataArray = filterDataObj.has("cD") ? filterDataObj.getJSONArray("cD") : null;
            JSONArray backgroundColorArray = filterDataObj.has("ccs") ? filterDataObj.getJSONArray("ccs") : null;
            JSONArray fontColorArray = filterDataObj.has("tcs") ? filterDataObj.getJSONArray("tcs") : null;
            String filterType = filterDataObj.has("aft") ? filterDataObj.getString("aft") : null;
            JSONArray selectedItemIndexArray = filterDataObj.has("selectedItemIndexes") ? filterDataObj.getJSONArray("selectedItemIndexes") : null;
            switch (selectedFragment) {
                case 0:
                    filterData.clear();
                    // Declared once for the whole switch, so cases 1 and 2 only reassign it.
                    boolean ischecked = false;
                    for (int i = 0; cellDataArray != null && i < cellDataArray.length(); i++) {
                        if (filterType != null && filterType.equals("fbv")) {
                            ischecked = selectedItemIndexArray.getInt(i) == 1 ? true : false;
                        }

                        filterData.add(i, new FilterDataPreview(cellDataArray.get(i).toString(), ischecked));
                    }
                    break;
                case 1:
                    filterData.clear();
                    ischecked = false;
                    for (int i = 0; backgroundColorArray != null && i < backgroundColorArray.length(); i++) {
                        if (filterType != null && filterType.equals("fbcc")) {
                            ischecked = selectedItemIndexArray.getInt(i) == 1 ? true : false;
                        }
                        // A blank background colour is shown as "#ffffff", which apply turns back
                        // into "bycellcolor()".
                        if (backgroundColorArray.get(i).toString().equals("")) {
                            filterData.add(i, new FilterDataPreview("#ffffff", ischecked));
                            continue;
                        }
                        filterData.add(new FilterDataPreview(backgroundColorArray.get(i).toString(), ischecked));
                    }
                    break;
                case 2:
                    filterData.clear();
                    ischecked = false;
                    for (int i = 0; fontColorArray != null && i < fontColorArray.length(); i++) {
                        if (filterType != null && filterType.equals("fbtc")) {
                            ischecked = selectedItemIndexArray.getInt(i) == 1 ? true : false;
                        }
                        // A blank font colour is shown as "#000000", which apply turns back into
                        // "byfontcolor()".
                        if (fontColorArray.get(i).toString().equals("")) {
                            filterData.add(i, new FilterDataPreview("#000000", ischecked));
                        } else {
                            filterData.add(i, new FilterDataPreview(fontColorArray.get(i).toString(), ischecked));
                        }
                    }
                    break;
            }
            // A stored "dT" overrides any dataType already set.
            if (filterDataObj.has("dT")) {
                dataType = filterDataObj.getString("dT");
            }
            // When "aft" matches the current tab, select-all is hidden and the neutral check
            // container is shown. With "fc", or a type belonging to another tab, the layout is
            // left unchanged.
            if (filterType != null && !filterType.equals("fc")) {
                switch (filterType) {
                    case "fbv":
                        if (selectedFragment == 0) {
                            selectAll.setVisibility(View.GONE);
                            rootView.findViewById(R.id.neutral_check_container).setVisibility(View.VISIBLE);
                        }
                        break;
                    case "fbtc":
                        if (selectedFragment == 2) {
                            selectAll.setVisibility(View.GONE);
                            rootView.findViewById(R.id.neutral_check_container).setVisibility(View.VISIBLE);
                        }
                        break;
                    case "fbcc":
                        if (selectedFragment == 1) {
                            selectAll.setVisibility(View.GONE);
                            rootView.findViewById(R.id.neutral_check_container).setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the list keeps whatever was added before the
            // failure.
            e.printStackTrace();
        }
    }


    /**
     * Creates a fresh entry list, fills it through getFilterData and builds the adapter. Tab 0
     * uses the text item layout and tabs 1 and 2 the colour item layout. It then rewires
     * select-all to the new list and binds it to the list view.
     */
    public void setCellData(){
        filterData = new ArrayList<>();
        ListView filterView = rootView.findViewById(R.id.filter_data_list_view);
        if(selectedFragment==-1){
            selectedFragment=0;
        }
        switch (selectedFragment) {
            case 0:
                filterData.clear();
                getFilterData(0);
                adapter = new FilterDataAdapterPreview(context, R.layout.zs_filter_data_list_item, filterData,rootView,checkedFilterData);
                setSelectAllListener(rootView, filterData, adapter);

                break;
            case 1:
                filterData.clear();
                getFilterData(1);
                adapter = new FilterDataAdapterPreview(context, R.layout.zs_color_filter_data_list_item, filterData,rootView,checkedFilterData);
                setSelectAllListener(rootView, filterData, adapter);

                break;
            case 2:
                filterData.clear();
                getFilterData(2);
                adapter = new FilterDataAdapterPreview(context, R.layout.zs_color_filter_data_list_item, filterData,rootView,checkedFilterData);
                setSelectAllListener(rootView, filterData, adapter);

                break;
        }
        filterView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the active sheet's data filter. With no filter applied and the cells fully loaded,
     * entries are read from the sheet. Otherwise, if applied-filter JSON is stored, the list is
     * rebuilt from it. With no data filter or no filtered range, the list stays empty.
     */
    public void getFilterData(final int selection) {
        try {
            SheetPreview sheet = ZSheetContainerPreview.getWorkbook(rid).getActiveSheet();
            ContentDispatcherPreview contentDispatcher = new ContentDispatcherPreview(rid, sheet.getAssociatedName());
            RangePreview<SelectionPropsPreview> activeRange = sheet.getActiveInfo().getActiveCellRange();
            List<String> filterData = new ArrayList<>();
            if (sheet.getDataFilter() != null && sheet.getDataFilter().getFilteredRange() != null) {
                // Rows come from the filter's range but columns from the active selection.
                boolean hasFullData = contentDispatcher.hasFullData(sheet.getDataFilter().getFilteredRange().getStartRow(), activeRange.getStartCol(),
                        sheet.getDataFilter().getFilteredRange().getEndRow(), activeRange.getEndCol());
                if (!sheet.getDataFilter().hasFilterApplied() && hasFullData) {
                    // Only the active range's start column is read for type and values.
                    dataType = contentDispatcher.dispatchCellType(sheet.getDataFilter().getFilteredRange(), activeRange.getStartCol());
                    switch (selection) {
                        case 0: //CellData
                            filterData.addAll(contentDispatcher.dispatchCellData(sheet.getDataFilter().getFilteredRange(), activeRange.getStartCol()));
                            break;
                        case 1: //BackgroundColor
                            filterData.addAll(contentDispatcher.dispatchBackGroundColor(sheet.getDataFilter().getFilteredRange(), activeRange.getStartCol()));
                            break;
                        case 2: //FontColor
                            filterData.addAll(contentDispatcher.dispatchTextColor(sheet.getDataFilter().getFilteredRange(), activeRange.getStartCol()));
                            break;
                    }
                    if (selection == 0) {
                        for (int j = 0; j < filterData.size(); j++) {
                            this.filterData.add(j, new FilterDataPreview(filterData.get(j), false));
                        }
                    }
                    // Colour tabs place a default entry first and shift the dispatched colours by
                    // one. For example, ["#ff0000","#00ff00"] becomes
                    // ["#ffffff","#ff0000","#00ff00"], with i always j-1.
                    if (selection == 1) {
                        this.filterData.add(0, new FilterDataPreview("#ffffff", false));
                        for (int i = 0, j = 1; j <= filterData.size(); i++, j++) {
                            this.filterData.add(j, new FilterDataPreview(filterData.get(i), false));
                        }
                    }
                    if (selection == 2) {
                        this.filterData.add(0, new FilterDataPreview("#000000", false));
                        for (int i = 0, j = 1; j <= filterData.size(); i++, j++) {
                            this.filterData.add(j, new FilterDataPreview(filterData.get(i), false));
                        }
                    }
                } else if (sheet.getDataFilter().getAppliedFilterData() != null && !sheet.getDataFilter().getAppliedFilterData().isEmpty()) {
                    updateViewWithFilteredData(sheet.getDataFilter().getAppliedFilterData());
                }
            }
            // The refresh is posted to the UI thread. During construction the adapter is not built
            // yet, so this is skipped and setCellData notifies once it binds.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (WorkbookPreview.NullException e) {
            // If the workbook lookup or sheet access throws, the error is logged and the list
            // keeps what was built so far.
            e.printStackTrace();
        }
    }


    /**
     * Replaces any earlier listener on the single select-all box. Checking marks every entry and
     * adds missing ones to the checked list. Unchecking clears every mark and removes those
     * entries from it.
     */
    public void setSelectAllListener(View rootView, final ArrayList<FilterDataPreview> filterData, final FilterDataAdapterPreview adapter) {
        selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < filterData.size(); i++) {
                        filterData.get(i).setChecked(true);
                        if (!checkedFilterData.contains(filterData.get(i))) {
                            checkedFilterData.add(filterData.get(i));
                        }
                    }
                } else {

                    for (int i = 0; i < filterData.size(); i++) {
                        filterData.get(i).setChecked(false);
                        checkedFilterData.remove(filterData.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setApplyFilterListener(){
        Button applyFilterButton=rootView.findViewById(R.id.apply_filter);
        final Button clearFilterButton=rootView.findViewById(R.id.clear_filter);
        applyFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Apply filter of the corresponding tab position;
                JSONArray dataArray = new JSONArray();
                // Collects only checked entries, in list order, formatted for the current tab.
                switch(selectedFragment){
                    case 0:
                        for(int i=0;i<filterData.size();i++){
                            if(filterData.get(i).isChecked()){
                                if(filterData.get(i).getCellData().equals("")){
                                    dataArray.put("");
                                }else{
                                    // Blank values are sent as "", and others are trimmed before
                                    // sending.
                                    dataArray.put(filterData.get(i).getCellData().trim());
                                }
                            }
                        }
                        // When every item is checked, the blank value is added too unless it is already present.
                        if(!containsBlank(dataArray) && dataArray.length()==filterData.size()) {
                            // For example, three entries all checked with none blank give four
                            // values, the last one "".
                            dataArray.put("");
                        }
                        break;

                    case 1:
                        for(int i=0;i<filterData.size();i++){
                            if(filterData.get(i).isChecked()){
                                // The default white entry becomes "bycellcolor()" and others are
                                // wrapped, so "#ff0000" becomes "bycellcolor(#ff0000)".
                                if(filterData.get(i).getCellData().equals("#ffffff")){
                                    dataArray.put("bycellcolor()");
                                } else{
                                    dataArray.put("bycellcolor("+ filterData.get(i).getCellData()+")");
                                }
                            }
                        }
                        break;

                    case 2:
                        for(int i=0;i<filterData.size();i++){
                            if(filterData.get(i).isChecked()){
                                // Font colours follow the same pattern with "byfontcolor", black
                                // being the default entry.
                                if(filterData.get(i).getCellData().equals("#000000")){
                                    dataArray.put("byfontcolor()");
                                }else{
                                    dataArray.put("byfontcolor("+filterData.get(i).getCellData()+")");
                                }
                            }
                        }
                        break;
                }
                // More than 300 values are refused with a dialog. Checks stay as they are so the
                // user can narrow the choice.
                if(dataArray.length()>300){
                    AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(AutoFilterPreview.this.context);
                    alertDialogBuilder.setMessage(R.string.max_items_in_auto_filter);
                    alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    final AlertDialog noPermissionDialog=alertDialogBuilder.create();
                    noPermissionDialog.show();
                    PopupWindowUtilPreview.setAlertWidth(noPermissionDialog,AutoFilterPreview.this.context);
                } else {
                    // Before returning, the checked list is emptied and the stored filter data for
                    // this rid is removed.
                    clearCheckedFilterData();
                    filterUtil.removeFilterData(rid);
                    filterValue1 = dataArray.toString();
                    if (dataArray.length()>0) {
                        Intent filterIntent = new Intent();
                        filterIntent.putExtra("filterValue1", filterValue1);
                        filterIntent.putExtra("dataType", dataType);
                        filterIntent.putExtra("filterCondition1", filterCondition1);
                        filterIntent.putExtra("filterOperator", filterOperator);
                        filterIntent.putExtra("action", "apply");
                        filterIntent.putExtra("rid", rid);
                        // The apply extras go back to the caller under result code 261, and the
                        // activity closes.
                        context.setResult(261, filterIntent);
                        context.finish();

                    } else {
                        // With nothing checked, apply acts as clear by triggering the clear
                        // button's handler.
                        clearFilterButton.performClick();
                    }
                }
            }
        });
        clearFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear sends empty values for every filter field with action "clear" under the
                // same result code.
                filterUtil.removeFilterData(rid);
                Intent filterIntent=new Intent();
                filterIntent.putExtra("rid", rid);
                filterIntent.putExtra("filterValue1", "");
                filterIntent.putExtra("filterValue2", "");
                filterIntent.putExtra("dataType", "");
                filterIntent.putExtra("filterCondition1", "");
                filterIntent.putExtra("filterCondition2", "");
                filterIntent.putExtra("filterOperator", "");
                filterIntent.putExtra("action","clear");
                filterIntent.putExtra("filtertype","268");
                context.setResult(261, filterIntent);
                context.finish();
            }
        });
    }

    /**
     * opt returns without throwing for any index, and comparing against "" means null or
     * non-string items never count as blank.
     */
    private static boolean containsBlank(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            if ("".equals(array.opt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Safe to call before setCellData has built an adapter.
     */
    public void notifyAdapter(){
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dataChangedListener() {
        if(adapter!=null){
            adapter.notifyDataSetChanged();

        }
    }

    public ArrayList<FilterDataPreview> getFilterDataList(){
        // Returns the live list, so callers that change it change what the adapter shows.
        return filterData;
    }

    public void onSaveInstanceState(Bundle outState){
        // Saved with the tab index so a restore can tell whether the lists belong to the same tab.
        outState.putParcelableArrayList("FilterDataList",filterData);
        outState.putParcelableArrayList("CHECKED_DATA",checkedFilterData);
        outState.putInt("SelectedFragment",selectedFragment);
        notifyAdapter();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState){
        ArrayList<FilterDataPreview> data=savedInstanceState.getParcelableArrayList("FilterDataList");
        // Restores only when the saved tab matches. Contents are copied into the existing lists so
        // the adapter and listeners keep their references.
        if(data!=null && selectedFragment==savedInstanceState.getInt("SelectedFragment")) {
            filterData.clear();
            filterData.addAll(savedInstanceState.getParcelableArrayList("FilterDataList"));
            checkedFilterData.clear();
            checkedFilterData.addAll(savedInstanceState.getParcelableArrayList("CHECKED_DATA"));
            notifyAdapter();
        }
    }

    public View getFilterView(){
        return rootView;
    }

    public ArrayList<FilterDataPreview> getCheckedFilterData(){
        return checkedFilterData;
    }

    public void clearCheckedFilterData(){
        checkedFilterData.clear();
    }

    /**
     * Used when moving between tabs. It unchecks every entry, redraws the list and empties the
     * checked list, so no choice carries over to another tab.
     */
    public void updateUiOnTabSwitch() {
        for(int i=0;i<filterData.size();i++){
            filterData.get(i).setChecked(false);
        }
        notifyAdapter();
        clearCheckedFilterData();
    }
}
