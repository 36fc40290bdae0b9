/*
 * Shared string values: the log tag, a preferences file name with keys for the notification
 * toggles and mode, and the broadcast action the intent service uses to tell activities about new
 * messages.
 */
package com.zoho.notification.util;

public class Constants {

	public static final String TAG = "TAG:NOTIFICATION";
	public static final String PREF_FILE = "notification_file";
	public static final String NOTIFICATION_VIBRATION_ENABLED = "notification_vibration_enabled";
	public static final String NOTIFICATION_SOUND_ENABLED = "notification_sound_enabled";
	public static final String NOTIFICATION_ENABLED = "notification_enabled";
	public static final String MULTIPLE_NOTIFICATIONS_ENABLED="multiple_notifications_enabled";
	/**
	 * Receivers must filter on this exact action to get the service's debounced broadcast.
	 */
	public static final String BROADCAST_NOTIFICATION = "broadcast_notification";
	public static final String NOTIFICATION_MODE = "notification_mode";

}
