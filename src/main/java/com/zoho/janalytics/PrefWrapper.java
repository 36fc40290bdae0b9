/*
 * Stores SDK settings and arbitrary strings or images in Android shared preferences. Sync interval
 * and boolean flags go to one fixed preference file reached through the engine's context, while
 * string and bitmap values go to a file the caller names through a context it passes in. Bitmaps
 * are stored as Base64 text of PNG bytes and decoded back on read.
 */
package com.zoho.janalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/*class to manipulate preferences as per the differant scenarios*/
public class PrefWrapper {

	static final String SHAKE_TO_FEEDBACK = "shake_to_feedback_new";
	static final String SYNC_INTERVAL = "inappsyncinterval";
	
	private static final String ANALYTICS_PREF_JPROXY_DEVICE_ID = "JProxyHandsetId";

	/**
	 * Reassigned by each string read or write to the file that call names, so it holds whichever
	 * file was used last.
	 */
	static SharedPreferences prefs;

	/**
	 * Dereferences Singleton.engine, so getSyncTime, getData and both setData overloads need the
	 * engine set before use.
	 */
	private static SharedPreferences getPrefrence() {
		return Singleton.engine.getContext().getSharedPreferences(ANALYTICS_PREF_JPROXY_DEVICE_ID, Context.MODE_PRIVATE);
	}

	private static SharedPreferences.Editor getEditor() {
		return getPrefrence().edit();
	}

	static long getSyncTime() {
		// Returns 25000 until a value has been stored under SYNC_INTERVAL.
		return getPrefrence().getLong(SYNC_INTERVAL, 25000);
	}

	static boolean getData(String whatData) {
		// A key that was never set reads as true, so every flag read here starts enabled.
		return getPrefrence().getBoolean(whatData, true);
	}

	static void setData(long data, String whatData) {
		// apply() updates memory at once and writes to disk in the background.
		getEditor().putLong(whatData, data).apply();
	}

	static void setData(boolean data, String whatData) {
		getEditor().putBoolean(whatData, data).apply();
	}
	
	public static void setBitmapToPreference(Bitmap bitmap, Context mContext,
			String name,String pref_file) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG ignores the quality argument, so the stored bytes are lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		String temp = Base64.encodeToString(b, Base64.DEFAULT);
		setStringPrefrences(mContext, name, temp,pref_file);
	}

	public static Bitmap getBitmapFromPreference(Context mContext, String name,String pref_file) {
		Bitmap bitmap = null;
		try {
			// A missing key yields "", which decodes to an empty array; decodeByteArray then gives
			// null, as does any exception caught below.
			byte[] encodeByte = Base64.decode(
					getStringPrefrences(mContext, name,pref_file),
					Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
		} catch (Exception e) {
			e.getMessage();
		}
		return bitmap;
	}

	public static void setStringPrefrences(Context context, String prefName,
			String value, String pref_file_name) {
		prefs = context.getSharedPreferences(pref_file_name,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(prefName, value);
		// commit() writes synchronously, unlike the apply() calls above.
		editor.commit();
	}

	public static String getStringPrefrences(Context context, String prefName,
			String pref_file_name) {
		String data = "";
		prefs = context.getSharedPreferences(pref_file_name,Context.MODE_PRIVATE);
		// The empty string stays the result when the key is absent.
		if (prefs.contains(prefName)) {
			data = prefs.getString(prefName, null);
		}
		return data;
	}

}
