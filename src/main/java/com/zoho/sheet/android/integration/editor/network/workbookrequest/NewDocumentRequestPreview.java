/*
 * Creates a new spreadsheet on the server and reports its resource id through LoadListener.
 * createNewFile chooses one of two requests. When initial cell content is present, it POSTs that
 * content, URL-encoded, to the picture-to-workbook endpoint and reads "rid" from the top level of
 * the JSON reply. Otherwise it POSTs to the docs create endpoint and pulls rid out of a URL nested
 * in the reply. On either path, an error response, a thrown exception or an unparsable reply ends
 * in errorOnFileCreation.
 */
package com.zoho.sheet.android.integration.editor.network.workbookrequest;

import android.content.Context;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.utils.NetworkUtilPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//This class is responsible for creating a new document - Create
public class NewDocumentRequestPreview {


    /**
     * folderId is read only on the no-content path, as the parent folder; initializeData is
     * replaced by its encoded form when the request is built.
     */
    String folderId, initializeData;
    Context context;
    LoadListener listener;

    /**
     * Only stores the inputs; nothing is sent until createNewFile is called.
     */
    public NewDocumentRequestPreview(Context context, LoadListener listener, String folderId, String initializeData){
        this.context = context;
        this.listener = listener;
        this.folderId = folderId;
        this.initializeData = initializeData;
    }

    public void createNewFile(){
        Request request;
        // TextUtils.isEmpty is true for both null and "", so either one selects the
        // create-endpoint path below.
        if(!TextUtils.isEmpty(initializeData)) {
            HashMap<String, String> args = new HashMap<>();
            try {
                // The field itself is overwritten, so each call encodes the current value again,
                // e.g. "a b" becomes "a+b" and then "a%2Bb". If encoding throws, the text stays as
                // given and is still sent.
                initializeData = URLEncoder.encode(initializeData, "utf-8");
            } catch (UnsupportedEncodingException e) {
                ZSLoggerPreview.LOGD(NewDocumentRequestPreview.class.getSimpleName(), "createNewFile "+ e.getMessage() );
            }
            args.put("cellContent", initializeData);
            request = new OkHttpRequest(Request.MethodType.POST,NetworkUtilPreview.getPictureToWorkbookUrl(context),true,args);
            // Handlers are registered by numeric id with the matching listener type: 2 for
            // completion, 6 for an error response, 9 for an exception.
            request.setListener(2, new Request.OnCompleteListener() {
                @Override
                public void onComplete(String response) throws JSONException {
                    //the response is expected to be a JSON object holding the "rid" of the created workbook
                    try {
                        ZSLoggerPreview.LOGD(NewDocumentRequestPreview.class.getSimpleName(), "onResponse "+ response );
                        JSONObject myResponse = new JSONObject(response);
                        // A well-formed reply without "rid" is reported as a failure, the same as
                        // malformed JSON.
                        if(myResponse.has("rid")) {
                            listener.onNewFileCreated(myResponse.getString("rid"));
                        } else {
                            ZSLoggerPreview.LOGD(NewDocumentRequestPreview.class.getSimpleName(), "onResponse "+ myResponse.toString() );
                            listener.errorOnFileCreation();
                        }
                    }catch (JSONException e){

                        ZSLoggerPreview.LOGD(NewDocumentRequestPreview.class.getSimpleName(), "onResponse "+ e );
                        listener.errorOnFileCreation();
                    }
                }
            });
            request.setListener(6, new Request.OnErrorListener() {
                @Override
                public void onError(String response) {
                    listener.errorOnFileCreation();
                }
            });
            request.setListener(9, new Request.ExceptionCallback() {
                @Override
                public void onException(Exception e) {
                    listener.errorOnFileCreation();
                }
            });
            request.send();
        } else {
            // The filename is the localized untitled name from resources, and the type and service
            // parameters are fixed.
            String urlLink = NetworkUtilPreview.getDocsApiUrl() + "/files/v1/create?type=doc&service=spreadsheet&filename=" + context.getString(R.string.untitled_spreadsheet);
            // With no folder id, parentfolderid is left out of the query entirely.
            if (!TextUtils.isEmpty(folderId)) {
                urlLink = urlLink + "&parentfolderid=" + folderId;
            }
            // No body arguments on this path; everything travels in the query string.
            request = new OkHttpRequest(Request.MethodType.POST,urlLink,true,null);
            request.setListener(2, new Request.OnCompleteListener() {
                @Override
                public void onComplete(String response) throws JSONException {
                    //the rid is read from the URL found under response.result.Result
                    try {
                        JSONObject myResponse = new JSONObject(response);
                        // A missing level anywhere in response → result → Result → URL throws
                        // JSONException, which is reported as a creation failure.
                        JSONObject respObj = myResponse.getJSONObject("response");
                        JSONObject resultObj = respObj.getJSONObject("result");
                        JSONObject rslJson = resultObj.getJSONObject("Result");
                        String urlStr = rslJson.getString("URL");
                        // For example, a URL ending "?rid=abc123&x=1" yields rid "abc123". If the
                        // URL has no rid parameter, getValue returns null and null is passed to
                        // onNewFileCreated.
                        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(urlStr);
                        String rid = sanitizer.getValue("rid");
                        listener.onNewFileCreated(rid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.errorOnFileCreation();
                    }

                }
            });
            request.setListener(6, new Request.OnErrorListener() {
                @Override
                public void onError(String response) {
                    listener.errorOnFileCreation();
                }
            });
            request.setListener(9, new Request.ExceptionCallback() {
                @Override
                public void onException(Exception e) {
                    e.printStackTrace();
                    listener.errorOnFileCreation();
                }
            });
            request.send();
        }
    }


    /**
     * Receives the outcome of createNewFile: the new resource id on success, otherwise a bare
     * failure signal.
     */
    public interface LoadListener {
        void onNewFileCreated(String rid);
        void errorOnFileCreation();
    }
}
