package com.zoho.creator.framework.utils

import kotlinx.coroutines.runBlocking

/**
 * Checks synchronously whether the gallery app installation task has completed.
 *
 * @param loginUserName to validate if application installation is success
 * @param taskID to validate the task
 */
public fun ZOHOCreator.isGalleryAppInstalledSync(
    loginUserName: String, taskID: String
) = runBlocking { ZOHOCreator.isGalleryAppInstalled(loginUserName, taskID) }
