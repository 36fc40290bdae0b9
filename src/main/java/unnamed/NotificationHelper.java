/*
 * Builds the ongoing or finished notification for offline download or sync of one component,
 * opening DashboardOptionsActivity when tapped. The title comes from the component's display name.
 * The text depends on three things: whether it is a sync or a download, whether it is finished,
 * and whether the component is a report or a form. Without a sync state it builds a generic
 * downloading notification with an indeterminate progress bar.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zoho.creator.app.DashboardOptionsActivity;
import com.zoho.creator.app.R;

import java.util.Objects;

public abstract class NotificationHelper {
	public static Notification buildSyncNotification(Context context,SyncState syncState,boolean isCompleted){
		String text;

		int i;
		Object objSystemService = context.getSystemService("notification");
		// Fails with this message if the notification service is unavailable, before anything is
		// built.
		Objects.requireNonNull(objSystemService, "null cannot be cast to non-null type android.app.NotificationManager");
		NotificationManager notificationManager=(NotificationManager)objSystemService;

		Intent intent=DashboardOptionsActivity.createIntent(context);
		intent.addFlags(536870912);
		NotificationBuilder builder=null;
		// Channels exist only from API 26; older versions pass the same "1008" id, which the
		// builder then does not need.
		if (Build.VERSION.SDK_INT >= 26) {
			text = context.getResources().getString(R.string.generalinfo_notification_channel_formofflinerecordsync);
			String string = text;
			notificationManager.createNotificationChannel(new NotificationChannel("1008",string,3));
			builder = new NotificationBuilder(context, "1008");
		} else {
			builder = new NotificationBuilder(context, "1008");
		}

		PendingIntent activity=PendingIntent.getActivity(context,1,intent,67108864);
		// Only a known non-sync state gets the downloading ticker; a null state falls through to
		// the sync-started ticker.
		if (syncState != null && !syncState.isSync) {
			builder.setTicker(context.getResources().getString(R.string.photo_preview_message_downloading));
		} else {
			builder.setTicker(context.getResources().getString(R.string.offline_message_syncingstarted));
		}

		text = null;
		// A finished notification drops its ticker and is auto-cancelled; an unfinished one is not
		// auto-cancelled and sets flag 8 as well.
		if (isCompleted) {
			builder.setTicker(null);
			builder.setAutoCancel(true);
			builder.setFlag(2,false);
		} else {
			builder.setFlag(8,true);
			builder.setAutoCancel(false);
			builder.setFlag(2,true);
		}

		if (syncState != null) {
			ViewComponent viewComponent = syncState.component;
			builder.setContentTitle(viewComponent.displayName);
			if (syncState.isSync) {
				// Sync maps to 3 and download to 2; the branches below pick text by this value.
				i = 3;
			} else {
				i = 2;
			}

			if (i != 2) {
				if (i == 3) {
					if (isCompleted) {
						if (viewComponent.isReport()) {
							text = context.getString(R.string.offlinesetup_sync_notification_uptodate_report);
						} else if (viewComponent.type == ComponentType.FORM) {
							text = context.getString(R.string.offlinesetup_sync_notification_uptodate_form);
						}
					} else {
						if (!viewComponent.isReport()) {
							if (viewComponent.type == ComponentType.FORM) {
								text = context.getString(R.string.offlinesetup_sync_notification_syncing_form);
							}
						} else {
							text = context.getString(R.string.offlinesetup_sync_notification_syncing_report);
						}
					}

				}
			} else if (isCompleted) {
				if (viewComponent.isReport()) {
					text = context.getString(R.string.offlinesetup_download_notification_available_report);
				} else {
					if (viewComponent.type == ComponentType.FORM) {
						text = context.getString(R.string.offlinesetup_download_notification_available_form);
					} else {
						// Components that are neither reports nor forms get no content text.
						text = null;
					}
				}
			} else {
				if (viewComponent.isReport()) {
					text = context.getString(R.string.offlinesetup_download_notification_report);
				} else {
					if (viewComponent.type == ComponentType.FORM) {
						text = context.getString(R.string.offlinesetup_download_notification_form);
					} else {
						text = null;
					}
				}
			}

			builder.setContentText(text);
		} else {
			builder.setContentTitle(context.getResources().getString(R.string.offlinesetup_download_message_downloading));
			// With no component known, progress runs from 0 of 100 and is indeterminate.
			builder.progressMax=100;
			builder.progress=0;
			builder.progressIndeterminate=true;
		}

		int notification_small_icon = (int) R.drawable.ic_creator_notification;
		Notification notification=builder.notification;
		// The small icon is written straight onto the builder's notification object before build.
		notification.icon=notification_small_icon;
		builder.contentIntent=activity;
		builder.build();
		Notification notificationA=builder.build();
		notificationA.getClass();
		return notificationA;
	}

}
