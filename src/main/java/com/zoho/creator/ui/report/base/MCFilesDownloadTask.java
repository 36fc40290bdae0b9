/*
 * Downloads remote files, or writes local bitmaps and strings, to external storage on a background
 * thread, then hands the resulting files to a share intent. onPreExecute shows a progress loader.
 * doInBackground walks the entry list and fills each entry's local path from its URL, its bitmap
 * or its string. onPostExecute restores the loader and, if setIntentForSharingAction supplied an
 * intent, startActivityForShare rereads the same list to attach each stored file that exists.
 * setIntentForSharingAction must run before execute, because doInBackground already reads the
 * content-file flag that it sets.
 */
package com.zoho.creator.ui.report.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Parcelable;

import com.zoho.creator.ui.base.ZCBaseUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MCFilesDownloadTask extends AsyncTask<Object, Object, Object> {
    private Activity activity;
    /**
     * Each entry yields at most one file under its local path, and startActivityForShare
     * recomputes that same path to find the file, so both passes must see the same list.
     */
    private List<MCDownloadFilesTemplateForSharing> downloadFilesList;
    private Intent shareIntent = null;
    /**
     * A value of -1 selects startActivity followed by finishing the activity with RESULT_OK; any
     * other value, including the default 0, uses startActivityForResult.
     */
    private int shareRequestCode = 0;
    /**
     * Controls both whether string-backed entries are written in doInBackground and whether they
     * are attached in startActivityForShare.
     */
    private boolean isContentFileAttached = false;

    public MCFilesDownloadTask(Activity activity, List<MCDownloadFilesTemplateForSharing> downloadFilesList) {
        this.activity = activity;
        this.downloadFilesList = downloadFilesList;
    }

    /**
     * Runs on the UI thread before doInBackground, so the loader is already visible while files
     * are fetched.
     */
    public void onPreExecute() {
        super.onPreExecute();
        ZCBaseUtil.setLoaderType(999);
        ZCBaseUtil.setLoaderText(activity.getResources().getString(R.string.sectionsettings_sharing_message) + "...");
        ZCBaseUtil.showProgressBar(activity, null);
    }

    /**
     * The params are ignored, and every exception is caught inside, so this always returns null.
     */
    protected Object doInBackground(Object... params) {
        try {
            // The try block encloses the whole loop, so an exception on one entry skips all
            // entries after it.
            for (int i = 0; i < downloadFilesList.size(); i++) {
                MCDownloadFilesTemplateForSharing downloadFileObj = downloadFilesList.get(i);
                String urlPath = downloadFileObj.getUrlPath();
                String path = downloadFileObj.getLocalPathToStore();
                Bitmap bitmap = downloadFileObj.getBitmap();
                String writeData = downloadFileObj.getWritingString();
                if (urlPath != null) {
                    HttpURLConnection httpConn = (HttpURLConnection) new URL(urlPath).openConnection();
                    // The path is appended to the storage root as a string, so it needs a leading
                    // separator; for example "/Pictures/a.jpg" becomes "<root>/Pictures/a.jpg",
                    // while "a.jpg" would merge into the root directory name.
                    File attachmentFile = new File(Environment.getExternalStorageDirectory() + path);
                    byte[] buffer = new byte[1024];
                    // Files already present locally are not downloaded again
                    if (!attachmentFile.exists()) {
                        FileOutputStream outputStream = null;
                        InputStream inputStream = null;
                        boolean completed = false;
                        try {
                            outputStream = new FileOutputStream(attachmentFile);
                            inputStream = httpConn.getInputStream();
                            // Copies the stream in chunks of up to 1024 bytes until read returns
                            // -1 at end of stream.
                            for (int bufferLength = inputStream.read(buffer); bufferLength != -1; bufferLength = inputStream.read(buffer)) {
                                outputStream.write(buffer, 0, bufferLength);
                            }
                            outputStream.close();
                            completed = true;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            httpConn.disconnect();
                            // Removes a partial file after a failed download; otherwise the exists
                            // check would skip the truncated file on the next run.
                            if (!completed) {
                                attachmentFile.delete();
                            }
                        }
                    }
                } else if (bitmap != null || writeData != null && isContentFileAttached) {
                    FileOutputStream out = null;
                    File imageFile = new File(Environment.getExternalStorageDirectory() + path);
                    try {
                        out = new FileOutputStream(imageFile);
                        if (bitmap != null) {
                            // The bitmap is always encoded as JPEG at quality 90, whatever
                            // extension the path has.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        } else if (writeData != null) {
                            // getBytes uses the platform default charset.
                            out.write(writeData.getBytes());
                        }
                        out.flush();
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Throwable th) {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Any non-Exception Throwable is rethrown after closing the stream, so it
                        // escapes the outer catch as well.
                        throw th;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Because doInBackground returns null, the share starts whenever an intent was set, even if
     * some downloads failed.
     */
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZCBaseUtil.dismissProgressBar(null);
        ZCBaseUtil.setLoaderText(activity.getString(R.string.ui_label_loading) + "...");
        ZCBaseUtil.setLoaderType(998);
        if (shareIntent != null && result == null) {
            startActivityForShare();
        }
    }

    /**
     * Restores the loader the same way as onPostExecute but never starts the share.
     */
    protected void onCancelled() {
        ZCBaseUtil.dismissProgressBar(null);
        ZCBaseUtil.setLoaderText(activity.getString(R.string.ui_label_loading) + "...");
        ZCBaseUtil.setLoaderType(998);
    }

    /**
     * Call this before execute so that doInBackground sees the content-file flag.
     */
    public void setIntentForSharingAction(Intent shareIntent, int shareRequestCode, boolean isContentFile) {
        this.shareIntent = shareIntent;
        this.shareRequestCode = shareRequestCode;
        isContentFileAttached = isContentFile;
    }

    /**
     * Only files that exist are attached, so failed downloads are silently left out. String-backed
     * entries are skipped unless the content-file flag is set.
     */
    public void startActivityForShare() {
        ArrayList<Parcelable> imageUris = new ArrayList();
        for (int i = 0; i < downloadFilesList.size(); i++) {
            MCDownloadFilesTemplateForSharing downloadFileObj = (MCDownloadFilesTemplateForSharing) downloadFilesList.get(i);
            String path = downloadFileObj.getLocalPathToStore();
            if (downloadFileObj.getWritingString() == null || isContentFileAttached) {
                File imageFile = new File(Environment.getExternalStorageDirectory() + path);
                if (imageFile.exists()) {
                    imageUris.add(Uri.fromFile(imageFile));
                }
            }
        }
        // Every attached file travels as a file URI in the EXTRA_STREAM list.
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        if (shareRequestCode != -1) {
            activity.startActivityForResult(shareIntent, shareRequestCode);
            return;
        }
        activity.startActivity(shareIntent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
