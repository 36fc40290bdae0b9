/*
 * Runs each report's offline media download on its own background thread, keyed by the TABLE_NAME
 * extra of the start intent. onStartCommand either cancels a download (when IS_FROM_NOTIFICATION
 * is true) or starts a thread that calls startFileDownloadForReport, which reads the report
 * details from the same intent and blocks on ZCViewUtil. Two static collections, the running table
 * names and the thread per table, are shared across threads and always updated while holding the
 * lock of viewTableNamesList. The service stops itself when no download is left, or when the task
 * is removed.
 */
package com.zoho.creator.ui.report.base;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zoho.creator.framework.model.components.ZCComponentType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class FileDownloadService extends Service {
    /**
     * Table names whose download is running; this set is also the lock object for both static
     * collections.
     */
    private static Set<String> viewTableNamesList=new HashSet<>();
    /**
     * One worker thread per table name, so a repeated start request is ignored and a cancel
     * request can find the thread to interrupt.
     */
    private static HashMap<String,Thread> threadHashMap=new HashMap<>();
    public FileDownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is what the system passes when it restarts a sticky service; with no
        // tracked thread there is nothing to resume, so it stops.
        if(intent==null) {
            if (threadHashMap.isEmpty()) {
                stopSelf();
            }
            return START_STICKY;
        }
        final String tableName=intent.getStringExtra("TABLE_NAME");
        boolean isFromNotification = intent.getBooleanExtra("IS_FROM_NOTIFICATION", false);
        // Cancel request: the table is dropped from both collections and its thread only gets its
        // interrupt flag set.
        if(isFromNotification){
            synchronized (viewTableNamesList){
                if(tableName!=null) {
                    viewTableNamesList.remove(tableName);
                    Thread removeThread = threadHashMap.remove(tableName);
                    if(removeThread!=null) {
                        removeThread.interrupt();
                    }
                }
                if(threadHashMap.isEmpty()) {
                    stopSelf();
                }
            }
            return START_STICKY;
        }
        Thread runningThread=new Thread(new Runnable() {
            public void run() {
                startFileDownloadForReport(intent);
            }
        });

        // Check and put happen under one lock, so two start requests for the same table cannot
        // both start a thread.
        synchronized (viewTableNamesList){
            if (threadHashMap.containsKey(tableName)) {
                return START_STICKY;
            }
            threadHashMap.put(tableName, runningThread);
        }
        runningThread.start();


        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if(notificationManager!=null){

            synchronized (viewTableNamesList){
                for(String tableName:viewTableNamesList){
                    // Each running table's notification is cancelled by its table name as tag and
                    // the id 1001.
                    notificationManager.cancel(tableName,1001);
                }

                threadHashMap.clear();
            }
        }
        stopSelf();
    }

    private void startFileDownloadForReport(Intent intent) {
        String tableNameParam=intent.getStringExtra("TABLE_NAME");
        String appLinkName=intent.getStringExtra("APP_LINK_NAME");
        String appOwner=intent.getStringExtra("APP_OWNER");
        String viewLinkName=intent.getStringExtra("VIEW_LINK_NAME");
        int totalDownloadCount=intent.getIntExtra("TOTAL_RECORDS_COUNT",0);
        String viewTypeString=intent.getStringExtra("COMPONENT_TYPE");
        ZCComponentType zcViewType= ZCComponentType.Companion.getComponentType(viewTypeString);
        // A second guard inside the worker: if the table is already listed as running, this thread
        // returns without downloading.
        synchronized (viewTableNamesList) {
            if (viewTableNamesList.contains(tableNameParam)) {
                return;
            }
            viewTableNamesList.add(tableNameParam);
        }
        // Blocks this worker thread for the whole download.
        ZCViewUtil.downloadAllMediaFilesForReportSaveOffline(this,appLinkName,appOwner,zcViewType,viewLinkName,tableNameParam,totalDownloadCount);
        // After the download the table leaves both collections, and the service stops once no
        // table name is left in the set.
        synchronized (viewTableNamesList){
            viewTableNamesList.remove(tableNameParam);
            threadHashMap.remove(tableNameParam);
            if(viewTableNamesList.isEmpty()){
                stopSelf();
            }
        }
    }

}
