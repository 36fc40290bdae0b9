/*
 * Suspending AppticsDB extension that writes a changed device record back through
 * deviceDao.update.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.syncDeviceUpdateOne(info: AppticsDeviceInfo) {
    deviceDao.update(info)
}
