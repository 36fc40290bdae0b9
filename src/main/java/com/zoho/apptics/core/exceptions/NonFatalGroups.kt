/*
 * Returns non-fatal groups from the DAO; the receiver must be an AppticsDB.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun Any.getNonFatalGroups() = (this as AppticsDB).nonFatalDao.getNonFatalGroups()
