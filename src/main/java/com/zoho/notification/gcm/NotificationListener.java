/*
 * Callback that the intent service calls with the raw message intent for every push, before any
 * mode handling.
 */
package com.zoho.notification.gcm;

import android.content.Intent;

public interface NotificationListener {

	public void onMessageReceived(Intent intent);
}
