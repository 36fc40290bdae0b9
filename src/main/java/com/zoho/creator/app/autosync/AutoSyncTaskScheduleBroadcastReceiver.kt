package com.zoho.creator.app.autosync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import unnamed.HtmlRenderer
import unnamed.OfflineAutoSyncScheduler

class AutoSyncTaskScheduleBroadcastReceiver: BroadcastReceiver() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Auto sync is queued only when HtmlRenderer.instance is set; otherwise the broadcast is
        // logged and dropped, and nothing is retried later.
        if (HtmlRenderer.instance != null) {
            OfflineAutoSyncScheduler.enqueueAutoSyncWork(context, false, false)
        }else{
            Log.e("AutoSyncReceiver", "App is not initialized. Ignoring.")
        }
    }
}
