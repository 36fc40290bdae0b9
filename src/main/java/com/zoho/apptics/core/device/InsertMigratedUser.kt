/*
 * Suspending AppticsDB extension that stores a migrated user record through userDao.insert.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.user.AppticsUserInfo

internal suspend fun AppticsDB.insertMigratedUser(info: AppticsUserInfo) = userDao.insert(info)
