/*
 * Opens a spreadsheet that is not already loaded, either from the server or from the device, and
 * hands the finished workbook to WorkbookLoaderListenerPreview. loadRemoteWorkbook first returns
 * any workbook already held in ZSheetContainerPreview. For an online document, it sends an
 * unauthenticated version-info request, and every outcome of that request continues into
 * remoteBookRequest. That method fetches the workbook, parses its resource id, pre-loads the view
 * on the UI thread, then builds and registers the workbook in onResponseReceived. Offline
 * documents instead pre-load the view and run the shared OpenDocumentAction inside an AsyncTask.
 * The request field tracks the latest outgoing request so cancelAllRequests can cancel it, and the
 * cancelled flag stops the chain between the two requests.
 */
package com.zoho.sheet.android.integration.editor.network.workbookrequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ResponseExecutorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.impl.WorkbookImplPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.engine.OpenDocumentAction;
import com.zoho.sheet.android.integration.utils.NetworkUtilPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the remote workbook and populates it to the view.
 */
public class RemoteWorkbookLoaderPreview {
    public static final String TAG = "RemoteWorkbookLoaderPreview";

    /**
     * Holds the version request first, then is replaced by the workbook request, so
     * cancelAllRequests reaches whichever one was sent last.
     */
    Request request;
    /**
     * Volatile so a write from cancelAllRequests is visible to whichever thread runs the request
     * callbacks. Nothing in this class sets it back to false.
     */
    private volatile boolean cancelled;
    EditorActivityPreview activity;
    ViewControllerPreview viewController;
    WorkbookLoaderListenerPreview listener;
    Context context;
    /**
     * Read only by OpenDocumentTask; when true, the offline open does nothing.
     */
    boolean isNewDoc = false;
    /**
     * Passed straight to OpenDocumentAction on the offline path; the server path does not read
     * them.
     */
    String filePath, fileName, fileExtn;

    public void saveState(Bundle outState) {
        OpenDocumentAction.getInstance().saveState(outState);
    }

    /**
     * Destroys and resets the shared OpenDocumentAction singleton, and always reports the back
     * press as handled.
     */
    public boolean onBackPress() {
        OpenDocumentAction.getInstance().onDestroy();
        OpenDocumentAction.reset();
        return true;
    }

    /**
     * Gets listener and activity.
     *
     * @param activity       Activity to which the view will be populated.
     * @param listener       Listener instance to handle the callbacks.
     */
    public RemoteWorkbookLoaderPreview(EditorActivityPreview activity, WorkbookLoaderListenerPreview listener) {
        this.activity = activity;
        // The application context is used for URLs and the sign-in check, while the activity field
        // supplies the intent read in onResponseReceived.
        this.context = activity.getApplicationContext();
        this.listener = listener;
    }

    public void setIsNewDoc(boolean isNewDoc) {
        this.isNewDoc = isNewDoc;
    }

    public void setDeviceFileInfo(String filePath, String fileName, String fileExtn) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileExtn = fileExtn;
    }

    /**
     * This activity parameter shadows the field; its intent supplies SERVICE_TYPE and
     * device_docs_uri.
     */
    public void loadRemoteWorkbook(final Activity activity, final String docId,final PreLoadExecutor preLoadExecutor) {
        ZSLoggerPreview.LOGD(TAG, "loadRemoteWorkbook  " + docId);
        try {
            // An absent workbook surfaces as NullException, caught below, and loading then
            // proceeds.
            if (ZSheetContainerPreview.getWorkbook(docId) != null) {
                ZSLoggerPreview.LOGD(TAG, "loadRemoteWorkbook workbook exists");
                // Even on a cache hit the view is pre-loaded, so viewController is set before the
                // listener runs.
                this.viewController = preLoadExecutor.performPreLoad(docId);
                listener.onWorkbookLoaded(ZSheetContainerPreview.getWorkbook(docId));
                return;
            }
        } catch (WorkbookPreview.NullException e) {
            ZSLoggerPreview.LOGD(TAG, "loadRemoteWorkbook no workbook exists for remote document");
        }

        ZSLoggerPreview.LOGD("NEWIMPORT","docId :- "+docId);
        if(!ZSheetContainerPreview.getIsOffline(docId)) {
            Request switchUrlReq = new OkHttpRequest(Request.MethodType.GET, NetworkUtilPreview.getVersionInfoUrl(context),true,null);
            request = switchUrlReq;
            switchUrlReq.setListener(2, new Request.OnCompleteListener() {
                @Override
                public void onComplete(String response) throws JSONException {
                    try {
                        JSONObject json = new JSONObject(response);
                        ZSLoggerPreview.LOGD(TAG, "onComplete " + response);
                        if (json.has("isNewUrl")) {
                            // Updates a static flag in NetworkUtilPreview before remoteBookRequest
                            // builds the workbook URL.
                            NetworkUtilPreview.switch_new_url = json.getBoolean("isNewUrl");
                        }
                    } catch (JSONException e) {
                        ZSLoggerPreview.LOGD(TAG, "onComplete " + e);
                    } finally {
                        // The finally block sends the workbook request even when the version reply
                        // is not valid JSON.
                        remoteBookRequest(activity, docId, preLoadExecutor);
                    }
                }
            });
            switchUrlReq.setListener(6, new Request.OnErrorListener() {
                @Override
                public void onError(String response) {
                    // A failed version lookup is not fatal; the load continues.
                    remoteBookRequest(activity, docId, preLoadExecutor);
                }
            });
            switchUrlReq.setListener(9, new Request.ExceptionCallback() {
                @Override
                public void onException(Exception e) {
                    remoteBookRequest(activity, docId, preLoadExecutor);
                }
            });
            switchUrlReq.sendUnAuthenticatedRequest();
        } else {
        /*
         * For an offline document, set the viewcontroller to the loader and open the document
         * from the device instead of the remote server
         */
            viewController = preLoadExecutor.performPreLoad(docId);
            // May be null when the intent has no such extra; OpenDocumentTask then passes null on.
            String openFromDeviceIntent = activity.getIntent().getStringExtra("device_docs_uri");
            // docId and the URI arrive in doInBackground as elements 0 and 1 of its Object array.
            new OpenDocumentTask().execute(docId,openFromDeviceIntent);
        }
    }

    private void remoteBookRequest(final Activity activity, final String docId, final PreLoadExecutor preLoadExecutor) {
        // A cancelled version request still ends in its error callback, which must not send the
        // workbook request.
        if (cancelled) {
            return;
        }

        ZSLoggerPreview.LOGD(TAG, "loadRemoteWorkbook sending request ");
        //check for user status for making corresponding request calls
        IAMOAuth2SDK oauth2SDK = IAMOAuth2SDK.getInstance(context.getApplicationContext());
        String remoteWorkbookUrl;

        //we check whether the current document was opened from an import url
        boolean isImportUrl = "IMPORT_URL".equals(activity.getIntent().getStringExtra("SERVICE_TYPE"));

        remoteWorkbookUrl = NetworkUtilPreview.getRemoteWorkbookUrl(context, docId, isImportUrl);
        request = new OkHttpRequest(Request.MethodType.GET, remoteWorkbookUrl,true, null);

        request.setListener(2, new Request.OnCompleteListener() {
            @Override
            public void onComplete(final String result) {
                ZSLoggerPreview.LOGD(TAG, "onComplete " + result+" "+result.isEmpty());
                // Parsing and view pre-loading are moved to the UI thread; a JSONException here is
                // reported to the listener as an exception.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // parseRid returns null when key "23" is absent, and that null then
                            // reaches performPreLoad and the new workbook.
                            String rid = parseRid(result);
                            viewController = preLoadExecutor.performPreLoad(rid);
                            // true marks the workbook as being in remote mode.
                            onResponseReceived(docId, rid, result, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onException(docId, "NON_NATIVE", e);
                        }

                    }
                });
            }
        });

        request.setListener(6, new Request.OnErrorListener() {
            @Override
            public void onError(String result) {
                ZSLoggerPreview.LOGD(TAG, "onError called ");
                HashMap<String, String> eventProperties = new HashMap<>();
                eventProperties.put("RID", docId);
                eventProperties.put("TIMESTAMP", (new Timestamp(System.currentTimeMillis())).toString());
                eventProperties.put("ERROR_CODE", result);
                // The original docId is passed as the rid, because no rid has been parsed on this
                // path.
                listener.onWorkbookLoadError(docId, "NON_NATIVE", result, request);
            }
        });

        request.setListener(9, new Request.ExceptionCallback() {
            @Override
            public void onException(Exception e) {
                ZSLoggerPreview.LOGD(TAG, "onException called ");
                HashMap<String, String> extra = new HashMap<String, String>();
                extra.put("RID", docId);
                extra.put("TIMESTAMP", (new Timestamp(System.currentTimeMillis())).toString());
                extra.put("EXCEPTION", e + "");
                listener.onException(docId, "NON_NATIVE", e);
                e.printStackTrace();
            }
        });

        request.setListener(10, new Request.ErrorMessageListener() {
            @Override
            public void onErrorMessageReceived(String message) {
                listener.handleError(message);
            }
        });

        ZSLoggerPreview.LOGD(TAG, "loadRemoteWorkbook isImportUrl = " + isImportUrl);
        // Import URLs always go out unauthenticated; other requests are authenticated only when a
        // user is signed in.
        if(isImportUrl){
            request.sendUnAuthenticatedRequest();
        }else {
            if(oauth2SDK.isUserSignedIn()) {
                request.send();
            } else {
                request.sendUnAuthenticatedRequest();
            }
        }
    }

    private void onResponseReceived(String docId, String rid, final String result, boolean isRemote) {
        try {
            // The raw result is offered to handleError before any parsing, so its messages are
            // handled even if later steps throw.
            listener.handleError(result);
            String responseKey = getResponseKey(result);
            // The workbook is keyed in the container by the parsed rid, while docId is stored on
            // it separately.
            WorkbookPreview workbook = new WorkbookImplPreview(rid);
            workbook.enableClientFirstOperation(true); // always enables client first operation

            workbook.setDocId(docId);
            workbook.setResponseKey(responseKey);
            workbook.setRemoteMode(isRemote);
            workbook.setIsOpen(true);
            ZSheetContainerPreview.addWorkbook(rid, workbook);

            Intent intent = activity.getIntent();
            String ridFromIntent =  intent.getStringExtra("RESOURCE_ID");
            // When the intent still carries docId as RESOURCE_ID, it is replaced with the resolved
            // rid. For example, docId "d1" and rid "r9" make RESOURCE_ID "r9".
            if(ridFromIntent.equals(docId) && rid != null && !rid.isEmpty()){
                intent.putExtra("RESOURCE_ID", rid);
            }

            // Runs after registration and before the access-identity check, which is read from the
            // workbook only after the response has been executed on it.
            ResponseExecutorPreview.executeResponse(viewController, workbook, result, true);

            // An identity equal to "h/ar/" sets access type "auth_remote"; any other identity sets
            // "remote".
            if(workbook.getAccessIdentity().equals("h/ar/")){
                workbook.setAccessType("auth_remote");
            }else {
                workbook.setAccessType("remote");
            }

            listener.onWorkbookLoaded(workbook);

        } catch (Exception e) {
            // Any exception from the steps above, including one thrown by a listener callback, is
            // reported as onException.
            listener.onException(docId, "NON_NATIVE", e);
        }
    }

    /**
     * Returns the string stored under key "25", or null when that key is absent; non-JSON input
     * throws.
     */
    private String getResponseKey(String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        String responseKey = null;
        if (object.has(Integer.toString(25))) {
            responseKey = object.getString(Integer.toString(25));
        }
        return responseKey;
    }

    /**
     * Takes the first key of the object under "23". For example, {"23":{"r9":{}}} gives "r9".
     */
    private String parseRid(String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        String rid = null;
        if (object.has(Integer.toString(23))) {
            JSONObject resObject = object.getJSONObject(Integer.toString(23));
            Iterator<String> key = resObject.keys();
            rid = key.next();
        }
        return rid;
    }

    /**
     * Cancels the pending version or workbook request and stops the open document action.
     */
    public void cancelAllRequests() {
        ZSLoggerPreview.LOGD(TAG, "cancelAllRequests TODO CANCEL ALL REQUESTS");
        // Set before cancelling, so callbacks fired by the cancellation see it and send nothing
        // further.
        cancelled = true;
        if(request!=null) {
            request.cancel();
        }
        // Also tears down the offline OpenDocumentAction, whichever path was taken.
        OpenDocumentAction.getInstance().onDestroy();
    }

    public void onPause() {
        OpenDocumentAction.getInstance().onPause();
    }

    /**
     * Supplied by the caller to build the view controller for a rid before the response is
     * executed against it.
     */
    public interface PreLoadExecutor{
        ViewControllerPreview performPreLoad(String rid);
    }

    /**
     * A raw AsyncTask, so doInBackground runs off the UI thread.
     */
    class OpenDocumentTask extends AsyncTask {
        @Override
        protected Void doInBackground(Object[] objects) {


            String docId = objects[0].toString();

            String openFromDeviceIntent = objects[1]!=null ? objects[1].toString() : null;
            // For a new document the task skips OpenDocumentAction and just returns.
            if(!isNewDoc) {
                OpenDocumentAction openDocumentAction = OpenDocumentAction.getInstance();

                // The controller and listener are set on the singleton before execute, so its
                // results reach this loader's listener.
                openDocumentAction.setViewController(viewController);
                openDocumentAction.setWorkbookLoaderListener(listener);
                openDocumentAction.setEngineProperties(context);
                ZSLoggerPreview.LOGD("OFFLINE", "RemoteWorkbookLoader openOfflineDocuemnts    " + context + " " + docId+" "+isNewDoc+" ");
                openDocumentAction.execute(docId,fileName,fileExtn,filePath,openFromDeviceIntent);
            }
            return null;
        }
    }
}
