package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.ZCApplication
import kotlinx.coroutines.runBlocking

/**
 * Function is responsible for calling APIs synchronously to fetch the app info details.
 * It is recommended for developers to call the AppInfo APIs asynchronously
 * if any view rendering operations are involved and use this operation if the value is only
 * required for other non-view operations.
 * @param zcApp ZCApp Object
 */
internal fun ZOHOCreator.setAppInfoFromSectionList(zcApp: ZCApplication): Unit =
    runBlocking {
        try {
            // Blocks the calling thread until the fetch finishes; the second argument is always
            // true here.
            appInfoRepository.getAppInfo(zcApp, true)
        } catch (e: Throwable) {
            // Any failure, including cancellation, is swallowed, so callers cannot tell whether
            // the app info was set.
            e.message
        }
    }
