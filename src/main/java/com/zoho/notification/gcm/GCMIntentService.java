/*
 * Handles push messages delivered by the GCM library. Each incoming message goes first to any
 * registered listener. Then, depending on the mode held by the shared GCMNotification singleton,
 * it is posted to the notification bar, broadcast to the app after a one-second debounce, or both.
 * The error, registration and unregistration callbacks only log. The sender id is read from the
 * singleton, so the singleton must be initialized before registration starts.
 */
package com.zoho.notification.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.zoho.notification.util.Constants;
import com.zoho.notification.util.GCMNotification;
import com.zoho.notification.util.Mode;

public class GCMIntentService extends GCMBaseIntentService {
	/**
	 * Created in onCreate and reused by every delayed broadcast, so it carries no data from the
	 * message itself.
	 */
	Intent intent;
	private final Handler handler = new Handler();

	/**
	 * Kept as a field so that removeCallbacks can find and drop a broadcast that is still pending.
	 */
	private Runnable updateCallBack = new Runnable() {
		@Override
		public void run() {
			sendBroadcast(intent);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		intent = new Intent(Constants.BROADCAST_NOTIFICATION);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.e(Constants.TAG, "Error in GCM : " + errorId);
	}

	@Override
	protected void onMessage(Context context, Intent data) {
		NotificationListener listener = GCMNotification.INSTANCE
				.getNotificationListner();
		if (listener != null) {
			listener.onMessageReceived(data);
		}
		int mode = GCMNotification.INSTANCE.getNotificationMode();
		// UPDATE_NONE, or any other value, matches no case, so only the listener sees the message.
		switch (mode) {
		case Mode.UPDATE_BOTH:
			GCMNotification.INSTANCE.notify(data);
			// Removing before reposting debounces a burst of messages: messages at 0 ms and 600 ms
			// give a single broadcast at 1600 ms.
			handler.removeCallbacks(updateCallBack);
			handler.postDelayed(updateCallBack, 1000);
			break;
		case Mode.UPDATE_ACTIVITIES:
			handler.removeCallbacks(updateCallBack);
			handler.postDelayed(updateCallBack, 1000);
			break;
		case Mode.UPDATE_NOTIFICATION_BAR:
			GCMNotification.INSTANCE.notify(data);
			break;
		}
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.d(Constants.TAG, "GCM on reg : " + registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.d(Constants.TAG, "GCM on unreg : " + registrationId);
	}

	@Override
	protected String[] getSenderIds(Context context) {
		// Returns a one-element array, which holds null if the singleton has no application yet.
		String SENDER_ID = GCMNotification.INSTANCE.getSenderId();
		return new String[] { SENDER_ID };
	}
}
