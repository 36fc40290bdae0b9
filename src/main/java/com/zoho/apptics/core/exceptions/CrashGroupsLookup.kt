/*
 * Reads the crash groups through the database's crash DAO when invoked.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

private class CrashGroupsLookup {
    suspend operator fun invoke(db: AppticsDB) = db.crashDao.getCrashGroups()
}
