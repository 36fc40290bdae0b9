/*
 * Backs the report dialog through data binding. Its colour getters resolve resource ids against
 * the support context, and its click handlers start the report screen, share a screenshot or
 * switch the feature off. callReportActivity gathers user details, device details and logs into
 * SupportUtils, dismisses the dialog, saves a screenshot of the current activity to preferences,
 * then starts SupportActivity. One shared instance is created lazily through the holder class.
 */
package com.zoho.zanalytics;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.databinding.BaseObservable;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class ReportDialogModel extends BaseObservable {

    private int backgroundColor = R.color.janalytics_wite;
    private int textColor = R.color.janalytics_black;
    /**
     * The accent starts as the text colour, so buttons match the text unless it is changed.
     */
    private int colorAccent = textColor;

    public Drawable getBackgroundRes() {
        // getDrawable on a colour resource id gives a drawable filled with that colour.
        return SupportUtils.getContext().getResources().getDrawable(backgroundColor);
    }

    public int getTextColor() {
        return SupportUtils.getContext().getResources().getColor(textColor);
    }

    public int getButtonColor() {
        return SupportUtils.getContext().getResources().getColor(colorAccent);
    }

    public void callReportActivity(View view) {
        try {
            ArrayList<String> dynInfo = new ArrayList<>();
            // A "HEADER:" prefix marks a section title in dynInfo and is added only when the
            // section has entries. Each entry is written as a newline, the key, a newline and the
            // value.
            if (SupportUtils.getUserDetails().size() > 0) {
                dynInfo.add("HEADER:" + "User Details\n");
            }

            for (Map.Entry<String, String> details : SupportUtils.getUserDetails().entrySet()) {
                dynInfo.add("\n" + details.getKey() + "\n" + details.getValue());
            }

            if (SupportUtils.getDeviceDetails().size() > 0) {
                dynInfo.add("HEADER:" + "\nDevice Details\n");
            }

            for (Map.Entry<String, String> details : SupportUtils.getDeviceDetails().entrySet()) {
                dynInfo.add("\n" + details.getKey() + "\n" + details.getValue());
            }
            SupportUtils.setDynInfo(dynInfo);

            // In-memory log lines are joined with a newline after each, so ["a","b"] gives
            // "a\nb\n". When a log file was set through setAcceptableFileForLogs, the log text is
            // left empty.
            if (SupportUtils.getLogFile() == null) {
                StringBuilder logBuilder = new StringBuilder();
                for (int i = 0; i < SupportUtils.getLogInfo().size(); i++) {
                    logBuilder.append(SupportUtils.getLogInfo().get(i));
                    logBuilder.append("\n");
                }
                SupportUtils.setLogs(logBuilder.toString());

            } else {
                SupportUtils.setLogs("");
            }

            Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
            Bitmap bitmap = ZAnalyticsScreenCapture.takeBitmapUnchecked(Utils.getCurrentActivity());
            // The old bitmap is removed before the new one is written to "sff" under "bitmap". The
            // boolean result of the save is not used, so a failed save still opens the report
            // screen.
            PrefWrapper.clearBitmapPreference(Utils.getContext());
            PrefWrapper.setBitmapToPreference(bitmap, Utils.getContext(), "bitmap","sff");

            Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);
            // Extras pass source 0, type 0 and the canonical class name of the activity the
            // screenshot was taken from.
            intent.putExtra("source", 0);
            intent.putExtra("type", 0);
            intent.putExtra("screen", (Utils.getCurrentActivity()).getClass().getCanonicalName());

            (Utils.getCurrentActivity()).startActivity(intent);

        } catch (Exception e) {
            // Any exception is only logged, and the report screen is then not started.
            Utils.printErrorLog(e);
        }

    }

    public void openShare(View v) {
        // The listener, when one is set, is told before the chooser opens another app.
        if (SupportModel.getInstance().supportStatus != null) {
            SupportModel.getInstance().supportStatus.onExternalAppOpen();
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, getScreenShotUri());
        // Lets the receiving app read the content URI without holding storage permission itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getCurrentActivity().startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    /**
     * The screenshot's content URI in the media store, which receiving apps can open; a file URI
     * may not leave the app (FileUriExposedException from Android 7). A screenshot the media store
     * does not list is passed as its bare path, as before.
     */
    private static Uri getScreenShotUri() {
        String path = SupportUtils.getScreenShotPath();
        // Looks up the image whose DATA column equals the path and appends the first match's _ID
        // to the media URI.
        Cursor cursor = null;
        try {
            cursor = Utils.getCurrentActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        } finally {
            // Closing in finally covers the early return, the exception and the no-match path
            // alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return Uri.parse(new File(path).toString());
    }

    public void disableDialog(View view) {
        // The bug observer is disabled before the dialog is dismissed.
        Singleton.shakeForFeedbackEngine.disableBugObserver();
        Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
    }


    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation runs once, so one instance is created.
     */
    private static class SingletonHelper{
        private static final ReportDialogModel INSTANCE = new ReportDialogModel();
    }

    static ReportDialogModel getInstance(){
        return SingletonHelper.INSTANCE;
    }

}
