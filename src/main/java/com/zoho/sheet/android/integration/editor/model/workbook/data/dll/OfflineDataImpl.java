/*
 * Serves cell content for one sheet straight from the engine workbook held by the client workbook.
 * getData fetches the engine workbook again on each call, finds the sheet by the stored ID, reads
 * the cell as a JSON array through ResponseUtils and wraps it in a CellContentImplPreview. As a
 * side effect, it hands any conditional styles applied to that cell to the client sheet given at
 * construction.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.data.dll;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.DataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineDataImpl implements DataPreview {
    /**
     * Engine workbook, taken from clientWorkbook at the start of every getData call rather than at
     * construction.
     */
    private Workbook workbook;
    private WorkbookPreview clientWorkbook;
    /**
     * Client-side sheet that receives the conditional styles found while reading cells.
     */
    private SheetPreview activesheet;
    /**
     * Name the engine sheet is looked up by through getSheetByAssociatedName.
     */
    private String sheetID;

    public OfflineDataImpl(WorkbookPreview clientWorkbook, SheetPreview sheet, String sheetID) {
        this.clientWorkbook = clientWorkbook;
        this.sheetID = sheetID;
        this.activesheet = sheet;
    }

    /**
     * Row must be in 0..65535 and column in 0..255; reads go to the engine on every call, and
     * nothing is cached here.
     */
    @Override
    public CellContentPreview getData(int row, int col) throws Exception {
        // Fetched each time, so reads follow whatever engine workbook the client holds at that
        // moment.
        this.workbook = clientWorkbook.getEngineWorkbook();
        // Out-of-range cells return null before any lookup, e.g. row 65536 or column 256.
        if (row < 0 || row >= 65536 || col < 0 || col >= 256) {
            return null;
        }
        Sheet activeSheet = this.workbook.getSheetByAssociatedName(this.sheetID);
        JSONArray cellData;
        // Positions read below: 0, 1, 2, 6 and 7 as required strings, 3, 5 and 8 as optional
        // strings, and 9 as a JSON object in string form.
        cellData = ResponseUtils.getCellData(this.workbook, activeSheet, col, activeSheet.getReadOnlyCell(row, col));
        // Called for its effect on activesheet; it returns nothing.
        getAppliedConditionalStyle(activeSheet, row, col);
        String hyperlink = null;
        String linkedRange = null;
        String linkedSheetId = null;
        // Optional fields stay null when absent; a JSON error here is only logged, so fields read
        // before it are kept and the required ones are still tried.
        try {
            if (!cellData.isNull(3)) {
                hyperlink = cellData.getString(3);
            }
            if (!cellData.isNull(5)) {
                linkedRange = cellData.getString(5);
            }
            if (!cellData.isNull(8)) {
                linkedSheetId = cellData.getString(8);
            }
        } catch (JSONException e) {
            ZSLoggerPreview.LOGD("OfflineDataImpl ", "Cell Content " + e);
        }
        try {
            // A failure reading any required field or parsing index 9 goes to the catch, which
            // returns a fixed placeholder content instead of throwing.
            JSONObject dateTimeObject = new JSONObject(cellData.getString(9));
            return new CellContentImplPreview(cellData.getString(0), cellData.getString(1),cellData.getString(2), hyperlink, linkedRange, cellData.getString(6), cellData.getString(7), linkedSheetId, dateTimeObject);
        } catch (JSONException e) {
            return new CellContentImplPreview("", "", "","m0", "", "", "", "", new JSONObject());
        }
    }

    //applied conditional style
    private void getAppliedConditionalStyle(Sheet activeSheet, int row, int col) throws Exception {
        // Null means no styles apply, and the client sheet is then left as it was.
        JSONArray appliedCondintionalStyles = ResponseUtils.getAppliedConditionalStyle(activeSheet, row, col);
        if (appliedCondintionalStyles != null) {
            activesheet.initAppliedConditionalStyles(appliedCondintionalStyles);
        }
    }

    @Override
    public boolean deleteRow(int row, int number) {
        return false;
    }

    @Override
    public boolean insertRow(int row, int number) {
        return false;
    }

    @Override
    public void deleteCol(int col, int number) {

    }

    @Override
    public void insertCol(int col, int number) {

    }

    @Override
    public void setData(int row, int col, JSONArray cell_data) throws Exception {

    }

    @Override
    public JSONArray getMissedFaultyRanged(int row, int col, int no_of_rows, int no_of_cols, int type) {
        return null;
    }

    @Override
    public int getRowRepeat(int row) {
        return 0;
    }

    @Override
    public int getColumnRepeat(int row, int col) {
        return 0;
    }

    @Override
    public boolean getMissedRangedStatus(int row, int col, int no_of_rows, int no_of_cols) {
        return false;
    }

    @Override
    public boolean isCellFaulty(int row, int col) {
        return false;
    }

    @Override
    public void setCellFaulty(int row, int column) {

    }

    @Override
    public void setRangeFaulty(int row, int column, int noOfRows, int noOfCols) {

    }
}
