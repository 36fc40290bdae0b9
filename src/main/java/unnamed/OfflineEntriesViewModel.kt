/*
 * Holds the pending request and flag that fetchAndClearEntries reads, submits that request through
 * the shared form submitter, and builds an OfflineEntriesData from the response. On one error code
 * the component's offline rows and table are removed before the exception is rethrown, so callers
 * still see the failure.
 */
package unnamed

import android.app.Application
import android.database.Cursor
import com.zoho.creator.ui.base.common.EventLiveData
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel

class OfflineEntriesViewModel(application: Application, componentParams: ComponentParams) : ZCComponentContainerViewModel(application, componentParams) {

    /**
     * Must be set before fetchAndClearEntries, which dereferences it with !! and throws
     * NullPointerException otherwise.
     */
    var pendingRequest: AppDataManager? = null
    var hasPendingRequest = false
    val eventData: EventLiveData<Any?> = EventLiveData()

    val resultFlow: EventLiveData2 = EventLiveData2()
    companion object {

        suspend fun fetchAndClearEntries(viewModel: OfflineEntriesViewModel): OfflineEntriesData {
            // Any ApiException from the submit propagates, so no OfflineEntriesData is built on
            // failure.
            val result = viewModel.deleteOfflineEntries(viewModel.pendingRequest!!, viewModel.hasPendingRequest)

            val offlineForm = AppContext.buildOfflineForm(result, viewModel.hasPendingRequest)
            val res = OfflineEntriesData(result, offlineForm, offlineForm.records)
            return res
        }
    }
    suspend fun deleteOfflineEntries(appDataManager: AppDataManager, hasPendingRequest: Boolean): FormSubmitResponse {
        try {
            val response =
                AppContext.apiClientHolder.formSubmitter.sendForm(
                    appDataManager,
                    hasPendingRequest,
                    false,
                )
            return response
        } catch (e: ApiException) {
            // On error code 7 the component's stored offline entries are cleared before rethrowing
            if (e.errorCode == 7) {
                val appName = appDataManager.appName
                val appLink = appDataManager.appLink
                // A null componentLinkName throws NullPointerException here, replacing the
                // ApiException.
                val compLinkName = appDataManager.componentLinkName!!
                AppContext.instance?.let {
                    // Entries are counted under app name, app link and component link name joined
                    // by _split_; a positive count takes the direct delete path.
                    if (it.getEntryCount(appName + "_split_" + appLink + "_split_" + compLinkName) > 0) {
                        val offlineIds = it.getOfflineRecordIds(appName, appLink, compLinkName)
                        // Each offline id is removed from both the component's table and the
                        // shared details table before the component table is dropped.
                        for (idValue in offlineIds) {
                            it.deleteRow(it.getTableName(appName, appLink, compLinkName, null), idValue)
                            it.deleteRow("offline_form_entries_details", idValue)
                        }
                        it.dropTable(it.getTableName(appName, appLink, compLinkName, null))
                    } else {
                        // With no counted entries, the shared details table is queried as a second
                        // check for this component's rows.
                        var cursor: Cursor? = null
                        var entryCount = 0
                        try {
                            cursor = it.dbManager.openReadableDatabase().query(
                                "select * from [offline_form_entries_details] WHERE APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=?",
                                arrayOf(
                                    appLink,
                                    appName,
                                    compLinkName
                                )
                            )
                            if (cursor != null) {
                                entryCount = cursor.count
                            }
                        } finally {
                            // Runs even if the query throws; a null cursor leaves entryCount at
                            // zero.
                            EntityStore.closeCursor(cursor)
                        }
                        if (entryCount > 0) {
                            val offlineIds = it.getOfflineRecordIds(appName, appLink, compLinkName)
                            for (idValue in offlineIds) {
                                it.deleteRow(it.getTableName(appName, appLink, compLinkName, null), idValue)
                                it.deleteRow("offline_form_entries_details", idValue)
                            }
                            it.dropTable(it.getTableName(appName, appLink, compLinkName, null))
                        } else if (it.tableExists(
                                it.getTableName(
                                    appName,
                                    appLink,
                                    compLinkName,
                                    null
                                )
                            )
                        ) {
                            // In this branch the component table is dropped only if it exists.
                            it.dropTable(it.getTableName(appName, appLink, compLinkName, null))
                        }
                    }
                }
            }
            // Rethrown in every case, including when AppContext.instance is null and nothing is
            // cleared.
            throw e
        }
    }
}
