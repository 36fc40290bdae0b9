/*
 * Integer codes that pick how GCMIntentService handles a message: broadcast to activities, post to
 * the notification bar, both, or neither.
 */
package com.zoho.notification.util;

public class Mode {

	public static final int UPDATE_ACTIVITIES = 1001;
	public static final int UPDATE_NOTIFICATION_BAR = 1002;
	public static final int UPDATE_BOTH = 1003;
	/**
	 * No case in the service's switch handles this value, so only the listener sees the message.
	 */
	public static final int UPDATE_NONE = 1004;
}
