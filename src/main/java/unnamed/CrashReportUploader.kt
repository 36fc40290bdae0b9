/*
 * Stores a crash's JSON in preferences and, if the connection, the loader flag and feature 13
 * allow it, builds CrashStats from a device id and a visit count. It submits them on the given
 * dispatcher and returns them with the count that comes back, or null. syncAppListing loads an
 * app's section list, wraps it in the holder by result type and passes its items to the view
 * model.
 */
package unnamed

import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import org.json.JSONObject

class CrashReportUploader {
    suspend fun uploadCrashStats(
        deps: CrashTrackerDeps,
        crashInfo: JSONObject,
        showLoader: Boolean
    ): CrashStats? {
        val eventTracker = deps.eventTracker
        val preferences = deps.preferences
        val reporter = deps.reporter
        val client = deps.connectivityChecker
        val dispatcher = deps.dispatcher

        val stringifiedInfo = crashInfo.toString()
        ApiCalls.trace()
        // commit() writes synchronously before any early return, so the crash info is kept even
        // when no upload follows.
        preferences.edit().putString("lastCrashInfo", stringifiedInfo).commit()

        // && binds tighter than ||, so this skips when offline without the loader, or whenever
        // feature 13 is off; offline with showLoader true and the feature on goes ahead.
        if (!client.isConnected() && !showLoader || !ApiCalls.isFeatureEnabled(13)) {
            ApiCalls.trace()
            client.isConnected()
            ApiCalls.trace()
            preferences.edit().putBoolean("isLastCrashTracked", false).apply()
            return null
        }

        deps.refresh()

        // -1 means no cached id; if the record is still missing after one startSync, null is
        // returned and nothing is sent.
        val resolvedDeviceId = reporter.lastSentPosition
        val uniqueDeviceId = if (resolvedDeviceId == -1) {
            // No cached record: sync once and look it up again before giving up
            val record = BaseAuthHandler.loadDeviceRecord(reporter) ?: run {
                reporter.startSync()
                BaseAuthHandler.loadDeviceRecord(reporter) ?: return null
            }
            record.flags
        } else resolvedDeviceId

        val rawVisitCount = eventTracker.sequence.get()
        // -1 marks an unknown count; the stored user info's visitCount is the fallback, and -1
        // stays if that is null.
        val effectiveVisitCount = if (rawVisitCount != -1) {
            rawVisitCount
        } else {
            eventTracker.loadUserInfo()?.visitCount ?: -1
        }

        val networkType = client.connectionType()
        // The count is sent only without the loader and when the connection type is neither 4 nor
        // 6; otherwise it is -1.
        val visitCount = if (!showLoader) {
            if (networkType == 4 || networkType == 6) -1 else effectiveVisitCount
        } else -1

        val crashStats = CrashStats(uniqueDeviceId, visitCount).apply {
            label = crashInfo.toString()
            firstSeen = crashInfo.optLong("sessionstarttime", 0L)
        }

        ApiCalls.trace()
        val modelValue = SyncUtils.withDispatcher(dispatcher, SuspendBlock(crashStats, null, 24))

        // A null result from the submission leaves count unset and makes the method return null.
        if (modelValue != null) {
            ApiCalls.trace()
            crashStats.count = modelValue
            return crashStats
        }
        return null
    }
    suspend fun syncAppListing(
        viewModel: AppListingViewModel,
        details: AppDetails,
        holder: ResultHolder2,
        showLoader: Boolean
    ): ViewModelEvent<Boolean>? {
        viewModel.prepareLoading()
        // forceNew is false only when online with no loader; offline or with showLoader it is
        // true, and it fills both trailing flags.
        val forceNew = !(!showLoader && ZCBaseUtil.isOnlineMode(viewModel.application))
        val isOnline = ZCBaseUtil.isOnlineMode(viewModel.application)

        val result = CreatorApiClient.fetchSectionList(
            details, null, isOnline, forceNew, forceNew
        )

        when (result) {
            is ResponseListData -> {
                holder.value = ContentSourceWrapper(details, result)
            }

            is TaggedProvider -> {
                holder.value = DataSourceWrapper(details, result)
            }

            else -> {
                Queries.unexpectedType()
                return null
            }
        }

        // Both wrapper types are read through AbstractConfig here; getItems runs once for
        // showItems and again for onItemsLoaded.
        val listItems = (holder.value as AbstractConfig).getItems()
        viewModel.showItems(listItems)
        val newData = (holder.value as AbstractConfig).getItems()
        viewModel.onItemsLoaded(newData)

        return ViewModelEvent(true)
    }
}
