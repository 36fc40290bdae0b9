/*
 * Connects the filter and sort screens to the spreadsheet model and the server. Each public method
 * looks up the workbook by rid through ZSheetContainerPreview and takes its active sheet and that
 * sheet's data filter. It then does one of three things: fetches applied filter data for the
 * column under the active cell, forwards filter or sort settings from an Intent to
 * GridActionPreview, or resets the stored filter data. A fetched response is stored on the data
 * filter before the listener is notified. A missing workbook surfaces as
 * WorkbookPreview.NullException and is only printed.
 */
package com.zoho.sheet.android.integration.editor.view.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParamConstructorPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.userAction.GridActionPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.textfield.ZSEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterUtilPreview {

    /**
     * The completion callback in getFilterData calls this directly with no null check, so it has
     * to be set before that response arrives.
     */
    OnFilterResponseReceived listener;

    public void setListener(OnFilterResponseReceived listener)
    {
        this.listener = listener;
    }

    /**
     * Fetches only when the top-left cell of the active range is a header of the sheet's filter;
     * otherwise nothing happens. The column sent is the active range's start column.
     */
    public void getFilterAppliedData(String rid)
    {
        try {
            SheetPreview activeSheet = ZSheetContainerPreview.getWorkbook(rid).getActiveSheet();
            RangePreview<SelectionPropsPreview> activeCellRange = activeSheet.getActiveInfo().getActiveCellRange();
            if (activeSheet.getDataFilter() != null && activeSheet
                    .getDataFilter()
                    .isFilterHeader(activeCellRange.getStartRow(), activeCellRange.getStartCol())) {
                getFilterData(activeSheet, activeSheet.getDataFilter().getFilteredRange(), activeCellRange.getStartCol(), rid);
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    public void getFilterData(final SheetPreview sheet, RangePreview range, int start, String rid)
    {
        JSONArray sheetArray = new JSONArray();
        sheetArray.put(sheet.getAssociatedName());
        RequestParamConstructorPreview requestParamConstructor = new RequestParamConstructorPreview(rid, sheetArray);

        // The list order fixes the request parameters. The third entry is the column's offset
        // inside the filtered range: with start 5 and a range starting at column 2, it is 3.
        List<String> params = Arrays.asList(String.valueOf(requestParamConstructor.getSheetList()), Integer.toString(start), Integer.toString(start - range.getStartCol()),  rid, sheet.getName());
        RequestParametersPreview requestParameters = new RequestParametersPreview(rid, 263, params);
        Request request = new OkHttpRequest(Request.MethodType.POST,requestParameters.getURL() , true, requestParameters.toMap());
        request.setListener(2, new Request.OnCompleteListener() {
            @Override
            public void onComplete(String response) throws JSONException {
                ZSLoggerPreview.LOGD("FilterUtil", "filter data response " +response);
                sheet.getDataFilter().setAppliedFilterData(response);
                listener.onResponse();
            }
        });
        // Failures are only printed and the listener is not called, so nothing waiting on
        // onResponse hears of them.
        request.setListener(9, new Request.ExceptionCallback() {
            @Override
            public void onException(Exception e) {
                e.printStackTrace();
            }
        });
        request.send();
    }

    /**
     * Replays the filter settings carried in the Intent extras over the whole filtered range.
     * Nothing happens if the intent is null or the sheet has no filtered range.
     */
    public void applyFilter(Intent intent, ViewControllerPreview viewController) {
        if(intent != null) {

            try {
                String rid = intent.getStringExtra("rid");
                String action = intent.getStringExtra("action");

                String filterType = null;
                if(intent.hasExtra("filtertype")) {
                    filterType = intent.getStringExtra("filtertype");
                }
                SheetPreview activeSheet = ZSheetContainerPreview.getWorkbook(rid).getActiveSheet();
                RangePreview<SelectionPropsPreview> activeCellRange = activeSheet.getActiveInfo().getActiveCellRange();

                if (activeSheet.getDataFilter() != null && activeSheet.getDataFilter().getFilteredRange() != null) {
                    // The active cell's column offset within the filtered range. For example,
                    // active column 7 with a range starting at column 4 gives 3.
                    int start = activeCellRange.getStartCol() - activeSheet.getDataFilter().getFilteredRange().getStartCol();
                    String filterValue1 = intent.getStringExtra("filterValue1");
                    String dataType = intent.getStringExtra("dataType");
                    String filterCondition1 = intent.getStringExtra("filterCondition1");
                    String filterOperator = intent.getStringExtra("filterOperator");
                    String filterCondition2 = intent.getStringExtra("filterCondition2");
                    String filterValue2 = intent.getStringExtra("filterValue2");

                    // Only non-empty values are URL-encoded as UTF-8; null or empty values pass
                    // through unchanged. If encoding throws, the exception is printed and any
                    // value not yet encoded stays raw.
                    try {
                        if(filterValue1 != null && !filterValue1.isEmpty()){
                            filterValue1 = URLEncoder.encode(filterValue1,"utf-8");
                        }
                        if(filterValue2 != null && !filterValue2.isEmpty()){
                            filterValue2 = URLEncoder.encode(filterValue2,"utf-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // Both branches send the same request, 261. "clear" also empties the stored
                    // applied filter data afterwards. Any other action value sends nothing.
                    if(action.equals("apply")) {
                        GridActionPreview.applyFilter(viewController, activeSheet.getAssociatedName(), start, dataType, filterValue1,
                                filterCondition1, filterValue2, filterCondition2, filterOperator, activeSheet.getDataFilter().getFilteredRange().getStartRow(), activeSheet.getDataFilter().getFilteredRange().getStartCol(),
                                activeSheet.getDataFilter().getFilteredRange().getEndRow(), activeSheet.getDataFilter().getFilteredRange().getEndCol(),
                                rid, activeSheet.getName(), 261, filterType);
                    }
                    else if(action.equals("clear"))
                    {
                        GridActionPreview.applyFilter(viewController, activeSheet.getAssociatedName(), start, dataType, filterValue1,
                                filterCondition1, filterValue2, filterCondition2, filterOperator, activeSheet.getDataFilter().getFilteredRange().getStartRow(), activeSheet.getDataFilter().getFilteredRange().getStartCol(),
                                activeSheet.getDataFilter().getFilteredRange().getEndRow(), activeSheet.getDataFilter().getFilteredRange().getEndCol(),
                                rid, activeSheet.getName(), 261, filterType);
                        // Sets an empty string here, whereas removeFilterData sets null.
                        activeSheet.getDataFilter().setAppliedFilterData("");

                    }

                }

            } catch (WorkbookPreview.NullException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sorts the whole filtered range by the active cell's column, in the direction given by the
     * sortType extra.
     */
    public void applySort(Intent intent, ViewControllerPreview viewController) {
        if(intent != null) {
            try {
                String rid = intent.getStringExtra("rid");
                String sortType = intent.getStringExtra("sortType");

                SheetPreview activeSheet = ZSheetContainerPreview.getWorkbook(rid).getActiveSheet();
                RangePreview<SelectionPropsPreview> activeCellRange = activeSheet.getActiveInfo().getActiveCellRange();

                if(activeSheet.getDataFilter() != null && activeSheet.getDataFilter().getFilteredRange() != null)
                {
                    int start = (activeCellRange.getStartCol()-activeSheet.getDataFilter().getFilteredRange().getStartCol());
                    JSONObject sortObject = new JSONObject();
                    JSONArray sortOrder = new JSONArray();
                    try {
                        // The sort order is a one-element JSON array holding the column offset
                        // under "f" and sortType under "s". For example, an offset of 2 gives
                        // [{"f":2,"s":sortType}].
                        sortObject.put("f",start);
                        sortObject.put("s",sortType);
                        sortOrder.put(sortObject);
                        String orderStr = sortOrder.toString();
                        // The number of columns in the active selection: columns 3 to 5 give 3. It
                        // is passed on as a string.
                        int clipboardWidth = (activeCellRange.getEndCol() - activeCellRange.getStartCol())+1;

                            GridActionPreview.sort(viewController, activeSheet.getName(), 60, activeSheet.getDataFilter().getFilteredRange().getStartRow(),
                                    activeSheet.getDataFilter().getFilteredRange().getStartCol(), activeSheet.getDataFilter().getFilteredRange().getEndRow(),
                                    activeSheet.getDataFilter().getFilteredRange().getEndCol(), orderStr, String.valueOf(clipboardWidth), false, true, false, activeSheet.getAssociatedName(),rid);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (WorkbookPreview.NullException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When on is true, asks for the keyboard for view with SHOW_IMPLICIT. When false, hides it
     * using view's window token.
     */
    public void showSoftKeyboard(Activity activity, ZSEditText view, boolean on)
    {
        if(on) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        else
        {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Clears the stored applied filter data by setting it to null, unlike the "clear" action,
     * which sets an empty string. No request is sent.
     */
    public void removeFilterData(String rid)
    {
        try {
            SheetPreview activeSheet = ZSheetContainerPreview.getWorkbook(rid).getActiveSheet();
            if(activeSheet.getDataFilter() != null && activeSheet.getDataFilter() != null){
                activeSheet.getDataFilter().setAppliedFilterData(null);
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fired after getFilterData has stored the server response on the sheet's filter.
     */
    public interface OnFilterResponseReceived{
        void onResponse();
    }
}
