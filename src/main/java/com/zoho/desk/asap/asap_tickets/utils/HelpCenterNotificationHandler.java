/*
 * Filters push payloads and forwards only help-center notifications to the shared
 * TicketNotificationManager for display. The payload's addInfo entry is parsed as JSON; a null
 * map, an empty entry or unparseable JSON is dropped without any effect.
 */
package com.zoho.desk.asap.asap_tickets.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.desk.asap.common.utils.ZDPortalPushNotificationInterface;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HelpCenterNotificationHandler implements ZDPortalPushNotificationInterface {

    @Override
    public final void handleNotification(Context context, Map map, int i) {
        String charSequence = map != null ? (String) map.get("addInfo") : null;
        if (!TextUtils.isEmpty(charSequence)) {
            try {
                // The match ignores case, and a payload without a NotificationCenter key does not
                // match, so it is ignored.
                if ("HelpCenter Notification".equalsIgnoreCase(new JSONObject(charSequence).optString("NotificationCenter"))) {
                    Context applicationContext = context.getApplicationContext();
                    // Reuses the shared manager if one exists, otherwise builds it from the
                    // application context and stores it for later notifications.
                    TicketNotificationManager notificationManager = TicketNotificationManager.instance;
                    if (notificationManager == null) {
                        notificationManager = new TicketNotificationManager(applicationContext);
                        TicketNotificationManager.instance = notificationManager;
                    }
                    notificationManager.showNotification(context.getApplicationContext(), map, i);
                }
            } catch (JSONException unused) {
            }
        }
    }
}
