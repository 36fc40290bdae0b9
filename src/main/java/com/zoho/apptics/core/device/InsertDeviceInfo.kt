/*
 * Suspending AppticsDB extension that stores a device record by passing it to deviceDao.insert.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertDeviceInfo(info:AppticsDeviceInfo) = deviceDao.insert(info)
