/*
 * Runs a copy action against the server and, on reply, puts the copied range on the Android
 * clipboard. The clip carries the server's HTML, with a tab-separated plain-text version built
 * from the local sheet model. The constructor does all the work: it builds the request values,
 * wraps them in a POST request, attaches a completion listener and an exception listener, and
 * sends the request unless the resource is offline. getPlainText reads cell display values from
 * the workbook, with the end row and column clamped to the sheet's used area.
 */
package com.zoho.sheet.android.integration.editor.userAction.actionObject;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParamConstructorPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CopyPreview {
    public CopyPreview(final ClipboardManager clipboardManager, int action, final String resourceId, String copiedSheetId,
                       final int originRow, final int originColumn, final int row, final int column, String extraInfo) {

        JSONArray sheetList = new JSONArray();
        sheetList.put(copiedSheetId);
        final RequestParamConstructorPreview requestParams = new RequestParamConstructorPreview(resourceId, sheetList);
        List<String> values = Arrays.asList(String.valueOf(requestParams.getSheetList())
                , String.valueOf(requestParams.getRangeList()), String.valueOf(requestParams.getActiveCell()), "false", "false", "", resourceId, extraInfo);
        RequestParametersPreview requestParameters = new RequestParametersPreview(resourceId, action,  values);
        Request request = new OkHttpRequest(Request.MethodType.POST, requestParameters.getURL(), true, requestParameters.toMap());
        // The anonymous listener below reads the sheet id through this final local.
        final String copiedTextSheetID = copiedSheetId;
        // The listener registered under type 2 parses the reply as JSON. It touches the clipboard
        // only when both nested keys are present, so any other reply leaves the clipboard
        // unchanged.
        request.setListener(2, new Request.OnCompleteListener() {

                @Override
                public void onComplete(String json) throws JSONException {
                    JSONObject response = new JSONObject(json);
                    // key 68 holds the response data, key 81 the copied range as HTML
                    if (response.has(Integer.toString(68))) {
                        if (response.getJSONObject(Integer.toString(68)).has(Integer.toString(81))) {
                            String htmlText = response.getJSONObject(Integer.toString(68)).getString(Integer.toString(81));
                            // The plain text is built at reply time, so it reflects the local
                            // sheet model when the response arrives, not when the copy was
                            // started.
                            ClipData clip = ClipData.newHtmlText("HTML Text", getPlainText(originRow, originColumn, row, column, copiedTextSheetID, resourceId), htmlText);

                            // The copy time is stored on the shared holder just before the clip is
                            // set, and only on this success path.
                            SpreadsheetHolderPreview.getInstance().setLastCopiedTime(System.currentTimeMillis());

                            clipboardManager.setPrimaryClip(clip);
                        }
                    }
                }
            }
        );
        // Failures are only printed; the clipboard is not touched.
        request.setListener(9, new Request.ExceptionCallback() {
            @Override
            public void onException(Exception exception) {
                exception.printStackTrace();
            }
        });

        // When the resource is offline the request is built with its listeners but never sent, so
        // neither listener runs.
        if(ZSheetContainerPreview.getIsOffline(resourceId))
            return;

        request.send();
    }

    /**
     * Walks the rectangle from the origin cell to the end cell row by row and appends each cell's
     * display value. A tab follows every value and a newline ends every row.
     */
    private String getPlainText(int originRow, int originColumn, int row, int column,String copiedSheetId,String r_id) {
        StringBuilder plainText = new StringBuilder();
        try {

            SheetPreview sheet = ZSheetContainerPreview.getWorkbook(r_id).getSheet(copiedSheetId);
            // The end row and end column are clamped to the used area, so empty trailing cells are
            // not emitted: an end row of 500 with a max used row of 40 reads rows originRow to 40.
            if(row > sheet.getMaxUsedRow()) {
                row = sheet.getMaxUsedRow();
            }
            if(column > sheet.getMaxUsedCol()) {
                column = sheet.getMaxUsedCol();
            }
            for (int i = originRow; i <= row; i++) {
                for (int j = originColumn; j <= column; j++) {
                    CellContentPreview cellContent = sheet.getCellContent(i, j);
                    // Cells whose display value is null add neither text nor a tab.
                    if (cellContent.getDisplayValue() != null) {
                        plainText.append(cellContent.getDisplayValue());
                        plainText.append("\t");
                    }
                }
                // Every row gets a newline, including a row with no values, so the row count of
                // the text matches the clamped range.
                plainText.append("\n");
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }

        return plainText.toString();

    }
}
