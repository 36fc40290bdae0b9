/*
 * Abstract broadcast receiver that keeps one listener in a static field.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.BroadcastReceiver;

public abstract class SMSBroadCastReciever extends BroadcastReceiver {
    public static OtpListener listener;
}
