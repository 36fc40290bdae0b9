/*
 * A single enum instance holds the notification settings and builds, shows and cancels status-bar
 * notifications from push intents. initialize must run first, because most methods use the stored
 * application and NotificationManager. The application supplies the message text, icon, click and
 * delete intents, sender id and tone, and is told whenever a toggle changes. Notification ids are
 * either one fixed id, which replaces the previous notification, or a counter raised per message.
 * Registration retries on a background thread and forwards the id to the app server.
 */
package com.zoho.notification.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.zoho.notification.application.GCMApplication;
import com.zoho.notification.gcm.NotificationListener;

import java.util.HashMap;

public enum GCMNotification {

	INSTANCE;

	/**
	 * Stays null until initialize runs; the cancel methods use it without a null check.
	 */
	NotificationManager notificationManager = null;
	public boolean notificationVibrationStatus = true, notificationSoundStatus = true,
			isEnabledNotification = true;

	private boolean enableMultipleNotification = true;

	/**
	 * Time of the last notification that got sound or vibration, used to allow at most one alert
	 * per five seconds.
	 */
	private long lastNotifyTime = 0;

	/**
	 * serviceId is the fixed id in single mode; randomServiceId is incremented before each use, so
	 * the first multiple-mode id is 101.
	 */
	int serviceId = 10010101, randomServiceId = 100;
	int notificationMode = Mode.UPDATE_BOTH;

	/**
	 * Maps caller tags to notification ids; addToNotificationStack fills it and removeNotification
	 * reads it, but no shown code removes entries.
	 */
	HashMap<String, Integer> visibleNotifications = new HashMap<String, Integer>();

	GCMApplication application;

	NotificationListener notificationListener;

	public void initialize(GCMApplication application) {

		notificationManager = (NotificationManager) application
				.getSystemService(Context.NOTIFICATION_SERVICE);
		this.application = application;

	}

	private Notification getDefaultNotification(PendingIntent intent,
			String title, String subTxt, String tickerTxt, int icon_id,
			Intent deleteIntent) {

		NotificationCompat.Builder mbuilder = new NotificationCompat.Builder(
				application);

		mbuilder = mbuilder.setContentIntent(intent).setSmallIcon(icon_id)
				.setTicker(tickerTxt);

		mbuilder = mbuilder.setWhen(System.currentTimeMillis())
				.setAutoCancel(true).setContentTitle(title);

		// The expanded view shows the full subTxt through BigTextStyle; the collapsed view uses
		// the content text.
		mbuilder = mbuilder.setStyle(new NotificationCompat.BigTextStyle()
				.bigText(subTxt));

		if (deleteIntent != null) {
			mbuilder = mbuilder.setDeleteIntent(getBroadCastIntent(deleteIntent));
		}
		return mbuilder.setContentText(subTxt).build();
	}

	private PendingIntent getPendingIntent(Intent intent) {
		// The request code is the truncated clock, so notifications built in different
		// milliseconds get separate PendingIntents instead of reusing an earlier one.
		int constant = (int) System.currentTimeMillis();
		PendingIntent pIntent = PendingIntent.getActivity(application,
				constant, intent, 0);

		return pIntent;
	}
	
	private PendingIntent getBroadCastIntent(Intent intent) {
		int constant = (int) System.currentTimeMillis();
		// The request code comes from the truncated clock so each delete intent stays distinct
		// from the previously issued ones.
		PendingIntent pIntent = PendingIntent.getBroadcast(application,
				constant, intent,PendingIntent.FLAG_CANCEL_CURRENT);
		return pIntent;
	}

	protected void notify(Notification notification, int id) {

		notificationManager.notify(id, notification);
	}

	public void notify(Intent intent) {

		if (application == null) {

			Log.e(Constants.TAG, "Application Killed");
			return;
		}

		if (!isEnabledNotification) {
			return;
		}

		String[] message = application
				.parseMessage(intent);

		// parseMessage must return at least the title, text and ticker at indexes 0 to 2;
		// otherwise this logs and shows nothing.
		if (message == null || message.length < 3) {

			Log.e(Constants.TAG,
					"Notification is received.Error in  parsing.");
			return;
		}

		int id;

		// Single mode cancels the previous notification before reusing the fixed id.
		if (!enableMultipleNotification) {
			id = serviceId;
			cancelNotification(serviceId);
		} else {
			id = ++randomServiceId;
		}

		Intent onClickIntent = application
				.getOnClickIntent(intent);

		if (onClickIntent == null) {
			// Gives getActivity a non-null intent when the application supplies none.
			onClickIntent = new Intent();
		}

		int iconId = application
				.getNotificationIcon(intent);
		
		Intent deleteIntent = application.getDeleteIntent(intent);

		Notification notification = getDefaultNotification(
				getPendingIntent(onClickIntent),
				message[0], message[1],
				message[2], iconId,deleteIntent);

		long currTime = System.currentTimeMillis();
		// Throttles alerts. Notifications at 0 s, 3 s and 6 s: the first alerts, the second is
		// silent because 3000 ≤ 5000, and the third alerts because 6000 > 5000.
		if ((currTime - lastNotifyTime) > 5000) {

			if (notificationVibrationStatus)
				notification.defaults = notification.defaults
						| Notification.DEFAULT_VIBRATE;
			if (notificationSoundStatus) {
				notification.sound = getNotificationUri();
			}

			// Updated only when an alert fires, so the five-second window starts from the last
			// alerting notification.
			lastNotifyTime = currTime;

		}

		notify(notification, id);
	}

	public void cancelNotification(int notificationId) {
		notificationManager
				.cancel(notificationId);
	}

	public boolean getNotificationSoundStatus() {
		return notificationSoundStatus;
	}

	public boolean getNotificationVibrationStatus() {
		return notificationVibrationStatus;
	}

	/**
	 * Each toggle setter updates the in-memory flag, then forwards the value to the application.
	 */
	public void enableNotificationSound(boolean isEnabled) {
		this.notificationSoundStatus = isEnabled;

		application
				.enableNotificationSound(notificationSoundStatus);
	}

	public void enableNotificationVibration(boolean isEnabled) {
		this.notificationVibrationStatus = isEnabled;
		application
				.enableNotificationVibration(notificationVibrationStatus);
	}

	public void enableNotifications(boolean enableNotification) {

		this.isEnabledNotification = enableNotification;

		application.enableNotification(isEnabledNotification);

	}

	public void enableMultipleNotifications(boolean enableMulitipleNotification) {

		this.enableMultipleNotification = enableMulitipleNotification;
		application
				.enableMultipleNotifications(enableMultipleNotification);
	}

	public boolean getNotificationStatus() {

		return isEnabledNotification;
	}

	public void cancelAllNotificaiton() {

		notificationManager.cancelAll();
	}

	/**
	 * Returns "" when there is no application. If the device is already registered, it returns the
	 * stored id. Otherwise it starts GCM registration, which completes asynchronously, so the
	 * re-read may still be "". It throws if the sender id is null or empty.
	 */
	public String register() {

		String regId;
		
		if (application == null) {

			Log.e(Constants.TAG, "Application killed");
			regId = "";
		} else {
			String SENDER_ID = application.getSenderId();
			if (SENDER_ID == null || SENDER_ID.equals("")) {

				throw new IllegalArgumentException(
						"SENDER_ID is not set.Can not register with out sender id");
			}
			GCMRegistrar.checkDevice(application);
			GCMRegistrar.checkManifest(application);
			regId = GCMRegistrar.getRegistrationId(application);
			if (regId.equals("")) {
				GCMRegistrar.register(application, SENDER_ID);
				regId = GCMRegistrar.getRegistrationId(application);

			} else {
				Log.e("gcmTest", "Already registered");

			}

		}

		return regId;

	}

	public void deRegister() {

		GCMRegistrar.onDestroy(application);
	}

	public void setNotificationListener(NotificationListener listener) {
		this.notificationListener = listener;
	}

	public NotificationListener getNotificationListner() {
		return notificationListener;
	}

	public void setNotificatonMode(int mode) {
		notificationMode = mode;
	}

	public int getNotificationMode() {
		return notificationMode;
	}

	/**
	 * Makes up to five attempts, five seconds apart. On the first non-empty id it posts the id to
	 * the app server and stops.
	 */
	public void registerNotifications() {
		Thread thread = new Thread() {
			public void run() {
				int j = 0;
				for (j = 0; j < 5; j++) {

					String registrationId = register();
					if (!registrationId.equalsIgnoreCase("")) {
						// Registration ID has been got successfully. Hence
						// register with push server.

						application.registerWithAppServer(registrationId);

						break;
					}
					try {
						sleep(5000);
					} catch (Exception e) {

					}
				}
				// j reaches 5 only when every attempt failed, because break leaves it below 5.
				if (j == 5) {

					// Notify Failure to register
					Log.e(Constants.TAG,
							"Unable to register for notifications");
				}
			}
		};

		thread.start();

	}

	/**
	 * The id last handed out in multiple mode; in single mode it is always serviceId.
	 */
	public int getCurrentNotificationId() {
		return enableMultipleNotification ? randomServiceId : serviceId;
	}

	public void removeNotification(String tag) {
		// An unknown tag is ignored; a known tag stays in the map after it is cancelled.
		if(visibleNotifications.containsKey(tag)) {
			int id = visibleNotifications.get(tag);
			cancelNotification(id);
		}
	}

	/**
	 * Stores the most recently issued id under the tag, so call this right after notify(Intent); a
	 * repeated tag overwrites its old id.
	 */
	public void addToNotificationStack(String tag) {
		if(tag != null) {
			visibleNotifications.put(tag, getCurrentNotificationId());
		}
	}
	
	public String getSenderId(){
		if(application != null){
			return application.getSenderId();
		}
		
		return null;
	}
	
	public Uri getNotificationUri() {

		// Uses the application's custom tone, falling back to the system default notification
		// sound.
		Uri soundUri = application.getCustomNotificationToneUri();

		if (soundUri == null) {

			soundUri = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		}
		return soundUri;
	}

}
