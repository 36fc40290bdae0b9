/*
 * Suspending AppticsDB extension that saves an edited device record through deviceDao.update.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.syncDeviceUpdateThree(info:AppticsDeviceInfo) {
    deviceDao.update(info)
}
