/*
 * Suspending read of the current device record as a direct deviceDao.getCurrentDeviceInfo call.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.readCurrentDeviceInfoWithoutLock() = deviceDao.getCurrentDeviceInfo()
