/*
 * Looks up a non-fatal entry by a group's device and user row ids.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun Any.getNextNonFatal(nonFatalGroup: ExceptionGroups) = (this as AppticsDB)
    .nonFatalDao.getNonFatal(
    nonFatalGroup.deviceRowId, nonFatalGroup.userRowId, 0
)
