/*
 * Reads and writes app settings in SharedPreferences. The parameterless helpers use the private
 * "JProxyHandsetId" file through the engine's context and write with apply, which persists in the
 * background. The helpers that take a Context and a file name open that file on each call, write
 * with commit, which writes synchronously, and leave the opened instance in the shared static
 * prefs field. Bitmaps are stored as Base64 PNG strings, which ReportDialogModel saves under
 * "bitmap" in the "sff" file that clearBitmapPreference empties.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

class PrefWrapper {

    private static SharedPreferences prefs;

    private static SharedPreferences getPreference() {
        // Singleton.engine must already hold a context before any of the parameterless helpers
        // run.
        return Singleton.engine.getContext().getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPreference().edit();
    }


    static long getSyncTime() {
        // Returns 30000 while the key has never been written.
        return getPreference().getLong("inappsyncinterval", 30000);
    }


    /**
     * An unset flag reads as true. For example, "shake_to_feedback_new" reads true until
     * ShakeForFeedback.switchOff writes false.
     */
    static boolean getData(String key) {
        return getPreference().getBoolean(key, true);
    }


    /**
     * The two setData overloads share a name, and the type of data picks putInt or putBoolean.
     */
    static void setData(int data, String key) {
        getEditor().putInt(key, data).apply();
    }

    static int getIntData(String key) {
        return getPreference().getInt(key, 0);
    }


    static void setData(boolean data, String key) {
        getEditor().putBoolean(key, data).apply();
    }

    static boolean sendCrashAlone() {
        return getPreference().getBoolean("default_send_crash_alone", true);
    }

    static boolean crashDontAskConsent() {
        return getPreference().getBoolean("dont_ask_crash_consent", false);
    }


    /**
     * Any failure, including a null bitmap, returns false instead of throwing. Base64.DEFAULT
     * inserts line breaks, and the reader decodes with the same flag.
     */
    static boolean setBitmapToPreference(Bitmap bitmap, Context mContext, String key, String spaceName) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            setStringPreferences(mContext, key, encodedImage,spaceName);


        } catch (Throwable e) {

            return false;
        }

        return true;
    }


    /**
     * An absent key gives an empty string, which decodes to zero bytes, so BitmapFactory returns
     * null. Malformed Base64 throws and is caught, so that case also ends in null.
     */
    static Bitmap getBitmapFromPreference(Context mContext, String key, String spaceName) {
        Bitmap bitmap = null;
        try {
            String encodedImage = getStringPreferences(mContext, key,spaceName);
            byte[] b = Base64.decode(encodedImage, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

        } catch (Exception e) {
            e.getMessage();
        }

        return bitmap;
    }

    static void setBooleanPreferences(Context context, String key, boolean value,String spaceName) {
        prefs = context.getSharedPreferences(spaceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns false both when the key is absent and when false is stored.
     */
    static boolean getBooleanPreferences(Context context, String key,String spaceName) {
        prefs = context.getSharedPreferences(spaceName, Context.MODE_PRIVATE);

        boolean value = false;

        if (prefs.contains(key)) {
            value = prefs.getBoolean(key, false);
        }

        return value;
    }

    static void setStringPreferences(Context context, String key, String value,String spaceName) {
        prefs = context.getSharedPreferences(spaceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns an empty string for an absent key, so a caller can tell that case apart only from a
     * stored non-empty value.
     */
    static String getStringPreferences(Context context, String key, String spaceName) {

        String value = "";
        prefs = context.getSharedPreferences(spaceName, Context.MODE_PRIVATE);
        if (prefs.contains(key)) {
            value = prefs.getString(key, null);
        }

        return value;
    }

    /**
     * Reads the same "JProxyHandsetId" file as getPreference, but through the passed context, and
     * returns null when nothing was stored.
     */
    static String getLastCrashInfo(Context context) {
        prefs = context.getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE);

        if (prefs.contains("lastCrashInfo")) {

            return prefs.getString("lastCrashInfo", null);

        } else {
            return null;
        }
    }

    static String getLastCrashTrace(Context context) {
        prefs = context.getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE);

        if (prefs.contains("lastCrashTrace")) {

            return prefs.getString("lastCrashTrace", null);

        } else {
            return null;
        }
    }

    static void clearBitmapPreference(Context context) {
        // This local variable shadows the static prefs field, so that field is left unchanged.
        SharedPreferences prefs = context.getSharedPreferences("sff", Context.MODE_PRIVATE);

        if (prefs.contains("bitmap")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("bitmap");
            editor.commit();

        }
    }
}
