/*
 * Android service that runs offline syncs of app components one at a time. onStartCommand builds a
 * SyncInfo from the application and component extras unless that component is already queued or
 * running. It then brings the service to the foreground and passes the sync to enqueueSync.
 * enqueueSync records the request in offline_setup_table and either starts it on a new thread or
 * parks it in pendingSyncs. The service passes itself to SyncRunnable and to the binder, and it
 * stops once the pending and active sets are both empty. onCreate binds the service to itself
 * through the shared OfflineSyncManager connection, and onDestroy releases that binding.
 */
package com.zoho.creator.a.offlinecomponents

import android.app.NotificationManager
import android.app.Service
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.sqlite.db.SupportSQLiteDatabase

import com.zoho.creator.app.CreatorAndroidApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AppContainer
import unnamed.AppDataManager
import unnamed.AppInfo
import unnamed.AppRegistry
import unnamed.CoroutineLambda2
import unnamed.HtmlRenderer
import unnamed.NotificationHelper
import unnamed.OfflineSyncManager
import unnamed.ServiceBinder
import unnamed.SyncInfo
import unnamed.SyncRunnable

class OfflineComponentSyncingService : Service() {
   val serviceScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
   lateinit var notificationManager: NotificationManager
   /**
    * Tracks whether startForeground has been called without the service stopping since; stopIfIdle
    * and stopRunnable clear it.
    */
   var isForeground: Boolean = false
   /**
    * Empty until a sync's name is recorded as the foreground one; enqueueSync sets it only while
    * it is empty.
    */
   var foregroundComponentName: String = ""
   val mainHandler: Handler = Handler(Looper.getMainLooper())
   /**
    * Read once when the service is constructed. When it is null, enqueueSync skips the database
    * write but still runs the sync.
    */
   val dbHelper: AppContainer? = AppRegistry.dbHelper
   val stopRunnable: Runnable = Runnable {
      if (pendingSyncs.isEmpty() && activeSyncs.isEmpty()) {
         stopSelf()
         isForeground = false
      }
   }
   /**
    * Insertion-ordered, so firstOrNull returns the oldest entry. enqueueSync adds here only when
    * the set is empty.
    */
   val activeSyncs: LinkedHashSet<SyncInfo> = LinkedHashSet()
   val pendingSyncs: LinkedHashSet<SyncInfo> = LinkedHashSet()
   val completedSyncs: LinkedHashSet<SyncInfo> = LinkedHashSet()
   val binder: ServiceBinder = ServiceBinder(this)

   /**
    * Re-posts the foreground notification for the oldest active sync. stopForeground(2) is
    * STOP_FOREGROUND_DETACH, so the old notification stays visible while startForeground replaces
    * it under id 600.
    */
   fun updateNotification(syncInfo: SyncInfo, isStatusUpdate: Boolean) {
      val activeSync: SyncInfo? = this.activeSyncs.firstOrNull()
      if (activeSync != null) {
         this.isForeground = false
         this.stopForeground(2)
         val context: Context = this.applicationContext
         this.startForeground(600, NotificationHelper.buildSyncNotification(context, activeSync, false))
         this.isForeground = true
      }

      // For updates that are not status updates, a separate notification for syncInfo is posted
      // with its name as the tag. The tag plus id 600 keeps it apart from the untagged foreground
      // notification. With nothing active, the work goes to a SyncRunnable on the main thread
      // instead.
      if (!isStatusUpdate) {
         if (activeSync != null) {
            val manager: NotificationManager = this.notificationManager
            val tag: String = syncInfo.name
            val context: Context = this.applicationContext
            manager.notify(tag, 600, NotificationHelper.buildSyncNotification(context, syncInfo, true))
         } else {
            val runnable: Runnable = SyncRunnable(this, syncInfo, 2)
            mainHandler.post(runnable)
         }
      }
   }

   fun enqueueSync(
      syncInfo: SyncInfo,
      isDbRequired: Boolean,
      isInitiatedByUser: Boolean
   ) {
      // Stored in the TYPE column: 1 for a re-sync, 0 otherwise.
      val type: Int
      if (syncInfo.isReSync) {
         type = 1
      } else {
         type = 0
      }

      val helper: AppContainer? = this.dbHelper
      if (isDbRequired && helper != null) {
         val application: AppInfo = syncInfo.application
         val component: AppDataManager = syncInfo.component
         val database: SupportSQLiteDatabase = helper.dbManager.getWritableDatabase()

         try {
            val values: ContentValues = ContentValues()
            values.put("APP_OWNER", application.appOwner)
            values.put("APP_LINK_NAME", application.appLinkName)
            values.put("COMP_LINK_NAME", component.linkName)
            values.put("COMP_TYPE", component.type.getCode())
            values.put("TYPE", type)
            values.put("IS_INITIATED_BY_USER", isInitiatedByUser)
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes on a
            // unique key is replaced, and the Boolean is stored as 1 or 0. Only SQLException is
            // caught; it is logged and the sync still runs.
            database.insert("offline_setup_table", 5, values)
         } catch (e: SQLException) {
            Log.e("DB Helper", e.message)
         }
      }

      // Only one sync runs at a time; any request that arrives while one is active waits in
      // pendingSyncs.
      if (this.activeSyncs.size >= 1) {
         this.pendingSyncs.add(syncInfo)
      } else {
         this.activeSyncs.add(syncInfo)
         if (this.isForeground && this.foregroundComponentName.length == 0) {
            val context: Context = this.applicationContext
            this.startForeground(600, NotificationHelper.buildSyncNotification(context, syncInfo, false))
            this.foregroundComponentName = syncInfo.name
         }

         Thread(SyncRunnable(this, syncInfo, 0)).start()
      }
   }

   override fun onBind(intent: Intent?): IBinder {
      return binder
   }

   override fun onCreate() {
      super.onCreate()
      val systemService: Any = this.applicationContext.getSystemService("notification")
      this.notificationManager = systemService as NotificationManager
      val context: Context = HtmlRenderer.instance.app as CreatorAndroidApp
      val connection = OfflineSyncManager.connection
      if (connection != null) {
         synchronized(connection.lock) {
            // Binds only when not yet connected or when no service is held. Doing this under the
            // connection's lock keeps two concurrent checks from both binding.
            if (!connection.isConnected || connection.service == null) {
               context.bindService(
                  Intent(context, OfflineComponentSyncingService::class.java), connection, 128
               )
            }
         }
      }
   }

   override fun onDestroy() {
      super.onDestroy()
      val context: Context = HtmlRenderer.instance.app as CreatorAndroidApp
      val connection = OfflineSyncManager.connection
      if (connection != null) {
         synchronized(connection.lock) {
            // Unbinds only when marked connected; the nested lock is re-entrant on the same
            // monitor.
            if (connection.isConnected) {
               context.unbindService(connection)
               connection.service = null
               synchronized(connection.lock) {
                  connection.isConnected = false
               }
            }
         }
      }
   }

   /**
    * Returns 2, START_NOT_STICKY, so the system does not restart the service after killing it
    * unless new start intents arrive.
    */
   override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
      val executePending: Boolean = intent.getBooleanExtra("EXECUTE_PENDING", false)
      val application: AppInfo? = intent.getParcelableExtra("ZC_APPLICATION")
      val component: AppDataManager? = intent.getParcelableExtra("ZC_COMPONENT")
      val isReSync: Boolean = intent.getBooleanExtra("IS_RE_SYNC", false)
      // EXECUTE_PENDING ignores any component extras. It goes foreground with a generic
      // notification (null sync info) and launches the pending work on the main-thread scope.
      if (executePending) {
         if (!this.isForeground) {
            val context: Context = this.applicationContext
            this.startForeground(600, NotificationHelper.buildSyncNotification(context, null, false))
            this.isForeground = true
         }

         serviceScope.launch(block = CoroutineLambda2(this, null, 28))
         return 2
      } else {
         if (application != null && component != null) {
            // These !! operators throw NullPointerException if the application has no owner or no
            // link name.
            val appOwner: String = application.appOwner!!
            val appLinkName: String = application.appLinkName!!
            val componentLinkName = component.linkName
            val pendingIterator: Iterator<SyncInfo> = this.pendingSyncs.iterator()

            // Looks for a queued or running sync of the same component, queued ones first
            var existing: SyncInfo? = null
            while (true) {
               if (!pendingIterator.hasNext()) {
                  val activeIterator: Iterator<SyncInfo> = this.activeSyncs.iterator()

                  do {
                     if (!activeIterator.hasNext()) {
                        existing = null
                        break
                     }

                     existing = activeIterator.next()
                  } while (existing.application.appOwner != appOwner || existing.application.appLinkName != appLinkName || existing.component.linkName != componentLinkName)
                  break
               }

               existing = pendingIterator.next()
               if (existing.application.appOwner == appOwner && existing.application.appLinkName == appLinkName && existing.component.linkName == componentLinkName) {
                  break
               }
            }

            if (existing == null) {
               val syncInfo = SyncInfo(application, component)
               syncInfo.isReSync = isReSync
               // Going foreground here also sets foregroundComponentName, so enqueueSync skips its
               // own foreground branch, which needs an empty name.
               if (!this.isForeground) {
                  val context: Context = this.applicationContext
                  this.startForeground(600, NotificationHelper.buildSyncNotification(context, syncInfo, false))
                  this.isForeground = true
                  this.foregroundComponentName = syncInfo.name
               }

               this.enqueueSync(syncInfo, true, true)
            } else {
               this.stopIfIdle()
            }
         } else {
            this.stopIfIdle()
         }

         return 2
      }
   }

   /**
    * stopSelf ends the foreground state as well, so the flag is cleared to match.
    */
   fun stopIfIdle() {
      if (this.pendingSyncs.isEmpty() && this.activeSyncs.isEmpty()) {
         this.stopSelf()
         this.isForeground = false
      }
   }

   companion object {
      const val DEFAULT_NOTIFICATION_ID: Int = 0
   }
}
