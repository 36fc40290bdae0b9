package com.zoho.creator.framework.utils

import android.util.Log
import com.zoho.creator.framework.model.ZCApplication
import kotlinx.coroutines.runBlocking

/**
 * Function is responsible for calling APIs to fetch the app info details.
 * exception is logged with the [Throwable.message] with [Log.e]
 * Recommendation for developers to call the AppInfo APIs asynchronously
 * if any view rendering operations are involved.
 * @param zcApp ZCApp Object
 */
internal fun ZOHOCreator.setAppInfoFromSectionListLogging(zcApp: ZCApplication) =
    runBlocking {
        try {
            // Same blocking fetch as setAppInfoFromSectionList, always passing true.
            appInfoRepository.getAppInfo(zcApp, true)
        } catch (e: Throwable) {
            // Errors are only logged, never rethrown; the message may be null, which is logged as
            // "null".
            Log.e("ZOHO Creator", "Exception while fetching app info ::: " + e.message)
        }
    }
