package com.zoho.creator.app.autosync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.creator.a.OfflineSyncingUtil

/**
 * Registered at start-up for boot, time-set and time-zone changes: alarms do not survive a reboot and
 * fire at the wrong moment after a clock change, so the auto-sync alarm is scheduled again (only when
 * the user has auto sync on).
 */
class AlarmRescheduleReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        OfflineSyncingUtil.scheduleAutoSyncIfEnabledByUser(context, true)
    }
}
