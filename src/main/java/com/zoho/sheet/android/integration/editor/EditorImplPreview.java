/*
 * Drives the spreadsheet editor screen for one document on behalf of an EditorActivityPreview. It
 * builds a view controller and starts a workbook load from a resource id, a newly created file or
 * a remote or device file. Both loaders report to LoadListenerImpl. On success it copies a chart
 * page asset to private storage and, after the next layout pass, refreshes the views and then
 * either restores saved state or fetches the active sheet's data. On failure it shows a dialog,
 * or, when the activity was started with START_FOR_RESULT, sets a result code and finishes.
 * Activity lifecycle, network and key callbacks are forwarded to the controller and loaders; rid
 * keys the per-document user profile, timers and task entry.
 */
package com.zoho.sheet.android.integration.editor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.doclisting.DataFragmentPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.user.UserProfilePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.network.workbookrequest.NewDocumentRequestPreview;
import com.zoho.sheet.android.integration.editor.network.workbookrequest.RemoteWorkbookLoaderPreview;
import com.zoho.sheet.android.integration.editor.network.workbookrequest.WorkbookLoaderListenerPreview;
import com.zoho.sheet.android.integration.editor.network.workbookrequest.WorkbookLoaderPreview;
import com.zoho.sheet.android.integration.editor.userAction.DeferredFetchDataActionPreview;
import com.zoho.sheet.android.integration.editor.userAction.DocumentSyncStatusActionPreview;
import com.zoho.sheet.android.integration.editor.userAction.GridListenerPreview;
import com.zoho.sheet.android.integration.editor.userAction.PostdocLoadActionPreview;
import com.zoho.sheet.android.integration.editor.userAction.SwitchSheetActionPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerImplPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.IDGeneratorPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.HashMap;

public class EditorImplPreview implements EditorPreview{

    /**
     * Taken from the interface, not this class, so log lines are tagged with the interface's
     * simple name.
     */
    public static final String TAG = EditorPreview.class.getSimpleName();
    /**
     * Created by performPreLoad on the first load and null until then, which is why most lifecycle
     * methods check it before forwarding.
     */
    ViewControllerPreview viewController;
    EditorActivityPreview activity;
    RemoteWorkbookLoaderPreview remoteWorkbookLoader;
    View rootCoordinatorView;
    /**
     * Non-null when the activity is being recreated. It decides whether a new user profile is
     * registered and whether load completion restores state or runs fresh post-load requests.
     */
    Bundle savedState;
    DeferredFetchDataActionPreview deferredFetchDataAction;
    PostdocLoadActionPreview postdocLoadAction;
    String serviceType;
    /**
     * Resource id of the open document. It is set by load, by the remote pre-load callback and
     * again from the loaded workbook in performOncompleteOperation.
     */
    String rid;

    WorkbookLoaderPreview workbookLoader;
    EditorAssistantPreview assistant;
    /**
     * False until the first onResume with a controller, so the sync check is skipped on that first
     * resume and runs on every later one.
     */
    boolean shouldExecutesyncRequest = false;
    /**
     * Read by performOncompleteOperation to skip all completion work when true.
     */
    boolean saveStateCalled = false;

    /**
     * Sets up the assistant's rotation cache and shows the app name as the task description before
     * any document is known.
     */
    public EditorImplPreview(EditorActivityPreview activity, Bundle savedState, String serviceType) {
        this.activity = activity;
        this.serviceType = serviceType;
        this.rootCoordinatorView = activity.findViewById(R.id.activity_main);
        this.savedState = savedState;
        assistant = new EditorAssistantPreview(activity, this);
        assistant.setupRotationCache();
        assistant.setTaskDescription(activity.getString(R.string.app_name));
    }

    @Override
    public void setScreenTitle(String title) {
        ((TextView)activity.findViewById(R.id.sheetTitleName)).setText(title);
        // Mirrors the toolbar title as the task description, so both show the same text.
        assistant.setTaskDescription(title);
    }

    @Override
    public void createNewDocument(final String folderId, String fileName) {
        // Placeholder title until the new file loads; performOncompleteOperation then replaces it
        // with the decoded workbook name.
        setScreenTitle(activity.getString(R.string.untitled_spreadsheet));
        NewDocumentRequestPreview newDocumentRequest = new NewDocumentRequestPreview(activity.getApplicationContext(), new NewDocumentRequestPreview.LoadListener() {
            @Override
            public void errorOnFileCreation() {
                assistant.displayNewFileCreationError(folderId);
            }

            @Override
            public void onNewFileCreated(final String rid) {
                // The load is posted with runOnUiThread. The new id is first stored in the
                // launching intent under RESOURCE_ID, and the load uses type NATIVE with the
                // service type given to the constructor.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.getIntent().putExtra("RESOURCE_ID", rid);
                        EditorImplPreview.this.load(rid, "NATIVE", serviceType);
                    }
                });
            }
        }, folderId, fileName);

        // Starts the request; the listener above handles both the failure and the success outcome.
        newDocumentRequest.createNewFile();
    }

    private void performPreLoad(String rid) {
        // The controller is always rebuilt here. The UserProfilePreview for rid is created only
        // when there is no saved state; otherwise none is registered by this method.
        viewController = new ViewControllerImplPreview(activity, savedState, rid);
        if (savedState == null) {
            ZSheetContainerPreview.setUserProfile(rid, new UserProfilePreview(rid));
        }
        assistant.addTaskToMap(rid);
    }

    @Override
    public void load(String rid, String loadType, String serviceType) {
        this.rid = rid;
        // Reuses an existing controller, so a second load, such as the one after a new file is
        // created, keeps the same controller instead of rebuilding it.
        if (viewController == null) {
            performPreLoad(rid);
        }
        viewController.initLoading();
        // Each load gets a fresh listener, and the loader is kept in a field so onDestroy can
        // cancel its pending requests.
        workbookLoader = new WorkbookLoaderPreview(activity.getApplicationContext(), viewController, new LoadListenerImpl());
        workbookLoader.execute(rid, loadType);
    }

    @Override
    public void loadRemoteWorkbook(String type, String userName, String contentUri, String fileName, boolean isNewDoc) {
        // The resource id isn't known before the remote load, so the pre-load step is passed to
        // the loader as a callback it invokes once an id exists.
        assistant.disableActions();
        remoteWorkbookLoader = new RemoteWorkbookLoaderPreview(activity, new LoadListenerImpl());
        remoteWorkbookLoader.setIsNewDoc(isNewDoc);
        remoteWorkbookLoader.setDeviceFileInfo(contentUri, userName, fileName);
        remoteWorkbookLoader.loadRemoteWorkbook(activity, type, new RemoteWorkbookLoaderPreview.PreLoadExecutor() {
            @Override
            public ViewControllerPreview performPreLoad(String rid) {
                EditorImplPreview.this.rid = rid;
                EditorImplPreview.this.performPreLoad(rid);
                return viewController;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any load has built a controller are dropped.
        if(viewController != null) {
            viewController.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNetworkConnected() {
        if(viewController != null) {
            viewController.onNetworkConnected();
        }
    }

    @Override
    public void onNetworkDisconnected() {
        if(viewController != null) {
            viewController.onNetworkLost();
        }

    }

    @Override
    public void onStop() {
    }

    @Override
    public void saveStateOnRotation(Bundle outState) {
        // Timers for this document are cleared only when the activity is not changing
        // configuration, so a rotation keeps them running.
        if(!activity.isChangingConfigurations()) {
            assistant.clearTimers(rid);
        }
        // The flag is recorded on the assistant; the controller and the remote loader then each
        // write their own state into outState.
        assistant.setSaveStateCalled(true);
        if(viewController != null) {
            viewController.saveStateOnRotation(outState);
        }
        if (remoteWorkbookLoader != null) {
            remoteWorkbookLoader.saveState(outState);
        }
    }

    @Override
    public void onPause() {
        if(viewController != null) {
            viewController.dispatchOnPause();
        }
    }

    @Override
    public void onResume() {

        // Runs whether or not a controller exists yet.
        assistant.resumeTimer(rid);
        if (remoteWorkbookLoader != null){
            remoteWorkbookLoader.onPause();
        }
        if(viewController != null) {
            // On every resume after the first, a sync-status check runs for rid and the profile's
            // sync-check timer is armed with the controller.
            if (shouldExecutesyncRequest) {
                DocumentSyncStatusActionPreview documentSyncStatusAction = new DocumentSyncStatusActionPreview();
                documentSyncStatusAction.doSyncCheck(this.viewController, rid);
                UserProfilePreview userProfile = ZSheetContainerPreview.getUserProfile(rid);
                userProfile.getSyncCheckTimerImpl().setWaitingTimer(viewController);
            } else {
                shouldExecutesyncRequest = true;
            }

            // Called on every resume with a controller, whether or not the sync check ran.
            viewController.dispatchOnResume();
        }
    }

    @Override
    public boolean onBackPressed() {
        try {
            // The remote loader sees the back press first. With no controller the method returns
            // true; any exception is printed and turns the result into false.
            if (remoteWorkbookLoader != null){
                remoteWorkbookLoader.onBackPress();
            }
            return viewController != null ? viewController.backPressed() : true;
        }catch (Exception exception){
            exception.printStackTrace();
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Tear-down order: controller first, then pending requests of both loaders, then the
        // post-load and deferred-fetch actions, and finally rid's task entry in the container.
        if(viewController != null) {
            viewController.onDestroy();
        }
        if(workbookLoader != null) {
            workbookLoader.cancelAllRequests();
        }
        if(remoteWorkbookLoader != null) {
            remoteWorkbookLoader.cancelAllRequests();
        }
        if(postdocLoadAction != null) {
            postdocLoadAction.cancel();
        }
        if(deferredFetchDataAction != null) {
            deferredFetchDataAction.cancel();
        }
        ZSheetContainerPreview.removeTask(rid);
    }

    /**
     * Used by both WorkbookLoaderPreview and RemoteWorkbookLoaderPreview. Each callback writes an
     * entry into analyticsMap keyed by callback name, so a later entry under the same key replaces
     * the earlier one.
     */
    private class LoadListenerImpl implements WorkbookLoaderListenerPreview {
        HashMap<String, String> analyticsMap = new HashMap<>();

        @Override
        public void onWorkbookLoaded(final WorkbookPreview workbook) {
            analyticsMap.put("onWorkbookLoaded ", rid);
            // A workbook without an active sheet is treated as a failed load: an error dialog over
            // the sheet layout, or result code -3 when started for result.
            if (workbook.getActiveSheet() != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The chart asset is copied before the completion work, so the file is
                        // written before the views are updated.
                        readfileFromAsset();
                        performOncompleteOperation(workbook);
                    }
                });

            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        analyticsMap.put("onWorkbookLoadError ", "RID = " + rid + "  TIMESTAMP= " + new Timestamp(System.currentTimeMillis()).toString());
                        if (didntStartForResult()) {
                            assistant.displayErrorDialog(viewController.getGridController().getSheetLayout());
                        } else {
                            setResultThenFinish(-3, activity.getString(R.string.editor_load_failure_msg));
                        }
                    }
                });


            }
        }



        @Override
        public void onWorkbookLoadError(String rid, final String details, final String errorCode, final Request request) {
            analyticsMap.put("onWorkbookLoadError ", "rid = " + rid + "  errorcode= " + errorCode);

            // Code 999 offers a dialog: Reload retries the same request, and Close finishes the
            // activity and removes its task. The dialog is skipped when the activity is destroyed
            // or finishing, so it is never attached to a dead window.
            if ("999".equalsIgnoreCase(errorCode)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(didntStartForResult()){
                            if(!activity.isDestroyed() && !activity.isFinishing()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(R.string.error)
                                        .setMessage(R.string.reload_document_on_999_msg)
                                        .setPositiveButton(R.string.reload, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                request.retry();
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        activity.finishAndRemoveTask();

                                    }
                                }).create().show();
                            }
                        } else {
                            // For-result callers get result code 999 with the reload message.
                            setResultThenFinish(999, activity.getString(R.string.reload_document_on_999_msg));
                        }
                    }
                });
            } else if("9991".equalsIgnoreCase(errorCode)){
                // Like the generic branch below, this path falls back to a dialog without the sheet
                // layout when no controller has been built yet.
                if(didntStartForResult()){
                    if (viewController != null && viewController.getGridController() != null && viewController.getGridController().getSheetLayout() != null) {
                        assistant.displayWorkbookLoadErrorDialog(rid, details, viewController.getGridController().getSheetLayout());
                    } else {
                        assistant.displayWorkbookLoadErrorDialog(rid, details);
                    }
                } else {
                    // Only this for-result path is posted to the UI thread; the dialog branch
                    // above calls the assistant on the calling thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResultThenFinish(9991, activity.getString(R.string.editor_load_failure_msg));
                        }
                    });
                }
            } else if ("401".equals(errorCode)) {
                // Code 401 shows the access-permission message, or returns result 401 with the
                // same text.
                if (didntStartForResult()) {
                        assistant.displayErrorMessageDialog(R.string.doc_access_permission_request);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResultThenFinish(401, activity.getString(R.string.doc_access_permission_request));
                        }
                    });
                }
            } else if (!"999".equals(errorCode)) {
                if (didntStartForResult()) {
                    // Reached for every other code, null included, because 999 was caught above.
                    // The sheet-layout variant of the dialog is used only when the controller,
                    // grid controller and layout all exist.
                    if (viewController != null && viewController.getGridController() != null && viewController.getGridController().getSheetLayout() != null) {
                        assistant.displayWorkbookLoadErrorDialog(rid, details, viewController.getGridController().getSheetLayout());
                    } else {
                        assistant.displayWorkbookLoadErrorDialog(rid, details);
                    }
                } else {
                    // Unlike the other for-result branches, this call is not wrapped in
                    // runOnUiThread.
                    setResultThenFinish(-1, activity.getString(R.string.editor_load_failure_msg));
                }
            }
        }

        @Override
        public void onException(final String rid, String details, Exception exception) {
            analyticsMap.put("onException ", "rid = " + rid + "  exception: " + exception);
            // Uses the same dialog choice as the generic error branch; for-result callers get code
            // -2 with the exception's message.
            if (didntStartForResult()) {
                if (viewController != null && viewController.getGridController() != null && viewController.getGridController().getSheetLayout() != null) {
                    assistant.displayWorkbookLoadErrorDialog(rid, details, viewController.getGridController().getSheetLayout());
                } else {
                    assistant.displayWorkbookLoadErrorDialog(rid, details);
                }
            } else {
                setResultThenFinish(-2, exception.getMessage());
            }
        }

        @Override
        public void handleError(String errorMessage) {
            analyticsMap.put("onException ", "rid = " + rid + "  ErrorMessage: " + errorMessage);
            // The assistant maps the message to a string resource id. With -1 nothing is shown or
            // returned, and only the analytics entry is written.
            final int msg = assistant.getErrorMessage(rid, errorMessage);
            if (msg != -1) {
                if (didntStartForResult()) {
                    assistant.displayErrorMessageDialog(msg);
                } else {
                    setResultThenFinish(-1, activity.getString(msg == -1 ? R.string.editor_load_failure_msg : msg));
                }
            }
        }

    }

    /**
     * The result code carries the failure kind: -1 for a generic error, -2 for an exception, -3
     * for no active sheet, or the server code 999, 9991 or 401. The text goes in the "message"
     * extra.
     */
    private void setResultThenFinish(int errorCode, String errorMessage) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("message", errorMessage);
        activity.setResult(errorCode, resultIntent);
        activity.finish();
    }

    private boolean didntStartForResult() {
        // True when the intent lacks START_FOR_RESULT or has it false; in that case errors are
        // shown in the app instead of being returned to a caller.
        return !activity.getIntent().getBooleanExtra("START_FOR_RESULT", false);

    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8, and writes it
     * to Chart.html in app-private storage, replacing any earlier copy. IOExceptions are only
     * printed, so loading goes on without the file.
     */
    private void readfileFromAsset() {
        FileOutputStream fos = null;
        InputStream json = null;
        try {
            json=activity.getAssets().open("Chart/ChartView.html");
            byte[] data = new byte[json.available()];
            json.read(data);
            String text = new String(data, "UTF-8");
            fos = activity.openFileOutput("Chart.html", Context.MODE_PRIVATE);
            fos.write(text.getBytes());


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                if (json != null) {
                    json.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void performOncompleteOperation(final WorkbookPreview workbook) {
        // Returns before touching rid, the fragment or any view when the flag is set.
        if(saveStateCalled){
            return;
        }
        rid = workbook.getResourceId();
        DataFragmentPreview dataFragment = (DataFragmentPreview) activity.getSupportFragmentManager().findFragmentByTag("OPENDOC_CACHE_FRAGMENT");
        // Reuses the retained OPENDOC_CACHE_FRAGMENT or has the assistant create one, so the
        // fragment always carries the current rid.
        dataFragment = (dataFragment == null) ? assistant.createOpenDocDataFragment() : dataFragment;
        dataFragment.setRid(rid);
        ZSLoggerPreview.LOGD(TAG, "performOncompleteOperation ");
        // Seeds the document's response queue with the workbook's last executed action id.
        ZSheetContainerPreview.getUserProfile(rid).getResponseManager().getResponseQueue().setLastExecutedActionId(workbook.getExecutedActionId());
        final TextView textView = ((TextView)activity.findViewById(R.id.sheetTitleName));
        textView.setText(GridUtilsPreview.getDecodedString(workbook.getWorkbookName()));
        textView.getRootView().requestFocus();
        assistant.setTaskDescription(GridUtilsPreview.getDecodedString(workbook.getWorkbookName()));
        rootCoordinatorView.requestLayout();
        // Controller work waits for the layout pass requested above. The listener removes itself
        // first, so it fires once even though later layouts happen.
        rootCoordinatorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootCoordinatorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    viewController.updateViews();
                    viewController.onDocumentLoadingFinished();
                    viewController.updateDocumentEditState();
                    // When no user is signed in through the accounts SDK, the workbook is marked
                    // as having joined collaboration.
                    if (!IAMOAuth2SDK.getInstance(activity.getApplicationContext()).isUserSignedIn()) {
                        workbook.setCollabJoined(true);
                    }
                    // A fresh start runs the post-complete requests; a recreated activity restores
                    // the controller's saved state and skips them.
                    if (savedState == null) {
                        performPostCompleteRequests(workbook);
                    } else {
                        viewController.restoreState(savedState);
                    }
                }catch (WorkbookPreview.NullException e){
                    ZSLoggerPreview.LOGD(TAG, "onGlobalLayout FATAL WORKBOOK NULL " + e.getMessage());
                }
            }
        });
    }

    private void performPostCompleteRequests(WorkbookPreview workbook) {
        if (!TextUtils.isEmpty(workbook.getActiveSheetId())) { //If an active sheet exists, fetch its data
            // The grid listener posts the redraw to the UI thread, because the fetch calls
            // updateGrid without a guarantee of thread.
            deferredFetchDataAction = new DeferredFetchDataActionPreview();
            deferredFetchDataAction.setGridListener(new GridListenerPreview() {
                @Override
                public void updateGrid() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewController.getGridController().updateGridView(true, false);
                        }
                    });
                }
            });
            deferredFetchDataAction.deferredFetchData(viewController, rid, workbook.getActiveSheet().getAssociatedName(), false, true, false);

        } else if (workbook.getSheetList().size() > 0) {
            // With no active sheet id, the first sheet gets the range 0,0,0,0 as its selection and
            // active cell before the switch. An empty sheet list skips both branches.
            String sheetId = workbook.getSheetList().get(0).getSheetId();

            RangeImplPreview<Integer> activeRange = new RangeImplPreview<>(0, 0, 0, 0);
            workbook.getSheet(sheetId).getActiveInfo().addSelection(activeRange, IDGeneratorPreview.get(), "");
            workbook.getSheet(sheetId).setActiveCell(activeRange);

            ZSLoggerPreview.LOGD(EditorImplPreview.class.getSimpleName(), "updateResponse sheet does not exist in response as well switching to sheet #0 " + workbook.getSheetList().size());
            //No active sheet, switch to the sheet at index 0
            Handler handler = new Handler(Looper.getMainLooper());
            // The switch is posted to the main looper, so it runs after the current work. The grid
            // is redrawn whether or not the switch succeeded.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SwitchSheetActionPreview switchSheetAction = new SwitchSheetActionPreview(viewController);
                    switchSheetAction.switchUnvisitedInactiveSheet(workbook, workbook.getSheetList().get(0).getSheetId(), new SwitchSheetActionPreview.SheetSwitchListener() {
                        @Override
                        public void onSheetSwitched(boolean success) {
                            viewController.getGridController().updateGridView(true, false);
                        }
                    });
                }
            });
        }
        // Runs in every case, including when the workbook has no sheets at all.
        postdocLoadAction = new PostdocLoadActionPreview(viewController);
        postdocLoadAction.doPostDocLoadAction(rid);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The event goes to the controller when one exists, but the method returns false either
        // way.
        if(viewController != null) {
            viewController.dispatchKeyEvent(event);
        }
        return false;
    }
}
