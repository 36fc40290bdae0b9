/*
 * Handles its broadcast by calling OfflineSyncingUtil.scheduleSyncTaskToWorkManager with both
 * flags false, but only once HtmlRenderer.instance exists; getActionString builds the action from
 * the package name, so each installed app gets its own action.
 */
package com.zoho.creator.app.autosync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import unnamed.HtmlRenderer
import com.zoho.creator.a.OfflineSyncingUtil

class AutoSyncTaskScheduleBroadcastReceiver: BroadcastReceiver() {
    companion object {
        const val DEFAULT_VALUE = 0

        /** The action of the daily auto-sync alarm's broadcast, unique to the installed app. */
        @JvmStatic
        fun getActionString(context: Context): String = context.packageName + ".AUTO_SYNC_TASK_SCHEDULE"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast that arrives before then is logged and dropped, not queued for later.
        if (HtmlRenderer.instance != null) {
            OfflineSyncingUtil.scheduleSyncTaskToWorkManager(context, false, false)
        }else{
            Log.e("AutoSyncReceiver", "App is not initialized. Ignoring.")
        }
    }
}
