/*
 * Registers a device with the Apptics backend, runs a block on a database connection, and handles
 * form field events. The registration function builds a request from the device info and runs it.
 * An exception becomes a failed SyncResult, and a success copies the server's ids back into the
 * device info. The transaction helper wraps a block in a deferred or immediate transaction. The
 * field event handler waits for subform or lookup work before updating the field on the main
 * thread.
 */
package unnamed

import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.FormFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deviceRegistrationCoroutine(
    sessionStore: SessionStore,
    deviceInfo: AppticsDeviceInfo,
    authToken: String,
    reuseSession: Boolean,
    silent: Boolean,
): SyncResult {
    val context = sessionStore.context
    val connectivity = sessionStore.eventLogger
    val config = sessionStore.configProvider

    // runCatching catches any exception thrown while encoding, building or executing the request,
    // so the function returns a result instead of throwing.
    val resultOrThrow = runCatching {
        val deviceJson = deviceInfo.toJson()
        val appID = deviceInfo.baseUrl
        val deviceString = SyncUtils.encodePayload(context, deviceJson.toString(), appID)
        // The boolean flag is true unless the call is silent without reuse, and the device id is
        // sent only for silent or reusing calls; for example, silent=true and reuseSession=false
        // give the flag false with the id included.
        val request = deviceRegistrationRequest(
            "Bearer $authToken",
            deviceInfo.appVersion,
            deviceInfo.buildVersion,
            SyncUtils.encodeIdentifier(context, deviceInfo.deviceIdentifier, appID),
            reuseSession || !silent,
            connectivity.trackingStatus().toString(),
            if (silent || reuseSession) deviceInfo.deviceId else null,
            deviceString,
            config.projectId(appID),
            config.platformId(appID),
            config.apiVersion(appID),
            config.serviceId(appID),
            // Only a base URL that differs from the default one is sent along.
            if (appID.isEmpty() || appID == config.defaultSettings().appticsBaseUrl) null else appID,
        )
        executeRequest(sessionStore.networkClient, request)
    }

    // getOrNull yields null when the block threw, and that case becomes a failed result with an
    // unknown-failure status.
    return when (val result = resultOrThrow.getOrNull()) {
        null -> {
            SyncResult(null).apply {
                isSuccess = false
                updateStatus(SyncStatus.UNKNOWN_FAILURE)
            }
        }

        else -> {
            result.also {
                // Only a successful result changes any state; a failed one is returned unchanged
                // and deviceInfo keeps its old values.
                if (it.isSuccess) {
                    // The dirty flag is cleared once a request carrying the current tracking
                    // status has succeeded.
                    connectivity.preferences.edit().putBoolean("isTrackingStatusDirty", false)
                        .apply()
                    val responseJson = it.response
                    deviceInfo.deviceId = responseJson.optString("deviceid") ?: ""
                    // Numeric ids missing from the response are stored as -1.
                    deviceInfo.osVersionId = responseJson.optLong("osversionid", -1L)
                    deviceInfo.timezoneId = responseJson.optLong("timezoneid", -1L)
                    deviceInfo.modelId = responseJson.optLong("modelid", -1L)
                    deviceInfo.deviceTypeId = responseJson.optLong("devicetypeid", -1L)
                    deviceInfo.isRegistered = true
                    // A silent registration keeps the previously stored anonymous id.
                    if (!silent) {
                        deviceInfo.anonymousId = responseJson.optString("anonymousid") ?: ""
                    }
                }
            }
        }
    }
}

suspend fun <R> performWithTransactor(
    transactor: ConnectionTransactor,
    block: (Any) -> R,
    database: BaseDatabase,
    inTransaction: Boolean,
    isReadOnly: Boolean,
): R {
    // Outside a transaction the block runs directly on the raw connection.
    if (!inTransaction) {
        return block((transactor as RawConnectionHolder).rawConnection())
    }
    // Read-only blocks get a deferred transaction and writes an immediate one.
    val type = if (isReadOnly) TransactionType.DEFERRED else TransactionType.IMMEDIATE
    // Only a write that opens the outermost transaction syncs the invalidation tracker first;
    // nested writes leave that to the enclosing transaction.
    if (!isReadOnly && !transactor.inTransaction()) {
        database.invalidationTracker.sync()
    }
    val result = transactor.withTransaction(type) { block(this) }
    // After withTransaction returns, inTransaction is false only when this call owned the
    // outermost transaction, so only that call schedules the asynchronous refresh.
    if (!isReadOnly && !transactor.inTransaction()) {
        val invalidationTracker = database.invalidationTracker
        invalidationTracker.refresher.refreshAsync(
            invalidationTracker.onRefreshScheduled,
            invalidationTracker.onRefreshCompleted,
        )
    }
    return result
}

suspend fun formFieldEventCoroutine(
    event: FieldEvent,
    field: FieldItem,
    fragment: FormFragment,
    isUserAction: Boolean,
    isFormLoad: Boolean,
    callback: FieldUpdateCallback,
) {
    // A subform update job is awaited when one is launched; a null task is skipped.
    if (FieldEventType.isSubFormEvent(event.type)) {
        val helper = FormServices.current.fieldActions()
        val subFormField = field as SubFormFieldItem
        val formState = fragment.formVM.formState
        val isOnline = ZCBaseUtil.isNetworkAvailable(fragment.fragmentContext)
        val task = helper.launchSubFormUpdate(subFormField, formState, isOnline)
        task?.join()
    } else if (FieldEventType.isLookupEvent(event.type)) {
        val helper = FormServices.current.fieldActions()
        val lookupField = field as LookupFieldItem
        val formState = fragment.formVM.formState
        val isOnline = ZCBaseUtil.isNetworkAvailable(fragment.fragmentContext)
        // Offline, the field is queued on the form state instead of being updated.
        val tasks = if (!isOnline) {
            if (!formState.pendingLookupFields.contains(lookupField)) {
                formState.addPendingLookupField(lookupField)
            }
            null
        } else {
            helper.launchLookupUpdates(lookupField, formState)
        }
        if (tasks != null) {
            awaitTasks(tasks)
        }
    }
    // Every event type, including one that is neither subform nor lookup, ends with the field
    // update on the main dispatcher after any awaited work.
    withContext(Dispatchers.Main) {
        updateFieldOnMain(isUserAction, fragment, event, isFormLoad, callback)
    }
}
