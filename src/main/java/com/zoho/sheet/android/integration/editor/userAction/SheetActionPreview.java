/*
 * Asks the server to move a sheet to a new position and passes the server's reply to the user
 * profile's response manager. The sheet list parameter is built by RequestParamConstructorPreview
 * from a one-element state array that holds prevSheetId.
 */
package com.zoho.sheet.android.integration.editor.userAction;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParamConstructorPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SheetActionPreview {
    public static final String TAG = "SheetActionPreview";

    /**
     * The position is sent as a decimal string. This method does not reorder sheets locally; it
     * only sends the request and forwards the reply to updateSyncResponse.
     */
    public void moveSheet(final ViewControllerPreview viewController, final String resourceId, String prevSheetId, String sheetId, int position) {

        JSONArray state = new JSONArray();
        state.put(prevSheetId);

        RequestParamConstructorPreview paramConstructor = new RequestParamConstructorPreview(resourceId, state);
        List<String> params = Arrays.asList(
                String.valueOf(paramConstructor.getSheetList()),
                Integer.toString(position),
                resourceId
        );

        RequestParametersPreview requestParameters = new RequestParametersPreview(resourceId, 101, params);

        Request request = new OkHttpRequest(Request.MethodType.POST, requestParameters.getURL(), true, requestParameters.toMap());
        request.setListener(2, new Request.OnCompleteListener() {
            @Override
            public void onComplete(String result) throws JSONException {
                // A reply that is not valid JSON throws JSONException from this callback, so
                // updateSyncResponse is not reached.
                JSONObject responseObject = new JSONObject(result);
                ZSheetContainerPreview.getUserProfile(resourceId).getResponseManager().updateSyncResponse(viewController, responseObject);
                ZSLoggerPreview.LOGD(TAG, "onComplete sheet move request sent");
            }
        });
        // Transport exceptions are only printed; the caller gets no failure signal.
        request.setListener(9, new Request.ExceptionCallback() {
            @Override
            public void onException(Exception e) {
                e.printStackTrace();
            }
        });
        request.send();

    }
}
