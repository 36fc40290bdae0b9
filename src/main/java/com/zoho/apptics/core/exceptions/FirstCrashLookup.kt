/*
 * Fetches one crash for a group's device and user, passing row id 0.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

private class FirstCrashLookup(private val crashGroup: ExceptionGroups) {
    suspend operator fun invoke(db: AppticsDB) = db.crashDao.getCrash(crashGroup.deviceRowId, crashGroup.userRowId, 0)
}
