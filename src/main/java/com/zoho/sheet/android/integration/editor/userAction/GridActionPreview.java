/*
 * Static entry points that wrap grid operations into action objects and pass them to execute: cell
 * submit, filter, pivot refresh, checkbox and sort. execute runs a TestRunnerPreview permission
 * chain and queues the action on the user's request manager when the chain completes. If the chain
 * is interrupted, the error id decides between a confirm dialog, which can still queue the action,
 * and a plain error message, which drops it. Only submit also counts edits to remote documents and
 * offers saving to the user's account on the fourth one.
 */
package com.zoho.sheet.android.integration.editor.userAction;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.actionpermit.ChainExecutionListenerPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.TestRunnerPreview;
import com.zoho.sheet.android.integration.editor.error.ErrorHandlerPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.CheckBoxPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ApplyFilterPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.RefreshPivotPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.SortPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.SubmitPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.PopupWindowUtilPreview;
import com.zoho.sheet.android.integration.utils.PreferencesUtilPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class GridActionPreview {

    /**
     * The remote-document count is bumped as soon as execute returns, regardless of whether the
     * action ends up queued or interrupted.
     */
    public static void submit(final ViewControllerPreview viewController, String rid, String sheetName, int rowIdx, int colIdx, String val, String uiVal, String cellStyle) {
        execute(viewController, new SubmitPreview(rid, sheetName, rowIdx, colIdx, val, uiVal, cellStyle));
        checkForRemoteDoc(viewController, rid);
    }

    /**
     * Every argument goes to ApplyFilterPreview in the given order; both the string and integer
     * forms of the bounds are passed through unchanged.
     */
    public static void applyFilter(final ViewControllerPreview viewController, String rid, int viewShow, String filterId, String startRow,
                                   String rowStartIndex, String rowEndIndex, String fromColumn, String toColumn, int fromRow, int toRow, int fCol,
                                   int tCol, String filterScheme, String filterName, int applyExisting, String defaultFilterId) {
        execute(viewController, new ApplyFilterPreview(rid, viewShow, filterId, startRow, rowStartIndex, rowEndIndex, fromColumn, toColumn, fromRow, toRow,
                                                      fCol, tCol, filterScheme, filterName, applyExisting, defaultFilterId));
    }

    public static void refreshPivot(final ViewControllerPreview viewController, String actionData, String rid, String sheetName) {
        execute(viewController, new RefreshPivotPreview(actionData, rid, sheetName));
    }

    /**
     * The action object here comes from the range type package rather than actionObject, but it
     * takes the same execute path.
     */
    public static void checkbox(final ViewControllerPreview viewController, String rid, int allproperties, int row, int col, int updateToAll,
                                int isAppliedToAll, int isDynamicClick, String defaultFilterId, String filterScheme) {
        execute(viewController, new CheckBoxPreview(rid, allproperties, row, col, updateToAll, isAppliedToAll, isDynamicClick, defaultFilterId, filterScheme));
    }

    public static void sort(final ViewControllerPreview viewController, String rid, int sheetId, int anchorRow, int anchorCol, int fromRow, int toRow, String sortKeys, String orderBy, boolean isNumber, boolean isDate, boolean isText, String fillMode, String defaultFilterId) {
        execute(viewController, new SortPreview(rid, sheetId, anchorRow, anchorCol, fromRow, toRow, sortKeys, orderBy, isNumber, isDate, isText, fillMode, defaultFilterId));
    }

    /**
     * Nothing is queued directly here. An action is queued either when the chain completes or from
     * a positive dialog button after an interruption. Both paths use the resource id carried by
     * the action object.
     */
    public static void execute(final ViewControllerPreview viewController, final ActionObjectPreview actionData){
        TestRunnerPreview testRunner = new TestRunnerPreview( actionData, new ChainExecutionListenerPreview(){
            @Override
            public void onChainCompleted() {
                // Queues the action on the request manager of the profile that owns the action's
                // resource id.
                ZSheetContainerPreview.getUserProfile( actionData.getResourceId() ).getRequestManager().addRequest(viewController, actionData);
            }

            @Override
            public boolean onInterrupt(boolean skipOthers, int errorId) {
                // Form-related warnings offer Continue and Cancel; Continue queues the action
                // unchanged and Cancel just closes the dialog.
                if(errorId== R.string.sheet_contains_form_confirm_deletion || errorId==R.string.insert_or_delete_in_form_range) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(viewController.getGridController().getSheetDetails().getDocumentActivity());
                    builder.setMessage(viewController.getGridController().getSheetDetails().getDocumentActivity().getResources().getString(errorId));
                    builder.setPositiveButton(R.string.alert_continue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ZSheetContainerPreview.getUserProfile( actionData.getResourceId() ).getRequestManager().addRequest(viewController, actionData);
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // The width is adjusted on the created dialog after show has been called.
                    PopupWindowUtilPreview.setAlertWidth(alert, viewController.getGridController().getSheetDetails().getDocumentActivity());
                }
                else if(errorId==R.string.DataVal_ExtendSelection){
                    AlertDialog.Builder builder_ = new AlertDialog.Builder(viewController.getGridController().getSheetDetails().getDocumentActivity());
                    builder_.setMessage(viewController.getGridController().getSheetDetails().getDocumentActivity().getResources().getString(errorId));
                    builder_.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ZSheetContainerPreview.getUserProfile( actionData.getResourceId() ).getRequestManager().addRequest(viewController, actionData);
                        }
                    });
                    builder_.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog alert = builder_.create();
                    alert.show();
                    PopupWindowUtilPreview.setAlertWidth(alert, viewController.getGridController().getSheetDetails().getDocumentActivity());
                }
                else
                    ErrorHandlerPreview.showMessage(true, viewController.getGridController().getSheetDetails().getDocumentActivity(), errorId, new ErrorHandlerPreview.ErrorListener() {
                        // Both buttons of the generic error message only log; neither one retries
                        // or queues the action.
                        @Override
                        public void onCancel() { ZSLoggerPreview.LOGD("onCancel", "ErrorMessage"); }

                        @Override
                        public void onConfirm() {
                            ZSLoggerPreview.LOGD("onConfirm", "ErrorMessage");
                        }
                    });
                return false;
            }
        }
        );
        // Starts the permission chain; any queuing happens later through the listener above, not
        // in this call.
        testRunner.doFilter();
    }

    /**
     * Counts submits on remote workbooks in preferences reached through the document activity. The
     * snackbar appears only when the count equals exactly 4, so later submits do not show it
     * again. A missing workbook is printed and ignored.
     */
    private static void checkForRemoteDoc(final ViewControllerPreview viewController, final String rid) {
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
            if (workbook.isRemote() ) {
                // Read, add one, write back: a stored 3 becomes 4 here, and the check below then
                // shows the snackbar.
                PreferencesUtilPreview.setRemoteDocSubmitCount(viewController.getGridController().getSheetDetails().getDocumentActivity(), PreferencesUtilPreview.getRemoteDocSubmitCount(viewController.getGridController().getSheetDetails().getDocumentActivity() ) + 1);
                if (PreferencesUtilPreview.getRemoteDocSubmitCount(viewController.getGridController().getSheetDetails().getDocumentActivity()) == 4) {
                    viewController.getAssistorObj().showSaveToMyAccSnackBar();
                }
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }
}
