package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * State and helpers shared by the support screens: the screenshot being reported, the log file the
 * app handed over (or the app's own log lines), the diagnostic text, the user and device details
 * shown as diagnostic info, the screen areas to blur in screenshots, and copying picked images.
 */
class SupportUtils {

    private static String screenShotPath = "";
    private static File logFile;
    private static String logs = "";
    private static final ArrayList<String> dynInfo = new ArrayList<>();
    private static final ArrayList<Rect> blurAreas = new ArrayList<>();

    static Context getContext() {
        return Utils.getContext();
    }

    static Activity getCurrentActivity() {
        return Utils.getCurrentActivity();
    }

    static String getScreenShotPath() {
        return screenShotPath;
    }

    static void setScreenShotPath(String path) {
        screenShotPath = path == null ? "" : path;
    }

    /**
     * The log file the app set through ShakeForFeedback.setAcceptableFileForLogs; null when the
     * app's own log lines are used instead.
     */
    static File getLogFile() {
        return logFile;
    }

    static void setLogFile(File file) {
        logFile = file;
    }

    static String getLogs() {
        return logs;
    }

    static void setLogs(String value) {
        logs = value == null ? "" : value;
    }

    /**
     * This app's own log lines, read from the device log (only the calling process's lines are
     * readable to an app); empty when the log cannot be read.
     */
    static ArrayList<String> getLogInfo() {
        ArrayList<String> lines = new ArrayList<>();
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time",
                    "--pid=" + android.os.Process.myPid()});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            reader.close();
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
        return lines;
    }

    static void setDynInfo(ArrayList<String> info) {
        dynInfo.clear();
        if (info != null) {
            dynInfo.addAll(info);
        }
    }

    static ArrayList<String> getDynInfo() {
        return dynInfo;
    }

    /**
     * The diagnostic lines as one text, "HEADER:" markers included.
     */
    static String getDiagnosticInfo() {
        StringBuilder builder = new StringBuilder();
        for (String line : dynInfo) {
            builder.append(line);
        }
        return builder.toString();
    }

    /**
     * The tracked user as shown in the diagnostic info; empty when there is none or the user is
     * tracked anonymously.
     */
    static LinkedHashMap<String, String> getUserDetails() {
        LinkedHashMap<String, String> details = new LinkedHashMap<>();
        UInfo uInfo = BasicInfo.getUInfo();
        if (uInfo != null && !Validator.INSTANCE.isTrackingAnonymous(uInfo) && uInfo.getEmailId() != null) {
            details.put("Email Id", uInfo.getEmailId());
        }
        return details;
    }

    static LinkedHashMap<String, String> getDeviceDetails() {
        LinkedHashMap<String, String> details = new LinkedHashMap<>();
        try {
            details.put("Device", Utils.getDeviceName());
            details.put("OS Version", Utils.getAndroidVersion());
            details.put("App Version", Utils.getAppVersionName() + " (" + Utils.getAppVersionCode() + ")");
            details.put("Network", Utils.getEdgeStatus());
            details.put("Orientation", Utils.getOrientation());
            details.put("Time Zone", Utils.getTimeZone());
            if (getCurrentActivity() != null) {
                details.put("Battery", Utils.getBatteryLevel(getCurrentActivity()));
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
        return details;
    }

    /**
     * Areas (in window coordinates) the app wants blurred in screenshots; the app adds to this
     * list through ShakeForFeedback.getBlurAreas.
     */
    static ArrayList<Rect> getBlurAreas() {
        return blurAreas;
    }

    /**
     * The display name of a picked file; the last path segment when the provider has none.
     */
    static String getFileName(Context context, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                Utils.printErrorLog(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name == null ? "" : name;
    }

    /**
     * A path whose last segment names the picked file: the file path itself for a file URI, the
     * URI path with the display name for a content URI.
     */
    static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = getFileName(context, uri);
        return name.isEmpty() ? null : uri.getPath() + "/" + name;
    }

    /**
     * Copies the picked image into the app's files (zanalytics/attachments) and returns the copy's
     * path.
     */
    static String saveImageToFolder(Context context, String fileName, Uri uri) {
        File folder = new File(context.getFilesDir(), "zanalytics" + File.separator + "attachments");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            Utils.printErrorLog(e);
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
