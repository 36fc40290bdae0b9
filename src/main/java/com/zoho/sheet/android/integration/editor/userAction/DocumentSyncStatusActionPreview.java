/*
 * Checks whether the loaded copy of an online document still matches the server. It posts a code
 * 455 request and compares the returned xaid with the last action id executed by the user's
 * response queue. A mismatch triggers a full reload through ReloadDocumentPreview. A request error
 * is passed to the optional SyncStatusListener.
 */
package com.zoho.sheet.android.integration.editor.userAction;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class DocumentSyncStatusActionPreview {

    /**
     * Told only about request errors, not about mismatches or failures while handling the reply.
     */
    public interface SyncStatusListener {
        void onError();
    }

    SyncStatusListener syncStatusListener;

    public void setSyncStatusListener(SyncStatusListener syncStatusListener) {
        this.syncStatusListener = syncStatusListener;
    }

    public void doSyncCheck(final ViewControllerPreview viewController, final String rid) {
        if(ZSheetContainerPreview.getIsOffline(rid))
            return;
        // Documents without a loaded workbook are skipped silently, just like offline ones.
        if(ZSheetContainerPreview.containsWorkbook(rid)){
            ZSLoggerPreview.LOGD(DocumentSyncStatusActionPreview.class.getSimpleName(), "doSyncCheck ");
            List<String> args = Arrays.asList(rid, "null", "null");
            RequestParametersPreview params = new RequestParametersPreview(rid, 455, args);
            Request request = new OkHttpRequest(Request.MethodType.POST, params.getURL(), true, params.toMap());
            request.setListener(2, new Request.OnCompleteListener() {
                @Override
                public void onComplete(String response) {
                    ZSLoggerPreview.LOGD("doSyncCheck ", "response " + response);
                    if(response != null && !response.isEmpty())
                    try {
                        JSONObject obj = new JSONObject(response);

                        // Stays -1 when the reply has no xaid key.
                        long serverLastActionId = -1;

                        if(obj.has("xaid"))
                            serverLastActionId = obj.getLong("xaid");

                        // A local id of -1 skips the comparison, so no reload happens. Otherwise
                        // any difference reloads: a server xaid of 42 against a local 40 reloads,
                        // and so does a reply without xaid, which compares -1 against the local
                        // id.
                        if(ZSheetContainerPreview.getUserProfile(rid).getResponseManager().getResponseQueue().getLastExecutedActionId()!=-1)
                        if(serverLastActionId != ZSheetContainerPreview.getUserProfile(rid).getResponseManager().getResponseQueue().getLastExecutedActionId()) {
                            ReloadDocumentPreview reloadDocument = new ReloadDocumentPreview();
                            reloadDocument.reloadDocument(viewController, rid);
                        }
                    } catch (Exception e) {
                        // JSON errors and any exception from the profile lookup or the reload end
                        // here and are only logged.
                        ZSLoggerPreview.LOGD("doSyncCheck  ", "error while parsing");
                        e.printStackTrace();
                    }
                }
            });
            // Error replies reach the listener only when one has been set; thrown exceptions are
            // just printed.
            request.setListener(6, new Request.OnErrorListener() {
                @Override
                public void onError(String error) {
                    if(syncStatusListener != null)
                        syncStatusListener.onError();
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
