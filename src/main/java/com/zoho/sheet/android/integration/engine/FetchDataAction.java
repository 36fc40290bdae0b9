/*
 * Runs an engine fetch-data request against the offline workbook container registered under the
 * given resource id, passing the request parameters as a JSON string. It returns the engine's
 * response, or logs and returns null if the lookup, serialisation or engine call throws.
 */
package com.zoho.sheet.android.integration.engine;

import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class FetchDataAction {

    private static final String TAG = "com.zoho.sheet.android.integration.engine"+"."+FetchDataAction.class.getSimpleName();

    public String execute(String rid, RequestParametersPreview requestParameters) {
        try {
            WorkbookContainer wb = ZSheetContainerPreview.getOfflineWorkbookContainer(rid);
            String execuuteString = com.zoho.sheet.action.FetchDataAction.execute(wb,requestParameters.toJsonString());
            onComplete();
            return execuuteString;
        } catch (Exception e) {
            onError();
        }
        // Reached only through the catch block, so null always means the fetch failed.
        return null;
    }

    private void onComplete() {
    }


    private void onError() {
        ZSLoggerPreview.LOGD(TAG, "Offline Fetch Exception");
    }
}
