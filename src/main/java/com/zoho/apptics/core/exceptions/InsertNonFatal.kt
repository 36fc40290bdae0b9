/*
 * Inserts one non-fatal stats row into the database, then writes a debug log line.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertNonFatal(nonFatal : NonFatalStats){
    nonFatalDao.insert(nonFatal);
    DebugLogger.debug("AppticsCrashTracker - The non fatal stats have been inserted into the database.")
}
