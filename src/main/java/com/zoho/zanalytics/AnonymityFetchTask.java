/*
 * Looks up the stored anonymity flag for emailId and posts it to handler with arg1 set to 1. Only
 * the exact string true becomes Boolean true, and a missing value is sent as null.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DataWrapper;
import android.os.Message;

class AnonymityFetchTask implements Runnable {
    String emailId;
    ZAnalytics.UserResultsHandler handler;

    @Override
    public void run() {
        String value = DataWrapper.getAnonymity(emailId);
        Message message = new Message();
        message.arg1 = 1;
        if (value != null) {
            message.obj = value.equals("true");
        } else {
            message.obj = null;
        }
        handler.sendMessage(message);
    }
}
