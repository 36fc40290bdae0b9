/*
 * Points the GCM broadcast receiver at this package's intent service by its fully qualified class
 * name.
 */
package com.zoho.notification.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GCMReceiver extends GCMBroadcastReceiver {

	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		// Must match the service's package and class name exactly, or messages never reach it.
		return "com.zoho.notification.gcm.GCMIntentService";
	}
}
