/*
 * Fetches a non-fatal for the group's device and user, keyed by the row id of the non-fatal in the
 * shared holder; an empty holder yields null without querying the database.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

import kotlin.jvm.internal.Ref

private class NextNonFatalLookup(
    private val nextNonFatal: Ref.ObjectRef<NonFatalStats?>,
    private val nonFatalGroup: ExceptionGroups
) {
    suspend operator fun invoke(db: AppticsDB): NonFatalStats? {
        return if (nextNonFatal.element == null) null else {
            db.nonFatalDao.getNonFatal(nonFatalGroup.deviceRowId, nonFatalGroup.userRowId, nextNonFatal.element!!.rowId)
        }
    }
}
