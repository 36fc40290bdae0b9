/*
 * Parses a server response as JSON and either feeds it to the response parser or stops it early.
 * preResponseProcessor first looks for a data-validation event on this workbook. If it returns
 * true, for example when an INTERRUPT validation rejects the edit or the event belongs to another
 * client, normal parsing is skipped. Otherwise a listener chain is built for this workbook and the
 * response is parsed. All exceptions, including JSON errors, are caught, printed and passed to
 * trackException, so callers never see a failure.
 */
package com.zoho.sheet.android.integration.editor.model.utility;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.parser.impl.ResponseParserImplPreview;
import com.zoho.sheet.android.integration.editor.model.parser.listener.ResponseListenerPreview;
import com.zoho.sheet.android.integration.editor.model.parser.listener.impl.ResponseListenerImplPreview;
import com.zoho.sheet.android.integration.editor.model.parser.listener.impl.WorksheetListenerImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.DataValidationPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.EditorInteractorImplPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.zscomponents.ZSFactoryPreview;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseExecutorPreview {

    /**
     * Static so that the dismiss listener can reach the snackbar it belongs to. It is replaced on
     * every WARN validation.
     */
    static Snackbar dvInfo;

    public static void executeResponse(ViewControllerPreview viewController, WorkbookPreview workBook, String response, boolean is_offline_mode)  {
        try {

            JSONObject responseJSON = new JSONObject(response);

            // The interactor, listeners and parser are created afresh on each call and share only
            // the workbook and its resource id.
            if(!preResponseProcessor(workBook,responseJSON,viewController)) {
                EditorInteractorImplPreview documentInteractor = new EditorInteractorImplPreview(workBook.getResourceId(),viewController, is_offline_mode);
                ResponseListenerPreview responseListener = new ResponseListenerImplPreview(workBook);
                responseListener.setDoucmentInteractor(documentInteractor);
                WorksheetListenerImplPreview wlistener = new WorksheetListenerImplPreview(workBook,documentInteractor);
                ResponseParserImplPreview responseParser = new ResponseParserImplPreview(responseListener,wlistener, workBook.getResourceId());
                responseParser.parse(responseJSON);
                }
        }catch(JSONException e1) {
            e1.printStackTrace();
            trackException(e1);
        }catch(Exception e) {
            e.printStackTrace();
            trackException(e);
        }
    }

    /**
     * Wraps the exception text in a map under the "EXCEPTION" key.
     */
    private static void trackException(Exception e) {
        HashMap hMap = new HashMap();
        hMap.put("EXCEPTION", e +"");
    }

    /**
     * Walks the nested numeric-string keys down to the event for this workbook's resource id. It
     * returns true when the caller must skip parsing and false to let parsing continue. Any
     * missing level of nesting simply falls through to false.
     */
    private static boolean preResponseProcessor(final WorkbookPreview workbook, JSONObject mainObj, final ViewControllerPreview viewController) throws JSONException {
        boolean response = false;
        if(mainObj.has(Integer.toString(23))) {
            JSONObject eventListObject = mainObj.getJSONObject(Integer.toString(23));
            JSONObject docObj = null;
            if(eventListObject.has(workbook.getResourceId())){
                docObj = eventListObject.getJSONObject(workbook.getResourceId());
            }
            if(docObj != null && docObj.has(Integer.toString(104))) {
                JSONObject eventIdObj = docObj.getJSONObject(Integer.toString(104));
                if(eventIdObj != null && eventIdObj.has(Integer.toString(75))) {
                    int event_id = eventIdObj.getInt(Integer.toString(75));
                    // Only event id 1 is examined further; any other id leaves response false.
                    if(event_id == 1) {
                        // Stays -1 only if the event object is null. Otherwise getLong replaces
                        // it, and throws if key 95 is absent, an error that executeResponse
                        // catches.
                        Long actionId = -1L;
                        String client_id = null;
                        if(docObj.has(Integer.toString(3))){
                            JSONObject eventObj = docObj.getJSONObject(Integer.toString(3));
                            if(eventObj!=null) {
                                actionId = eventObj.getLong(Integer.toString(95));
                                if (eventObj.has(Integer.toString(97))) {
                                    client_id = eventObj.getString(Integer.toString(97));
                                }
                                // Stays false when the event carries no client id, so the undo or
                                // offline conditions must then hold.
                                boolean isRawClientId=false;
                                if(client_id != null){
                                    String rawClientId = SpreadsheetHolderPreview.getInstance().getRawClientId();
                                    isRawClientId = client_id.equals(rawClientId);
                                }
                                // Validation is checked only for this client's own actions, known undo actions or offline edits
                                if(isRawClientId || (ZSheetContainerPreview.getUserProfile(workbook.getResourceId()).getSnapshotContainer().getTransientUndoActionObj(actionId) != null) || ZSheetContainerPreview.getIsOffline(workbook.getResourceId())) {
                                    response = getDataValidationRowCol(workbook,docObj,viewController,actionId);
                                } else {
                                    // An event that is not this client's, not a pending undo and
                                    // not offline is not parsed at all.
                                    return true;
                                }
                            }else{
                              return true;
                            }
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        return response;
    }

    /**
     * Reads the sheet and the row and column of the edited cell from the event and looks up the
     * data validation on that cell. It returns true only for an INTERRUPT validation, which
     * rejects the action. A WARN validation only shows a message and still returns false, so the
     * response goes on to be parsed.
     */
    private static boolean getDataValidationRowCol(WorkbookPreview workbook, JSONObject docObj, final ViewControllerPreview viewController,long actionId) throws JSONException{
            if(docObj != null && docObj.has(Integer.toString(77))){
                JSONObject sheetIdObj = docObj.getJSONObject(Integer.toString(77));
                // Only the first sheet key in the object is used.
                String sheetId = sheetIdObj.keys().next();
                JSONObject sheetObj = null;
                if(sheetIdObj.has(sheetId)){
                    sheetObj = sheetIdObj.getJSONObject(sheetId);
                }

                if(sheetObj != null && sheetObj.has(Integer.toString(78))){
                    JSONObject cfObj = sheetObj.getJSONObject(Integer.toString(78));
                    if(cfObj != null && cfObj.has(Integer.toString(76))) {
                        JSONObject cfObjInside = cfObj.getJSONObject(Integer.toString(76));
                        // The row is the first number of the first array under key 7, and the
                        // column the first number of the first array under key 8's "0" entry; both
                        // read only the first cell of any block.
                        int row = cfObjInside.getJSONArray(Integer.toString(7)).getJSONArray(0).getInt(0);
                        int col = cfObjInside.getJSONObject(Integer.toString(8)).getJSONArray("0").getJSONArray(0).getInt(0);
                        SheetPreview sheet = workbook.getSheet(sheetId);
                        // A null result means the cell has no validation, and parsing proceeds.
                        RangePreview<DataValidationPreview> dvRange = sheet.getDataValidationRange(row, col);
                        if(dvRange != null) {
                            final DataValidationPreview dv = dvRange.getProperty();
                            if (dv.getMessageType().equals("INTERRUPT")) {
                                // The rejected action is dropped from the snapshot manager and the
                                // undo/redo buttons are refreshed, so the user cannot undo an edit
                                // that never took effect.
                                ZSheetContainerPreview.getUserProfile(workbook.getResourceId()).getSnapshotContainer().getSnapshotManager().removeAction(actionId);
                                viewController.getAppbarController().refreshUndoRedoButtonStatus();
                                String message = dv.getMessageContent();
                                // An empty custom message falls back to the stock stop-message
                                // string resource.
                                if (message.isEmpty()) {
                                    message = viewController.getGridController().getSheetDetails().getDocumentActivity().getResources().getString(R.string.DataVal_StopMsg);
                                }
                                final RangePreview<DataValidationPreview> range = new WRangeImplPreview<>(sheetId, row, col, row, col);
                                // Each single-digit placeholder such as {0} is replaced with the
                                // text of the one-cell range before its first colon; a placeholder
                                // such as {10} is not matched by this pattern.
                                viewController.onViolateDataValidation(message.replaceAll("\\{[0-9]\\}", (range.toString().substring(0, range.toString().indexOf(":")))));
                                // Navigation and selection updates touch views, so they are posted
                                // to the UI thread while this method returns true at once.
                                viewController.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewController.getGridController().getSheetDetails().goToRng(sheetId, range);
                                        viewController.getGridController().updateCellEditSelectionBox(sheet, (RangePreview) range);
                                        viewController.getGridController().updateCellEditView();
                                    }
                                });
                                return true;
                            } else if (dv.getMessageType().equals("WARN")) {
                                String message = dv.getMessageContent();
                                if (message.isEmpty()) {
                                    message = viewController.getGridController().getSheetDetails().getDocumentActivity().getResources().getString(R.string.DataVal_StopMsg);
                                }
                                // Indefinite length keeps the warning on screen until the user
                                // taps dismiss.
                                dvInfo = ZSFactoryPreview.getSnackbar(viewController.getGridController().getSheetLayout(), message, R.string.dismiss, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dvInfo.dismiss();
                                    }
                                }, Snackbar.LENGTH_INDEFINITE);
                                dvInfo.show();
                            }
                        }
                }
            }
        }
        return false;

    }
}
