/*
 * Returns how many rows the database's crash table currently holds.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.countCrashes() : Int {
    return crashDao.count()
}
