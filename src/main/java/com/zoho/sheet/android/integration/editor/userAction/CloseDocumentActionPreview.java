/*
 * Closes a document session. For an offline document it only removes the offline container.
 * Otherwise it posts the active sheet's view state to the server with code 904 and ignores the
 * reply. That state is the freeze panes, the active cell, a one-cell selection and a zero scroll
 * position.
 */
package com.zoho.sheet.android.integration.editor.userAction;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloseDocumentActionPreview {

    public void closeDocument(final String rid) throws Exception {
        // Reset before the offline check, so the counter is cleared on both paths, whether or not
        // a request is sent.
        SheetDetailsPreview.fetchDataCounter = 0;
        if(ZSheetContainerPreview.getIsOffline(rid)) {
            ZSheetContainerPreview.removeOfflineContainer();
        }
        else {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
            JSONObject sheetObj = new JSONObject();
            JSONObject obj = new JSONObject();

            SheetPreview activeSheet = workbook.getActiveSheet();

            obj.put("FreezedRow", activeSheet.getFreezeRows());
            obj.put("FreezedCol", activeSheet.getFreezeColumns());
            obj.put("activeRowIndex", activeSheet.getActiveInfo().getActiveRow());
            obj.put("activeColIndex", activeSheet.getActiveInfo().getActiveCol());

            JSONArray currRangeSelectionArray = new JSONArray();
            // The selection is collapsed onto the active cell: start and end both take the active
            // row and column, so an active cell at row 5, column 2 is sent as a range from 5,2 to
            // 5,2.
            JSONObject selectionObj = new JSONObject();
            selectionObj.put("startRow", activeSheet.getActiveInfo().getActiveRow());
            selectionObj.put("startCol", activeSheet.getActiveInfo().getActiveCol());
            selectionObj.put("endRow", activeSheet.getActiveInfo().getActiveRow());
            selectionObj.put("endCol", activeSheet.getActiveInfo().getActiveCol());
            currRangeSelectionArray.put(selectionObj);

            obj.put("currRanges", currRangeSelectionArray);
            obj.put("positionTop", 0);
            obj.put("positionLeft", 0);
            // The view state is keyed by the sheet's associated name, giving {name: {...}}; the
            // same name is also sent as the first request argument.
            sheetObj.put(activeSheet.getAssociatedName(), obj);

            // Arguments are positional and Arrays.asList accepts the real null in the fourth slot,
            // so the order here is exactly what RequestParametersPreview receives.
            List<String> args = Arrays.asList(activeSheet.getAssociatedName(), sheetObj.toString(), "false", null, workbook.getResourceId());
            RequestParametersPreview params = new RequestParametersPreview(rid, 904, args);
            Request request = new OkHttpRequest(Request.MethodType.POST, params.getURL(), true, params.toMap());

            // The server's reply is not used; only exceptions get any handling, and they are just
            // printed.
            request.setListener(2, new Request.OnCompleteListener() {
                @Override
                public void onComplete(String response) {

                }
            });

            request.setListener(9, new Request.ExceptionCallback() {
                @Override
                public void onException(Exception e) {
                    e.printStackTrace();
                }
            });
            request.send();
        }
    }

}
