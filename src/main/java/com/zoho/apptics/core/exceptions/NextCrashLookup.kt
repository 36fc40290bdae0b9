/*
 * Fetches a crash for the group's device and user keyed by the held crash's row id; an empty
 * holder yields null without querying the database.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

import kotlin.jvm.internal.Ref

private class NextCrashLookup(
    private val nextCrash: Ref.ObjectRef<CrashStats?>,
    private val crashGroup: ExceptionGroups
) {
    suspend operator fun invoke(db: AppticsDB): CrashStats? {
        return if (nextCrash.element == null) null else {
            db.crashDao.getCrash(crashGroup.deviceRowId, crashGroup.userRowId, nextCrash.element!!.rowId)
        }
    }
}
