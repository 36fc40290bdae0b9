/*
 * Downloads a workbook export into the device's public Downloads folder. exportFileToDevice first
 * fetches an OAuth token asynchronously. In the token callback it builds the export address for
 * the resource and format, adds the token as an Authorization header, registers a receiver for the
 * download-complete broadcast and enqueues the request with the system DownloadManager. On a
 * completion broadcast, checkDownloadStatus reads the download's status and shows a failure toast
 * if needed. afterDownloadCompletes then unregisters the receiver and shows a success toast.
 */
package com.zoho.sheet.android.integration.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.sheet.android.httpclient.SimpleTokenFetchCallback;
import com.zoho.sheet.android.integration.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ExportUtilPreview {
    static public void exportFileToDevice(final Context context, final String extension, final String rid, final String rName, FragmentManager supFragmentManager) {
        IAMOAuth2SDK instance = IAMOAuth2SDK.getInstance(SpreadsheetHolderPreview.getInstance().getApplicationContext());
        instance.getToken(new SimpleTokenFetchCallback() {
            // Kept as a field of the callback so afterDownloadCompletes can unregister the same
            // receiver instance that was registered.
            BroadcastReceiver onComplete;

            @Override
            public void onTokenFetchComplete(IAMToken iamToken) {
                super.onTokenFetchComplete(iamToken);
                // The token is read from the base callback after its onTokenFetchComplete has run.
                String accessToken = super.getToken();
                ZSLoggerPreview.LOGD("Export", "export Called");
                // The extension is passed as the format query value of the export address.
                Uri uri = Uri.parse(NetworkUtilPreview.getExportUrl(context, rid, extension).toString());
                if (extension.equals(".csv")
                        || extension.equals(".pdf")) {
                }

                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.addRequestHeader("Authorization", "Zoho-oauthtoken ".concat(accessToken));
                ZSLoggerPreview.LOGD("Export", "extension = " + extension + " and name = " + rName + " & Request url - " + uri.toString());
                // The receiver is registered before the request is enqueued. Its filter matches
                // the download-complete action only, so it reacts to any completed download, not
                // just this one.
                onComplete = new BroadcastReceiver() {
                    public void onReceive(Context ctxt, Intent intent) {
                        boolean success = checkDownloadStatus(ctxt, intent);
                        afterDownloadCompletes(context, success);
                    }
                };
                context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                try {
                    // The title uses the URL-decoded name, while the saved file name below uses
                    // rName as given. For example, "My%20Book" with extension "xlsx" is titled "My
                    // Book.xlsx" but saved as "My%20Book.xlsx".
                    request.setTitle(URLDecoder.decode(rName, "UTF-8") + "." + extension);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, rName + "." + extension);
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                request.allowScanningByMediaScanner();
                // Both wifi and mobile networks are allowed for the download.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                manager.enqueue(request);
            }

            private void afterDownloadCompletes(final Context context, boolean success) {

                // Unregistering after the first completion broadcast means the receiver handles
                // only one completion.
                context.unregisterReceiver(onComplete);
                // Failure feedback comes from checkDownloadStatus; only success shows a toast
                // here.
                if (success) {
                    Toast.makeText(context, R.string.export_complete_message,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });



    }

    private static boolean checkDownloadStatus(Context ctxt, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            DownloadManager downloadManager = (DownloadManager) ctxt.getSystemService(Context.DOWNLOAD_SERVICE);
            // Reads the download ID from the broadcast, or -1 if the extra is missing, and queries
            // that download's row.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            if (c != null) {
                // On an empty cursor, getInt throws CursorIndexOutOfBoundsException, a subclass of
                // IndexOutOfBoundsException. It is caught below and counted as failure.
                c.moveToFirst();
                try {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = c.getInt(columnIndex);
                    c.close();
                    // Only STATUS_FAILED counts as failure; any other status counts as success.
                    if (status == DownloadManager.STATUS_FAILED) {
                        Toast.makeText(ctxt, R.string.export_download_failed,
                                Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        return true;
                    }
                } catch (IndexOutOfBoundsException ignore) {
                    c.close();
                    return false;
                }
            }
        }
        // Any other action, or a null cursor, also counts as success.
        return true;
    }

}
