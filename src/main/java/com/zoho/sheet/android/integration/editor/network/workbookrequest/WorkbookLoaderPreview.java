/*
 * Loads a workbook through the cookbook endpoint and delivers it to WorkbookLoaderListenerPreview.
 * execute returns at once any workbook already in ZSheetContainerPreview. Otherwise it sends an
 * unauthenticated version-info request, and whichever way that ends, it calls bookRequest.
 * bookRequest POSTs form arguments and, on success, onResponseReceived builds, registers and
 * executes the response on a new workbook. versionRequest and request hold the two in-flight
 * requests. The volatile cancelled flag, reset at each execute, keeps bookRequest from sending
 * after cancelAllRequests.
 */
package com.zoho.sheet.android.integration.editor.network.workbookrequest;

import android.content.Context;
import android.os.Build;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ResponseExecutorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.impl.WorkbookImplPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.NetworkUtilPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This is used to get the responses from the server for workbooks.
 *
 */
public class WorkbookLoaderPreview {
    public static final String TAG = "WorkbookLoaderPreview";

    /**
     * The workbook request; it is null until bookRequest runs.
     */
    Request request;
    private Request versionRequest;
    private volatile boolean cancelled;
    Context context;
    /**
     * Passed to ResponseExecutorPreview when the server response is applied to the workbook.
     */
    ViewControllerPreview viewController;
    WorkbookLoaderListenerPreview listener;

    /**
     *
     * @param context Used to get user locale.
     * @param viewController This object is used to pre load the view.
     * @param listener This results of the request execution is received from this listener.
     */
    public WorkbookLoaderPreview(Context context, ViewControllerPreview viewController, WorkbookLoaderListenerPreview listener){
        this.context = context;
        this.viewController = viewController;
        this.listener = listener;
    }

    /**
     * Executes the request to the server. The workbook request is sent only after the version info
     * request has finished.
     * @param rid ResourceId of the document which is being opened
     * @param workbookType type of {@link WorkbookPreview} viz native or non native.
     */
    public void execute(final String rid, final String workbookType) {
        ZSLoggerPreview.LOGD(TAG, "execute ");

        try {
            if(ZSheetContainerPreview.getWorkbook(rid) != null) {
                ZSLoggerPreview.LOGD(TAG, "execute workbook exists");
                listener.onWorkbookLoaded(ZSheetContainerPreview.getWorkbook(rid));
                return;
            }
        } catch (WorkbookPreview.NullException e) {
            ZSLoggerPreview.LOGD(TAG, "execute no workbook for resource id <"+rid+"> loading from server ");
        }
        // Reset here, so a loader cancelled earlier can run a new execute.
        cancelled = false;
        Request switchUrlReq = new OkHttpRequest(Request.MethodType.GET, NetworkUtilPreview.getVersionInfoUrl(context),true,null);
        versionRequest = switchUrlReq;
        switchUrlReq.setListener(2, new Request.OnCompleteListener() {
            @Override
            public void onComplete(String response) throws JSONException {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("isNewUrl")) {
                        // Sets the static flag in NetworkUtilPreview before bookRequest builds the
                        // cookbook URL.
                        NetworkUtilPreview.switch_new_url = json.getBoolean("isNewUrl");
                    }
                } catch (JSONException e) {
                    ZSLoggerPreview.LOGD(TAG, "onComplete " + e);
                }finally {
                    // The finally block sends the workbook request even when the version reply is
                    // not valid JSON.
                    bookRequest(rid, workbookType);
                }
            }
        });

        switchUrlReq.setListener(6, new Request.OnErrorListener() {
            @Override
            public void onError(String response) {
                // Version lookup errors do not stop the load.
                bookRequest(rid, workbookType);
            }
        });
        switchUrlReq.setListener(9, new Request.ExceptionCallback() {
            @Override
            public void onException(Exception e) {
                bookRequest(rid, workbookType);
            }
        });
        switchUrlReq.sendUnAuthenticatedRequest();
    }

    private void bookRequest(final String rid, final String workbookType) {
        if (cancelled) {
            return;
        }
        HashMap<String,String> args = new HashMap<>();
        // Only the exact string "NATIVE" sends the id as "rid"; any other type, including null,
        // sends it as "docId". For example, rid "r9" with type "NON_NATIVE" gives docId=r9.
        if("NATIVE".equals(workbookType)) {
            args.put("rid", rid);
        } else {
            args.put("docId", rid);
        }
        args.put("proxyURL", "cookbook");
        args.put("mode", "android");
        args.put("tabType", "cached");
        // On API 24 and later, the first locale of the list is used, and on older versions the
        // single configured locale; both are sent as a language tag such as "en-US".
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            args.put("userLocale", context.getResources().getConfiguration().getLocales().get(0).toLanguageTag());
        } else {
            args.put("userLocale", context.getResources().getConfiguration().locale.toLanguageTag());
        }
        // rsid is added only when a raw client id is held.
        if (SpreadsheetHolderPreview.getInstance().getRawClientId() != null) {
            args.put("rsid", SpreadsheetHolderPreview.getInstance().getRawClientId());
        }

        String urlLink = NetworkUtilPreview.getCookbookUrl(context, rid, null, null);
        // args form the POST body, while the rid also goes into the cookbook URL.
        request = new OkHttpRequest(Request.MethodType.POST,urlLink,true,args);

        request.setListener(2, new Request.OnCompleteListener() {
            @Override
            public void onComplete(final String response) {
                ZSLoggerPreview.LOGD("responseObj ", "cookbookresp "+ response);
                onResponseReceived(rid, response, false, workbookType);
            }
        });
        request.setListener(6, new Request.OnErrorListener() {
            @Override
            public void onError(String response) {
                // Passes along the request object that failed.
                listener.onWorkbookLoadError(rid, workbookType, response, request);
            }
        });

        request.setListener(9, new Request.ExceptionCallback() {
            @Override
            public void onException(Exception e) {
                listener.onException(rid, workbookType, e);
            }
        });

        request.setListener(10, new Request.ErrorMessageListener() {
            @Override
            public void onErrorMessageReceived(String message) {
                listener.handleError(message);
            }
        });
        request.send();

    }

    /**
     * Cancels the pending version info and workbook requests.
     */
    public void cancelAllRequests() {
        ZSLoggerPreview.LOGD(TAG, "cancelAllRequests TODO CANCEL ALL REQUESTS");
        // Set before the cancel calls, so a callback fired during cancellation sees it.
        cancelled = true;
        if(versionRequest!=null) {
            versionRequest.cancel();
        }
        if(request!=null) {
            request.cancel();
        }
    }

    /**
     * After getting the response from the server execute it on the workbook and pass it to {@link WorkbookLoaderListenerPreview#onWorkbookLoaded(WorkbookPreview)}
     */
    private void onResponseReceived(String rid, String result, boolean isRemote, String workbookType) {
        try {
            // The raw result is offered to handleError before the workbook is built.
            listener.handleError(result);
            WorkbookPreview workbook = new WorkbookImplPreview(rid);
            workbook.enableClientFirstOperation(true); // always enables client first operation
            // Access type here is always "auth".
            workbook.setAccessType("auth");
            workbook.setIsOpen(true);
            // Registered before executing the response, so a later execute for the same rid
            // returns it from the container.
            ZSheetContainerPreview.addWorkbook(rid, workbook);
            ResponseExecutorPreview.executeResponse(viewController, workbook, result, true);
            listener.onWorkbookLoaded(workbook);
        } catch (Exception e) {
            // Exceptions from response execution or from listener callbacks are all reported here.
            listener.onException(rid, workbookType, e);
        }
    }
}
