/*
 * Suspending lookup of one device record by row id through deviceDao.getDeviceInfoWithRowId.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.readDeviceInfoWithId(id:Int) = deviceDao.getDeviceInfoWithRowId(id)
