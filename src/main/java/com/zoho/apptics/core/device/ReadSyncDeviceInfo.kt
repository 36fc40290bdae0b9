/*
 * Suspending lookup of a device record for syncing, keyed by deviceRowId through deviceDao.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.readSyncDeviceInfo(deviceRowId:Int) = deviceDao.getDeviceInfoWithRowId(deviceRowId)
