/*
 * Suspending AppticsDB extension that returns the current device record from
 * deviceDao.getCurrentDeviceInfo.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.readCurrentDeviceInfo() = deviceDao.getCurrentDeviceInfo()
