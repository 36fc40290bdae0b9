/*
 * Fills in the notification hooks of GCMApplication with fixed answers: a click opens GCMActivity,
 * there is no delete intent or custom tone, the icon is a platform drawable, and server
 * registration does nothing. On create it sets notification mode 1001 and logs each received
 * message.
 */
package com.zoho.notification.application;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zoho.notification.activities.GCMActivity;
import com.zoho.notification.gcm.NotificationListener;
import com.zoho.notification.util.GCMNotification;

public class DemoGCM extends GCMApplication{

	@Override
	public String getSenderId() {
		return  "YOUR SENDER ID";
	}

	@Override
	public Intent getOnClickIntent(Intent intent) {
		Intent intentClick = new Intent(getApplicationContext(), GCMActivity.class);
		return intentClick;
	}

	@Override
	public Intent getDeleteIntent(Intent intent) {

		return null;
	}

	@Override
	public void registerWithAppServer(String regId) {
		
		
	}

	@Override
	public void onCreate() {
		// This must run first, because the parent's onCreate sets up the notification object and
		// restores the stored mode. The mode set below then replaces that mode for this run
		// without saving it to preferences.
		super.onCreate();
		GCMNotification  gcmNotification = getGCMNotification();
		gcmNotification.setNotificatonMode(1001);
		gcmNotification.setNotificationListener(new NotificationListener() {
			
			@Override
			public void onMessageReceived(Intent intent) {
				Log.e("TAG:NOTIFICATION", "ON Message received");
				
			}
		});

	}
 
	@Override
	public String[] parseMessage(Intent intent) {
		String badge = intent.getStringExtra("badge");
		String msg = intent.getStringExtra("msg");
		String rollingMessage = badge + " " + msg;
		String[]  result = {"title", "sub title", "rolling msg"}; 
		return result;
	}

	@Override
	public Uri getCustomNotificationToneUri() {
		return null;
	}

	@Override
	public int getNotificationIcon(Intent intent) {
		int uniqueIdentifier = android.R.drawable.ic_delete;
		return uniqueIdentifier;
	}

	

}
