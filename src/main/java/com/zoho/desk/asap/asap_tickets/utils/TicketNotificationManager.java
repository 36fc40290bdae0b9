/*
 * Posts ticket push messages as system notifications and groups repeated messages for the same
 * ticket. The constructor resolves the NotificationManager and, on API 26 and later, creates the
 * ticket channel if it is absent. showNotification parses the addInfo JSON, derives a per-ticket
 * id, and builds an inbox-style notification from the new message plus earlier ones kept in
 * messagesByTicket. It appends the new message to that history, then posts a group summary under
 * fixed id 105 and the per-ticket notification under the same tag. createTicketIntent builds the
 * tap targets that open ZDPBaseActivity with the ticket extras.
 */
package com.zoho.desk.asap.asap_tickets.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.common.R;
import com.zoho.desk.asap.common.activities.ZDPBaseActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import unnamed.NotificationBuilder;
import unnamed.NotificationStyleCompat;

public final class TicketNotificationManager {

    public static TicketNotificationManager instance;

    /**
     * Maps a notification id to an ArrayList of the message strings received for that ticket, in
     * arrival order. Nothing here removes entries.
     */
    public final SparseArray messagesByTicket = new SparseArray();
    public final Random random = new Random();
    public final Context context;
    public final NotificationManager notificationManager;

    public TicketNotificationManager(Context context) {

        this.context = context;

        Object systemSvc = context.getSystemService(Context.NOTIFICATION_SERVICE);

        this.notificationManager = ((NotificationManager) (systemSvc));

        if (Build.VERSION.SDK_INT >= 26 && this.notificationManager.getNotificationChannel("DESK_PORTAL_TICKET_NOTIFICATION") == null) {

            String channelName = context.getString(R.string.DeskPortal_Dashboard_myticket_title);

            NotificationChannel channel = new NotificationChannel("DESK_PORTAL_TICKET_NOTIFICATION", channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            this.notificationManager.createNotificationChannel(channel);

        }

    }


    /**
     * Each call uses a fresh random request code, so PendingIntents for different tickets, or for
     * the summary, normally stay distinct instead of overwriting each other's extras through
     * FLAG_UPDATE_CURRENT.
     */
    public final PendingIntent createTicketIntent(String ticketId, String ticketNumber, boolean singleNotif) {

        Intent intent = new Intent(context, ZDPBaseActivity.class);

        intent.putExtra("ticketId", ticketId);
        intent.putExtra("ticketNumber", ticketNumber);
        intent.putExtra("notifId", ticketNumber);
        intent.putExtra("onLangChanged", "tickets");
        // Set to true for the per-ticket notification and false for the group summary.
        intent.putExtra("singleNotif", singleNotif);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // API 31 and later get a mutable intent and earlier levels an immutable one.
        int flag = Build.VERSION.SDK_INT >= 31
                ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Math.abs(random.nextInt()), intent, flag);

        return pendingIntent;

    }

    public final void showNotification(Context context, Map<String, String> ticketData, int icon) {

        NotificationBuilder notification = new NotificationBuilder(context, "DESK_PORTAL_TICKET_NOTIFICATION");

        String message = ticketData.get("msg");
        String addInfo = ticketData.get("addInfo");

        Gson gson = new Gson();
        // addInfo must hold a JSON object with ticketNumber, ticketId and ticketSubject as
        // strings, because each key is read without a check.
        JsonObject jsonObject = gson.fromJson(addInfo, JsonObject.class);

        String ticketNumber = jsonObject.get("ticketNumber").getAsString();
        String ticketId = jsonObject.get("ticketId").getAsString();
        String ticketSubject = jsonObject.get("ticketSubject").getAsString();

        // A numeric ticket number is used directly as the id, so "1042" gives 1042. A non-numeric
        // number, or one beyond int range, falls back to the absolute hash of the string.
        int notifId;
        try {
            Integer intValue = Integer.valueOf(ticketNumber);
            notifId = intValue.intValue();
        } catch (NumberFormatException e) {
            notifId = Math.abs(ticketNumber.hashCode());
        }

        Object obj = messagesByTicket.get(notifId);

        ArrayList messages = obj instanceof ArrayList ? (ArrayList) obj : null;
        int size = messages != null ? messages.size() : 0;

        // The first message for a ticket gets the single-message style. Later ones get an inbox
        // style listing the new message and then the stored history newest-first: history [a, b]
        // plus new message c shows c, b, a.
        if (size == 0) {

            messages = new ArrayList();

            notification.setStyle(new NotificationStyleCompat(0));

        } else {

            NotificationStyleCompat inboxStyle = new NotificationStyleCompat(1);

            if (message != null) {
                ((ArrayList) inboxStyle.lines).add(NotificationBuilder.limitLength(message));
            }

            for (int i = size - 1; -1 < i; --i) {
                Object item = messages.get(i);
                if (item != null) {
                    ((ArrayList) inboxStyle.lines).add(NotificationBuilder.limitLength((CharSequence) item));
                }
            }

            inboxStyle.title = NotificationBuilder.limitLength(ticketSubject);

            notification.setStyle(inboxStyle);

        }

        notification.contentTitle = NotificationBuilder.limitLength(ticketSubject);
        notification.contentText = NotificationBuilder.limitLength(message);
        notification.notification.icon = icon;

        PendingIntent intent2 = createTicketIntent(ticketId, ticketNumber, true);
        notification.contentIntent = intent2;

        notification.setAutoCancel(true);

        // The message is appended only after the style is built, so the lines above show it once.
        // size is the end of the list.
        if (message != null && messages != null) {
            messages.add(size, message);
        }

        messagesByTicket.put(notifId, messages);

        notification.priority = 2;
        notification.group = "TICKETSNOTIIFICATION";
        notification.groupSummary = false;

        Notification summaryNotification = null;

        // The summary shares the group key and lists this ticket's full history newest-first, new
        // message included.
        if (this.context != null) {

            NotificationBuilder summaryBuilder = new NotificationBuilder(this.context, "DESK_PORTAL_TICKET_NOTIFICATION");

            summaryBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);

            summaryBuilder.contentIntent = createTicketIntent(ticketId, ticketNumber, false);

            summaryBuilder.notification.icon = icon;
            summaryBuilder.groupSummary = true;
            summaryBuilder.group = "TICKETSNOTIIFICATION";
            summaryBuilder.contentTitle = NotificationBuilder.limitLength(ticketSubject);

            summaryBuilder.priority = 2;

            NotificationStyleCompat inboxStyle2 = new NotificationStyleCompat(1);

            for (int i = messages.size() - 1; -1 < i; --i) {
                Object item = messages.get(i);
                if (item != null) {
                    ((ArrayList) inboxStyle2.lines).add(NotificationBuilder.limitLength((CharSequence) item));
                }
            }

            summaryBuilder.setContentTitle(ticketSubject);

            summaryBuilder.setStyle(inboxStyle2);

            summaryNotification = summaryBuilder.build();

        }

        NotificationManager notificationMgr = notificationManager;
        // The summary is posted first under fixed id 105 with the same tag, so each new message
        // replaces the previous summary. The per-ticket post then replaces any earlier
        // notification with the same notifId.
        if (summaryNotification != null) {

            notificationMgr.notify("deskPortalNotificationTag", 105, summaryNotification);

        }

        Notification built = notification.build();

        notificationMgr.notify("deskPortalNotificationTag", notifId, built);

    }

}
