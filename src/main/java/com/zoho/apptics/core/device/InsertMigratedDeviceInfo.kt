/*
 * Suspending AppticsDB extension that stores a migrated device record through deviceDao.insert.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertMigratedDeviceInfo(info:AppticsDeviceInfo) = deviceDao.insert(info)
