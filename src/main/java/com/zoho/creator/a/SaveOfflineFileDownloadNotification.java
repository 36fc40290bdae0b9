/*
 * Keeps one progress notification per offline report download, tracked in a static list and a set
 * of table names that are guarded by a lock on the list. buildOrUpdateNotificationForSaveOffline
 * registers a report on its first call and then posts or refreshes its notification through
 * updateSaveOfflineFilesNotificationNew, which builds the builder once and reuses it. Callers
 * change the counters on the info object before each update call. The two cancel methods remove
 * entries from both collections and clear the notification tagged with the report's table name.
 */
package com.zoho.creator.a;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SaveOfflineFileDownloadNotification {
    /**
     * All reports share this id; the table name passed as the notification tag keeps each report's
     * notification separate.
     */
    public static final int NOTIFICATION_ID_FOR_REPORT_FILES_DOWNLOAD = 1001;
    /**
     * Mirrors the table names held in the list, so a report already registered is found without
     * scanning the list.
     */
    private static Set<String> reportTableNames = new HashSet(1);
    /**
     * Holds reports in registration order; it is also the monitor that every public method and the
     * update method lock on.
     */
    private static List<SaveOfflineReportNotificationInfo> saveOfflineReportNotificationInfos = new ArrayList();

    /**
     * Download state for one report, including the builder that is cached after the first post.
     */
    static class SaveOfflineReportNotificationInfo {
        NotificationCompat.Builder notificationBuilder;
        String reportDisplayName;
        int noOfFilesDownloaded;
        int totalNoOfFiles;
        ZCApplication zcApplication;
        ZCComponent zcComponent;
        String viewTableName;

        SaveOfflineReportNotificationInfo() {
            this.viewTableName = null;
            this.noOfFilesDownloaded = 0;
            this.totalNoOfFiles = 0;
            this.reportDisplayName = null;
        }
    }

    private static void updateSaveOfflineFilesNotificationNew(Context context, SaveOfflineReportNotificationInfo saveOfflineReportNotificationInfo) {
        synchronized (saveOfflineReportNotificationInfos) {
            // The string "notification" is the value of Context.NOTIFICATION_SERVICE.
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService("notification");
            // Nothing is posted while the list is empty, so callers must register the report
            // first, as buildOrUpdateNotificationForSaveOffline does.
            if (mNotificationManager != null && saveOfflineReportNotificationInfos.size() != 0) {
                NotificationCompat.Builder builder = saveOfflineReportNotificationInfo.notificationBuilder;
                if (builder == null) {
                    builder = new NotificationCompat.Builder(context);
                    builder.setContentTitle(saveOfflineReportNotificationInfo.reportDisplayName);
                    builder.setOnlyAlertOnce(true);
                    builder.setTicker(context.getResources().getString(R.string.offline_report_files_download_notification_downloadstart_message));
                    builder.setOngoing(false);
                    builder.setSmallIcon(R.drawable.downloading_icon_with_animation);
                    builder.setAutoCancel(false);
                    Intent intent = new Intent(context, FileDownloadService.class);
                    intent.putExtra("TABLE_NAME", saveOfflineReportNotificationInfo.viewTableName);
                    intent.putExtra("IS_FROM_NOTIFICATION", true);
                    // 1073741824 is PendingIntent.FLAG_ONE_SHOT, so the delete intent fires at
                    // most once. The request code comes from the table name, so each report gets
                    // its own delete intent with its own extras.
                    PendingIntent onCancelationIntent = PendingIntent.getService(context, String.valueOf(saveOfflineReportNotificationInfo.viewTableName).hashCode(), intent, 1073741824);
                    builder.setDeleteIntent(onCancelationIntent);
                    saveOfflineReportNotificationInfo.notificationBuilder = builder;
                }
                // This count text is replaced below once the download is complete.
                builder.setContentText(saveOfflineReportNotificationInfo.noOfFilesDownloaded + "/" + saveOfflineReportNotificationInfo.totalNoOfFiles);
                // Completion is reached when the downloaded count meets or passes the total; the
                // icon, text and tap action switch to the finished state.
                if (saveOfflineReportNotificationInfo.noOfFilesDownloaded >= saveOfflineReportNotificationInfo.totalNoOfFiles) {
                    builder.setProgress(0, 0, false);
                    builder.setSmallIcon(R.drawable.ic_creator_notification);
                    builder.setContentText(context.getResources().getString(R.string.offline_report_files_download_notification_downloadcompleted_message));
                    builder.setAutoCancel(true);
                    Intent openListIntent = new Intent(context, MCRecordListActivity.class);
                    openListIntent.putExtra("IS_FROM_FILES_DOWNLOADING_NOTIFICATION", true);
                    openListIntent.putExtra("ZC_APPLICATION", saveOfflineReportNotificationInfo.zcApplication);
                    openListIntent.putExtra("ZC_COMPONENT", saveOfflineReportNotificationInfo.zcComponent);
                    // A unique action makes this intent differ from earlier ones, so request code
                    // 0 does not match an existing PendingIntent with stale extras.
                    openListIntent.setAction(Long.toString(System.currentTimeMillis()));
                    PendingIntent appIntent = PendingIntent.getActivity(context, 0, openListIntent, 1073741824);
                    builder.setContentIntent(appIntent);
                } else {
                    // For example, 3 of 8 files gives 100/8 = 12.5, times 3 is 37.5, and the cast
                    // truncates this to 37.
                    int downloadPercentage = (int) (100.0f / saveOfflineReportNotificationInfo.totalNoOfFiles * saveOfflineReportNotificationInfo.noOfFilesDownloaded);
                    builder.setProgress(100, downloadPercentage, false);
                }
                Notification notification = builder.build();
                mNotificationManager.notify(saveOfflineReportNotificationInfo.viewTableName, NOTIFICATION_ID_FOR_REPORT_FILES_DOWNLOAD, notification);
            }
        }
    }

    public static boolean buildOrUpdateNotificationForSaveOffline(Context context, SaveOfflineReportNotificationInfo saveOfflineReportNotificationInfo) {
        synchronized (saveOfflineReportNotificationInfos) {
            // A report with no files is never registered or shown, and false tells the caller so.
            if (saveOfflineReportNotificationInfo.totalNoOfFiles == 0) {
                return false;
            }
            // A second info object with a table name already in the set is not added; it is still
            // posted, but the list keeps only the first object.
            if (!reportTableNames.contains(saveOfflineReportNotificationInfo.viewTableName)) {
                reportTableNames.add(saveOfflineReportNotificationInfo.viewTableName);
                saveOfflineReportNotificationInfos.add(saveOfflineReportNotificationInfo);
            }
            updateSaveOfflineFilesNotificationNew(context, saveOfflineReportNotificationInfo);
            return true;
        }
    }

    /**
     * Only a leading run of finished reports is cleared, so a finished report behind an unfinished
     * one stays listed until the earlier one is done.
     */
    public static void cancelSaveOfflineFileDownloadNotificationIfCompleted(Context context) {
        synchronized (saveOfflineReportNotificationInfos) {
            if (saveOfflineReportNotificationInfos.size() == 0) {
                return;
            }
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService("notification");
            if (mNotificationManager == null) {
                return;
            }
            // Removes completed entries from the head of the list, stopping at the first unfinished one.
            for (int count = 0; saveOfflineReportNotificationInfos.size() > 0; count++) {
                SaveOfflineReportNotificationInfo saveOfflineReportNotificationInfo = saveOfflineReportNotificationInfos.get(count);
                // Finished here means the counts are exactly equal, so a downloaded count above
                // the total also stops the loop.
                if (saveOfflineReportNotificationInfo.totalNoOfFiles != saveOfflineReportNotificationInfo.noOfFilesDownloaded) {
                    return;
                }
                reportTableNames.remove(saveOfflineReportNotificationInfo.viewTableName);
                saveOfflineReportNotificationInfos.remove(saveOfflineReportNotificationInfo);
                // Undoing the increment keeps the index at 0, which now points to the next entry
                // after the removal.
                count--;
                mNotificationManager.cancel(saveOfflineReportNotificationInfo.viewTableName, NOTIFICATION_ID_FOR_REPORT_FILES_DOWNLOAD);
            }
        }
    }

    /**
     * Removes the report no matter how far its download has got; the list removal matches by
     * equals, and this class does not override it.
     */
    public static void cancelSaveOfflineFileDownloadNotification(Context context, SaveOfflineReportNotificationInfo saveOfflineReportNotificationInfo) {
        if (saveOfflineReportNotificationInfo != null) {
            synchronized (saveOfflineReportNotificationInfos) {
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService("notification");
                // Without a notification manager, the report stays registered in both collections.
                if (mNotificationManager != null) {
                    reportTableNames.remove(saveOfflineReportNotificationInfo.viewTableName);
                    saveOfflineReportNotificationInfos.remove(saveOfflineReportNotificationInfo);
                    mNotificationManager.cancel(saveOfflineReportNotificationInfo.viewTableName, NOTIFICATION_ID_FOR_REPORT_FILES_DOWNLOAD);
                }
            }
        }
    }
}
