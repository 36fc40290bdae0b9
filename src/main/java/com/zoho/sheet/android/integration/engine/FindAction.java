/*
 * Parses a JSON request, looks up the offline workbook container by its "rid" field and runs the
 * request as a user action only when "proxyURL" equals "useraction". The listener gets onComplete
 * with a non-empty result, or onError(null) otherwise.
 */
package com.zoho.sheet.android.integration.engine;

import com.adventnet.zoho.websheet.callback.ResponseListener;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.zoho.sheet.action.UserAction;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import org.json.JSONObject;

public class FindAction {

    private static final String TAG = "com.zoho.sheet.android.integration.engine" + "." + FindAction.class.getSimpleName();

    public static void execute(String data, ResponseListener responseListener) {


        try {
            JSONObject js = new JSONObject(data);
            WorkbookContainer wb = ZSheetContainerPreview.getOfflineWorkbookContainer(js.getString("rid"));
            String retStr = null;

            // A request with no "proxyURL", or with any other value, leaves retStr null and so
            // ends in onError below.
            if (js.has("proxyURL")) {
                String URL = js.getString("proxyURL");
                if (URL.equals("useraction")) {
                    retStr = UserAction.execute(wb, js.toString());
                }
            }
            // An empty string from the user action counts as failure too, so onComplete only ever
            // receives a non-empty response.
            if (retStr == null || retStr.isEmpty()) {
                responseListener.onError(null);
            } else {
                responseListener.onComplete(retStr);
            }

        } catch (Exception e) {
            // Exceptions here are logged and reported through onError for a parse or execution
            // failure.
            ZSLoggerPreview.LOGD(TAG, "Exception on executing actions " + e);
            responseListener.onError(null);
        }

    }
}
