/*
 * Inserts a crash row and returns the new row id as an Int.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertCrashRowId(crash: CrashStats) : Int = crashDao.insert(crash).toInt()
