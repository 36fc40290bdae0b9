/*
 * Requests cell data for one sheet with code 902 and applies the reply to the workbook. Online,
 * the data comes from the server. Offline, it comes from the local FetchDataAction engine on a
 * background thread. Both paths end in onCompleteAction, which runs ResponseExecutorPreview and
 * then asks the optional grid listener to redraw. The request is kept in a field so cancel can
 * stop it, and setGridListener has to be called before fetching for the redraw to happen.
 */
package com.zoho.sheet.android.integration.editor.userAction;

import android.os.AsyncTask;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ResponseExecutorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.engine.FetchDataAction;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.Arrays;
import java.util.List;

public class DeferredFetchDataActionPreview {

    /**
     * Replaced on every deferredFetchData call, including offline ones where it is built but never
     * sent, so cancel only reaches the latest request.
     */
    Request request;
    private static final String TAG = DeferredFetchDataActionPreview.class.getSimpleName();
    /**
     * Optional; when null, fetched data still updates the workbook but no redraw is requested.
     */
    GridListenerPreview gridListener;

    public void setGridListener(GridListenerPreview gridListener) {
        this.gridListener = gridListener;
    }

    public DeferredFetchDataActionPreview(){
    }

    /**
     * The third argument is one of four fixed JSON strings. The choice depends on whether the
     * sheet is editable and whether this is a plain load, meaning neither a sheet switch nor
     * skipRequestHeader.
     */
    public void deferredFetchData(final ViewControllerPreview viewController, final String rid, final String sheetName, final boolean isSheetSwitch, boolean isEditable, boolean skipReqHeader){
        String args0;
        if (isEditable){
            if (!isSheetSwitch && !skipReqHeader)
                args0 = "{\"23\":10112,\"77\":33546736,\"78\":0}";
            else
                args0 = "{\"23\":10112,\"77\":33554428,\"78\":0}";
        }
        else{
            if (!isSheetSwitch && !skipReqHeader)
                args0 = "{\"23\":1920,\"77\":33546736,\"78\":0}";
            else
                args0 = "{\"23\":1920,\"77\":33554428,\"78\":0}";
        }
        // Arguments are positional; the literal "null" strings are sent as text, not as Java
        // nulls.
        List<String> args = Arrays.asList(sheetName, "null", args0, rid, "false", "null", "null", "null");
        final RequestParametersPreview requestParameters = new RequestParametersPreview(rid, 902, args);
        request = new OkHttpRequest(Request.MethodType.POST, requestParameters.getURL(), true, requestParameters.toMap());
        request.setListener(2, new Request.OnCompleteListener() {
            @Override
            public void onComplete(String response) {
                ZSLoggerPreview.LOGD(TAG, " on DeferredFetchdata   Called  "+response);
                onCompleteAction(viewController, rid, sheetName, response, isSheetSwitch);
            }
        });
        request.setListener(9, new Request.ExceptionCallback() {
            @Override
            public void onException(Exception e) {
                ZSLoggerPreview.LOGD(TAG, " on DeferredFetchdata   Exception  "+e);
                e.printStackTrace();
            }
        });
        // Offline documents never reach the network: the listeners set above go unused and the
        // local engine runs through an AsyncTask instead.
        if(ZSheetContainerPreview.getIsOffline(rid)) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    String response = new FetchDataAction().execute(rid, requestParameters);
                    // Runs inside doInBackground, so in the offline case the response executor and
                    // grid listener are called off the UI thread.
                    onCompleteAction(viewController, rid, sheetName, response, isSheetSwitch);
                    return null;
                }
            }.execute();
        }
        else
            request.send();
    }

    /**
     * Looks up the workbook for rid and applies the response with the last flag false. If the
     * workbook is missing, the NullException is printed and no redraw is requested.
     */
    public void onCompleteAction(final ViewControllerPreview viewController, final String rid, final String sheetName, String response, boolean isSheetSwitch) {
        ZSLoggerPreview.LOGD(TAG, " on DeferredFetchdata   Called  "+response);
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
            ResponseExecutorPreview.executeResponse(viewController, workbook, response, false);
            if (gridListener != null){
                gridListener.updateGrid();

            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing before the first deferredFetchData call, when no request exists yet.
     */
    public void cancel(){
        if(request != null)
            request.cancel();
    }

}
