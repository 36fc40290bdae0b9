/*
 * After a document has loaded, sends a code 177 request for the active sheet. It applies the reply
 * to the workbook and asks the optional grid listener to redraw. The view controller is fixed at
 * construction and reused in the reply handler, and the request is kept so cancel can stop it.
 * Offline documents and missing workbooks send nothing.
 */
package com.zoho.sheet.android.integration.editor.userAction;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ResponseExecutorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;

import java.util.Arrays;
import java.util.List;

public class PostdocLoadActionPreview {

    GridListenerPreview gridListener;
    /**
     * Stays null until a request is built, and in that case cancel does nothing.
     */
    Request request;
    ViewControllerPreview viewController;


    public PostdocLoadActionPreview(ViewControllerPreview viewController) {
        this.viewController = viewController;
    }

    public void doPostDocLoadAction(final String rid) {
        if(ZSheetContainerPreview.getIsOffline(rid))
            return;
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
            // Arguments are positional; the nulls are real Java nulls, which Arrays.asList
            // accepts.
            List<String> args = Arrays.asList(workbook.getActiveSheet().getName(), null, null, "false", null, workbook.getResourceId());
            RequestParametersPreview params = new RequestParametersPreview(rid, 177,args);
            request = new OkHttpRequest(Request.MethodType.POST, params.getURL(), true, params.toMap());

            request.setListener(2, new Request.OnCompleteListener() {
                @Override
                public void onComplete(String response) {
                    try {
                        // The workbook is looked up again on reply, so one removed in the meantime
                        // ends in a printed NullException and no redraw.
                        WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
                        ResponseExecutorPreview.executeResponse(viewController, workbook, response, false);
                        if (gridListener != null)
                            gridListener.updateGrid();
                    } catch (WorkbookPreview.NullException e) {
                        e.printStackTrace();
                    }
                }
            });
            request.setListener(9, new Request.ExceptionCallback() {
                @Override
                public void onException(Exception e) {
                    e.printStackTrace();
                }
            });
            request.send();
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        if(request != null)
            request.cancel();
    }
}
