/*
 * Uploads a local spreadsheet file to a one-time import URL and hands the new document id to the
 * hosting activity. importDoc checks the format and a size limit of 10 units of 1024*1000 bytes,
 * reads the whole file into memory and calls newImport. newImport builds a multipart POST, adds an
 * auth header when a user is signed in, and passes the request to sendRequest. The response either
 * yields a "doc" id, reported through the activity as an ImportListener, or an "em" code. That
 * code leads to a password prompt that calls newImport again, or to a blocking error dialog that
 * finishes the activity. The isImporting flag is shared by these paths and the delayed snackbar,
 * while onPause, onSaveState and cancelRequest let the host stop prompts, save input and cancel
 * the call.
 */
package com.zoho.sheet.android.integration.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.sheet.android.ImportListener;
import com.zoho.sheet.android.httpclient.NetworkClient;
import com.zoho.sheet.android.httpclient.SimpleTokenFetchCallback;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.NetworkUtilPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.zscomponents.ZSFactoryPreview;
import com.zoho.sheet.android.integration.zscomponents.dialog.TextInputDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * url, type, requestcall and the flags are instance fields overwritten by each import, so imports
 * running at once through one instance share them.
 */
public class ImportDocToCloud {

    Activity activity;
    /**
     * Text prefilled into the password dialog each time it is shown.
     */
    String inputValue = "";
    TextInputDialog passwordDialog;
    Snackbar loadDelaySnackbar;
    /**
     * True from importDoc until a success or error path clears it; the delayed snackbar only
     * appears while it is still true, and onSaveState stores it under IMPORTING.
     */
    boolean isImporting;
    /**
     * Set by onPause; once true, askForPassword shows no dialog, and nothing in this class sets it
     * back to false.
     */
    boolean onSaveInstanceCalled = false;
    /**
     * Set by cancelRequest so that onFailure, which OkHttp also calls for a cancelled call, skips
     * the error dialog.
     */
    boolean isNotRequestFailure;
    ViewControllerPreview viewController;
    /**
     * Rebuilt from the one-time import URL on each newImport, then extended with password,
     * filename and format query parameters.
     */
    String url;
    /**
     * MIME type chosen in importDoc; the password retry path passes it on again.
     */
    String type;
    /**
     * Latest enqueued OkHttp call, kept so that cancelRequest can cancel it.
     */
    Call requestcall;

    /**
     * The activity is taken from the view controller's sheet details; on success it is cast to
     * ImportListener, so it must implement that interface.
     */
    public ImportDocToCloud(ViewControllerPreview viewController){
        this.viewController = viewController;
        this.activity = viewController.getGridController().getSheetDetails().getDocumentActivity();
    }

    /**
     * Reads the file on the calling thread. When pathOrUri is non-null it takes precedence over
     * directory and fileName, and format is matched without a leading dot, e.g. "xlsx".
     */
    public void importDoc(String directory, String fileName, String format, String pathOrUri) {

        isImporting = true;
        if(!(format.equals("csv") || format.equals("xls") || format.equals("ods") || format.equals("xlsx") || format.equals("xlsm") || format.equals("tsv"))){
            HashMap<String, String> errorDetails = new HashMap<>();
            errorDetails.put("fileName", fileName);
            errorDetails.put("content-type", type);
            showUnsupportedFormatDialog();
            return;
        }
        // Format was checked above without a leading dot, and these comparisons match it the same
        // way; any other accepted format falls through to the xlsx media type.
        type = format.equals("csv")
                ? "text/csv"
                : format.equals("xls")
                ? "application/vnd.ms-excel"
                : format.equals("ods")
                ? "application/vnd.oasis.opendocument.spreadsheet"
                : format.equals("tsv")
                ? "text/tab-separated-values"
                : "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

        InputStream inputStream = null;
        try {
            File file = pathOrUri != null ? new File(new URI(pathOrUri).getPath()) : new File(directory + File.separator + "." + fileName + format);
            // Size is in units of 1024*1000 bytes, so a 12,288,000-byte file gives 12.0 and is
            // rejected. File.length() returns 0 for a file that does not exist, so such a file
            // passes this check.
            Double fileSize = (double) file.length()/(1024*1000);

            if( fileSize > 10) {
                HashMap<String, String> errorDetails = new HashMap<>();
                errorDetails.put("file limit exceeded : ", "size = " + fileSize);
                importError(errorDetails, R.string.import_exceeds_max_size_limit);
                return;
            }
            // When pathOrUri is given, the bytes are read through the content resolver from it,
            // while the size check above used the path part of the same string as a plain file.
            inputStream = pathOrUri != null ? activity.getContentResolver().openInputStream(Uri.parse(pathOrUri)) : new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // The whole file is buffered in memory because the multipart body is built from a byte
            // array; the size limit bounds this buffer.
            int bufferSize = 32468;
            int bytesRead = 0;
            byte[] buffer = new byte[bufferSize];
            // read returns -1 at end of stream. Each chunk is appended before the running total is
            // checked, so the buffer can pass the limit by up to one chunk before the import
            // stops.
            while(((bytesRead = inputStream.read(buffer,0,bufferSize)))!=-1){
                byteArrayOutputStream.write(buffer,0,bytesRead);
                // Same limit as the size check, 10*1024*1000 = 10,240,000 bytes, applied to the
                // bytes actually read, which also covers content URIs whose path names no readable
                // file.
                if (byteArrayOutputStream.size() > 10 * 1024 * 1000) {
                    HashMap<String, String> errorDetails = new HashMap<>();
                    errorDetails.put("file limit exceeded : ", "size = " + (double) byteArrayOutputStream.size()/(1024*1000));
                    importError(errorDetails, R.string.import_exceeds_max_size_limit);
                    return;
                }
            }
            byteArrayOutputStream.flush();
            // The file name becomes the multipart filename; the first attempt sends no password.
            newImport(fileName, type, byteArrayOutputStream.toByteArray(), format, null);
        } catch (Exception e) {
            HashMap<String, String> errorDetails = new HashMap<>();
            errorDetails.put("Exception on reading file content  : ", "exception = " + e);
            Toast.makeText(activity, "Error:\n" +  e.getMessage(), Toast.LENGTH_LONG).show();
            importError(errorDetails, R.string.error_during_import_spreadsheet);
        } finally {
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * Called from importDoc and again from the password dialog with the typed password. url is
     * rebuilt from scratch each time, so a retry does not stack earlier parameters.
     */
    private void newImport(String title, String type, byte[] byteArray, String format, String password) {

        url = (NetworkUtilPreview.getOneTimeImportUrl(activity)).toString();

        // A null or empty password adds nothing; otherwise it is URL-encoded as a password
        // parameter, e.g. "a b" becomes "a%20b".
        if (password != null && !password.isEmpty()) {
            url = new StringBuilder(url).append("&")
                    .append("password")
                    .append("=")
                    .append(Uri.encode(password))
                    .toString();
        }

        try {
            Map<String, String> headermap = new HashMap<>();

            // The bytes are sent with the chosen MIME type as the form field "content", with the
            // title as the part's filename.
            RequestBody requestBody = RequestBody.create(MediaType.parse(type), byteArray);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("content", title, requestBody);
            MultipartBody multipartBody = builder.build();
            Request.Builder request = new Request.Builder();
            request.url(url);
            request.post(multipartBody);

            IAMOAuth2SDK iamoAuth2SDK = IAMOAuth2SDK.getInstance(SpreadsheetHolderPreview.getInstance().getApplicationContext());

            // Signed-in users get the extra filename and format parameters and an Authorization
            // header; otherwise the request is sent without either.
            if(iamoAuth2SDK.isUserSignedIn()){

                // The request URL is set again after this reassignment, so the filename and format
                // parameters reach the request that is sent.
                url = url + "&" + "filename" + "=" + Uri.encode(title) + "&" + "format" + "=" + format;
                request.url(url);
                // The request is built and sent only inside the token callback, so nothing goes
                // out until a token arrives.
                iamoAuth2SDK.getToken(new SimpleTokenFetchCallback() {
                    @Override
                    public void onTokenFetchComplete(IAMToken token) {
                        super.onTokenFetchComplete(token);
                        String accessToken = super.getToken();
                        // Header value is the token-type prefix followed by the access token from
                        // the callback.
                        headermap.put("Authorization", "Zoho-oauthtoken ".concat(accessToken));

                        if (headermap != null && headermap.containsKey("Authorization")) {
                            request.addHeader("Authorization", headermap.get("Authorization"));
                            Request req = request.build();
                            sendRequest(title, byteArray, format, req);
                        }
                    }
                });
            }else{
                Request req = request.build();
                sendRequest(title, byteArray, format, req);
            }
        } catch (Exception ex) {
        }


    }
    /**
     * Starts a 20-second timer, then enqueues the call asynchronously. Callbacks run on an OkHttp
     * thread, so UI work is posted to the activity, and title, bytes and format are kept for a
     * password retry.
     */
    private void sendRequest(String title, byte[] byteArray, String format, Request req) {
        // The Handler binds to the looper of the thread calling sendRequest. After 20000 ms it
        // shows an indefinite snackbar only if isImporting is still true, so a finished import
        // shows nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isImporting) {
                    loadDelaySnackbar = ZSFactoryPreview.getSnackbar(activity.findViewById(android.R.id.content), R.string.import_uploading_takes_more_time, R.string.got_it_label, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadDelaySnackbar.dismiss();
                        }
                    }, Snackbar.LENGTH_INDEFINITE);
                    loadDelaySnackbar.show();
                }
            }
        }, 20000);

        requestcall = NetworkClient.getOkHttpClient(activity, null).newCall(req);
        requestcall.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Cleared before the check, so the delayed snackbar also stays hidden when the
                // failure came from cancelRequest.
                isImporting = false;
                HashMap<String, String> errorDetails = new HashMap<>();
                errorDetails.put("EXCEPTION", ""+e);
                if(!isNotRequestFailure)
                    importError(errorDetails, R.string.error_during_import_spreadsheet);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A response body can be read only once, so it is kept as a string for parsing and
                // for the error details.
                String responseString = response.body().string();
                try {
                    JSONObject responseObject = new JSONObject(responseString);
                    // An "em" field wins over "doc": "-2" and "103" go to the password prompt, and
                    // every other code is mapped to a message by getErrorMessage.
                    if (responseObject.has("em")) {

                        if (responseObject.getString("em").equals("-2")) { // password protected
                            // Passes the type field set by importDoc, so a retry posts the same
                            // MIME type.
                            askForPassword(title, type, byteArray, format, false);
                            return;
                        }

                        if (responseObject.getString("em").equals("103")) { // wrong password
                            askForPassword(title, type, byteArray, format, true);
                            return;
                        }

                        // For example "-7" maps to the rows-exceeded message, and an unknown code
                        // such as "5" maps to the general import error.
                        int errorMsg = getErrorMessage(responseObject.getString("em"));
                        HashMap<String, String> errorDetails = new HashMap<>();
                        errorDetails.put("import error : ", responseString + " ,  error message = " + activity.getString(errorMsg));
                        importError(errorDetails, errorMsg);
                        return;
                    } else if (!responseObject.has("doc")) {
                        HashMap<String, String> errorDetails = new HashMap<>();
                        errorDetails.put("import error : ", responseString);
                        importError(errorDetails, R.string.error_during_import_spreadsheet);
                        return;
                    }
                    // Cleared before posting, so the delayed snackbar does not appear after a
                    // success.
                    isImporting = false;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (responseObject.has("doc")) {
                                    String newResourceId = responseObject.getString("doc");
                                    HashMap<String, String> details = new HashMap<>();
                                    details.put("Import success : ", "docId = " + newResourceId);
                                    // Throws ClassCastException if the activity is not an
                                    // ImportListener; the catch below turns that into the general
                                    // import error.
                                    ImportListener importListener = (ImportListener) activity;
                                    importListener.onSuccessfulImport(newResourceId, title);
                                }
                            } catch (Exception e) {
                                handleError(e, responseString);
                            }
                        }
                    });
                } catch (JSONException e) {
                    // Bodies that are not valid JSON end here with the general import error.
                    handleError(e, responseString);
                }
            }
        });
    }

    /**
     * Clears isImporting, records the exception and the raw body, and shows the general import
     * error.
     */
    private void handleError(Exception e, String responseString) {
        isImporting = false;
        HashMap<String, String> errorDetails = new HashMap<>();
        errorDetails.put("EXCEPTION", ""+e);
        errorDetails.put("RESPONSE", responseString);
        importError(errorDetails, R.string.error_during_import_spreadsheet);
    }

    /**
     * Maps the cell, column and row limit codes to their own messages; codes are compared as
     * strings.
     */
    private int getErrorMessage(String responseCode) {
        if (responseCode.equals("-8"))
            return R.string.import_failure_no_of_cells_exceeded;
        else if (responseCode.equals("-6"))
            return R.string.import_failure_no_of_columns_exceeded;
        else if (responseCode.equals("-7"))
            return R.string.import_failure_no_of_rows_exceeded;
        return R.string.error_during_import_spreadsheet;
    }

    /**
     * Shows a password dialog that cannot be cancelled: OK calls newImport again with the same
     * bytes and the typed password, and Cancel finishes the activity. wrongPassword adds an error
     * hint, used when the server answers "103".
     */
    private void askForPassword(final String title, final String type, final byte[] byteArray, final String format, boolean wrongPassword) {

        // After onPause nothing is shown, and the import stays open with no prompt.
        if(onSaveInstanceCalled)
            return;

        // Called from the OkHttp callback thread, so the dialog is built and added on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                passwordDialog = new TextInputDialog();
                passwordDialog.setTitle(activity.getString(R.string.password_protected_title));
                passwordDialog.setText(inputValue);
                passwordDialog.setHint(activity.getResources().getString(R.string.enter_password_hint));
                passwordDialog.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordDialog.setPasswordTransformation();
                passwordDialog.setMarginTop(activity.getResources().getDimension(R.dimen.margin_20dp));
                if(wrongPassword)
                    passwordDialog.setError(activity.getString(R.string.wrong_password_hint));
                else
                    passwordDialog.setError("");
                passwordDialog.disablePositiveActionOnEmptyInput(true);
                passwordDialog.setCancelable(false);
                passwordDialog.setPositiveAction(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        newImport(title, type, byteArray, format, passwordDialog.getText());
                    }
                });
                passwordDialog.setNegativeAction(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                });
                FragmentTransaction fragmentTransaction = viewController.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(passwordDialog, "PasswordDialog");
                // Lets the dialog be added even if the activity's state has already been saved.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Can be called from any thread. When the device is offline, the given message is replaced by
     * the no-network message, and the dialog's only button finishes the activity.
     */
    private void importError(HashMap<String, String> errorDetails, int errorMsg) {
        if(!NetworkUtilPreview.isUserOnline(activity)){
            errorMsg = R.string.no_network_connection_retry_message;
        }
        isImporting = false;
        // Copied to an effectively final local because errorMsg is reassigned above and the
        // Runnable cannot capture it.
        int messageResId = errorMsg;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog errorDialog = new AlertDialog.Builder(activity)
                        .setMessage(messageResId)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                activity.finish();
                            }
                        })
                        .create();
                errorDialog.setCancelable(false);
                // Showing a dialog on a finishing or destroyed activity can throw a window-token
                // exception, so the dialog is skipped then.
                if (!activity.isDestroyed() && !activity.isFinishing()){
                    errorDialog.show();
                }
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike importError, which posts to the UI thread.
     */
    private void showUnsupportedFormatDialog(){
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.unsupported_file_format_message)
                .setTitle(R.string.unsupported_file_format_title)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .create();
        alertDialog.setCancelable(false);
        if (!activity.isDestroyed() && !activity.isFinishing()){
            alertDialog.show();
        }
    }

    /**
     * Only sets the flag, which stops askForPassword from adding dialogs from then on.
     */
    public void onPause() {
        onSaveInstanceCalled = true;
    }

    /**
     * Saves the typed password under INPUT_VALUE when the dialog's field exists, and always saves
     * isImporting under IMPORTING.
     */
    public void onSaveState(Bundle outState) {
        if(passwordDialog != null && passwordDialog.getTextInputLayout() != null && passwordDialog.getTextInputLayout().getEditText() != null){
            outState.putString("INPUT_VALUE", passwordDialog.getTextInputLayout().getEditText().getText().toString());
        }

        outState.putBoolean("IMPORTING", isImporting);
    }

    /**
     * Does nothing before the request is created. The flag is set before cancel(), so a failure
     * callback that runs right away does not show the error dialog.
     */
    public void cancelRequest() {
        if(requestcall != null){
            isNotRequestFailure = true;
            requestcall.cancel();
        }
    }
}
