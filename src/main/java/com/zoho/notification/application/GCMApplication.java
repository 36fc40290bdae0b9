package com.zoho.notification.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zoho.notification.util.GCMNotification;

import java.util.HashMap;

/**
 * Subclasses provide the sender id, the intents, the message parsing and the icon; onCreate
 * restores the saved notification settings.
 */
public abstract class GCMApplication extends Application {

	private static GCMApplication appInstance = null;
	GCMNotification gcmNotification = null;

	HashMap<String, Integer> visibleNotifications = new HashMap<String, Integer>();

	private int notificationMode = 1003;

	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate sets the static instance, so getApplication returns null until it has run.
		appInstance = this;
		gcmNotification = GCMNotification.INSTANCE;
		// The shared notification instance must be initialized before resumeState writes its
		// fields.
		gcmNotification.initialize(this);
		resumeState();
	}

	protected GCMNotification getGCMNotification() {
		return gcmNotification;
	}

	/**
	 * The mode is applied to the notification now and saved, so resumeState brings it back on the
	 * next start.
	 */
	public void setNotificationMode(int mode) {
		this.notificationMode = mode;
		gcmNotification.setNotificatonMode(mode);
		SharedPreferences pref = getSharedPreferences(
				"notification_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("notification_mode", mode);
		editor.commit();
	}

	public GCMApplication getApplication() {
		return appInstance;
	}

	public void registerNotification() {
		gcmNotification.registerNotifications();
	}

	public void deRegisterNotification() {
		gcmNotification.deRegister();
	}

	private void resumeState() {
		SharedPreferences pref = getSharedPreferences(
				"notification_file", Context.MODE_PRIVATE);
		// A stored 0 means no mode has been saved yet, because it is the default value for a
		// missing key.
		int mode = pref.getInt("notification_mode", 0);
		// No stored mode yet: fall back to the default mode
		if(mode == 0){
			mode = 1003;
		}
		// Every setting is on by default when it has not been saved; the multiple-notifications
		// flag is not restored here.
		gcmNotification.isEnabledNotification = (pref.getBoolean("notification_enabled", true));
		gcmNotification.notificationSoundStatus = (pref.getBoolean(
				"notification_sound_enabled", true));
		gcmNotification.notificationVibrationStatus = (pref.getBoolean(
				"notification_vibration_enabled", true));
		gcmNotification.setNotificatonMode(mode);

	}

	public void enableMultipleNotifications( boolean isEnable) {
		SharedPreferences pref = getSharedPreferences(
				"notification_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("multiple_notifications_enabled", isEnable);
		editor.commit();
	}

	/**
	 * This only saves the preference, and the live notification object takes it on the next app
	 * start.
	 */
	public void enableNotification( boolean isEnable) {
		SharedPreferences pref = getSharedPreferences(
				"notification_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("notification_enabled", isEnable);
		editor.commit();
	}

	public void enableNotificationSound( boolean isEnable) {
		SharedPreferences pref = getSharedPreferences(
				"notification_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("notification_sound_enabled", isEnable);
		editor.commit();
	}

	public void enableNotificationVibration(boolean isEnable) {
		SharedPreferences pref = getSharedPreferences(
				"notification_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("notification_vibration_enabled", isEnable);
		editor.commit();
	}


	/**
	 *@return return the Sender id (project number)
	 **/
	public abstract String getSenderId();

	/**
	 * 
	 * @return return the intent to be launched when a notification item is
	 *         clicked.
	 *         e.g., getOnClickIntent(Intent intent){  return new Intent("CustomClickAction"); }     
	 */
	public abstract Intent getOnClickIntent(Intent intent);

	/**
	 * 
	 * @return return the intent to be launched when a notification item is
	 *         deleted.
	 */
	public abstract Intent getDeleteIntent(Intent intent);

	/**
	 * Register your GCM notification with your server
	 */
	public abstract void registerWithAppServer(String regId);
	
	/**
	 * Notification rolling msg, title, message will be picked from here
	 * @param intent
	 * @return Title, sub title, rolling message
	 */
	public abstract String[] parseMessage(Intent intent);
	/**
	 * 
	 * @return custom notification sound
	 */
	public abstract Uri getCustomNotificationToneUri();
	
	public abstract int getNotificationIcon(Intent intent);

	

}
