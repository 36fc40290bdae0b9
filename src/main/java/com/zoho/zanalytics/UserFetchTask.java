/*
 * Looks up the stored user for emailId and posts the result to handler, wrapped by
 * ZAnalyticsUser.of, with arg1 set to 1 so the handler delivers it.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DataWrapper;
import android.os.Message;

final class UserFetchTask implements Runnable {
    String emailId;
    ZAnalytics.UserResultsHandler handler;

    @Override
    public void run() {
        Message message = new Message();
        message.obj = ZAnalyticsUser.of(DataWrapper.getUserByEmail(this.emailId));
        message.arg1 = 1;
        handler.sendMessage(message);
    }
}
