/*
 * Reports device details and keeps a local event store in step with what has been sent. startSync
 * launches flushPendingEvents on the IO dispatcher and keeps its job. The flush reads events after
 * lastSentPosition, gathers linked and related events, deletes the read batch and saves the
 * gathered events back, each step through SyncUtils.withDb. collectDeviceInfo builds the payload
 * from preferences, SyncUtils helpers, the package manager, display metrics and the app config.
 * sendWithRetry hands that payload to ApiService on the IO dispatcher.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TimeZone
import java.util.UUID

class DeviceInfoReporter(
    val context: Context,
    val apiService: ApiService,
    val dbProvider: AppticsDbProvider,
    val networkClient: NetworkClient,
    val connectivityChecker: ConnectivityChecker,
    val payloadBuilder: PayloadBuilder,
    val preferences: SharedPreferences,
    val appticsStorage: AppticsStorage,
    val appticsState: AppConfig,
) {
    suspend fun flushPendingEvents() {
        val position = lastSentPosition
        // -1 is the starting value of lastSentPosition, so nothing is flushed until a position has
        // been set.
        if (position == -1) return
        val pending: List<Any?>? = SyncUtils.withDb(dbProvider) { db -> db.getEventsAfter(position) }
        // A null or empty read ends the flush before any delete.
        if (pending == null || pending.isEmpty()) return
        val related: List<Any?> = SyncUtils.withDb(dbProvider) { db -> db.getRelatedEvents(pending) } ?: emptyList()
        val linked: List<Any?>? = SyncUtils.withDb(dbProvider) { db -> db.getLinkedEvents(pending) }
        // Linked events come before related ones; for example, linked [a] and related [b] give [a,
        // b].
        val remaining = (linked ?: emptyList()) + related
        // Deletion runs before saving, so an event that is both pending and linked or related is
        // written back and survives.
        SyncUtils.withDb(dbProvider) { db -> db.deleteEvents(pending) }
        if (remaining.isNotEmpty()) {
            SyncUtils.withDb(dbProvider) { db -> db.saveEvents(remaining) }
        }
        pending.size
        SyncListeners.listeners
        SyncLog.log()
    }

    /**
     * startSync replaces this reference on each call.
     */
    var job: Job? = null
    val pendingEvents = EventLock()
    val sentEvents = EventLock()
    var lastSentPosition: Int = -1
    val coroutineContext: CoroutineDispatcher = Dispatchers.IO

    fun startSync() {
        // Each call creates a fresh scope on the IO dispatcher, so the launched flush is not tied
        // to any lifecycle.
        job = CoroutineScope(coroutineContext).launch {
            flushPendingEvents()
        }
    }

    suspend fun sendWithRetry(deviceInfo: AppticsDeviceInfo, pushId: String, silent: Boolean = false, ignoreDuplicate: Boolean = false): Any? {
        return withContext(Dispatchers.IO) {
            // The arguments follow send's order, with ignoreDuplicate placed before silent, not
            // the order used in this signature.
            apiService.send(deviceInfo, pushId, ignoreDuplicate, silent)
        }
    }

    companion object {
        @JvmStatic
        fun collectDeviceInfo(reporter: DeviceInfoReporter, context: Context): AppticsDeviceInfo {
            val appticsState = reporter.appticsState
            val preferences = reporter.preferences
            // The random id is created once and stored with apply, so later calls read back the
            // same value.
            val randomId = preferences.getString("randomId", null)
                ?: UUID.randomUUID().toString().also {
                    preferences.edit().putString("randomId", it).apply()
                }
            val deviceId = SyncUtils.deviceId()
            val deviceType = SyncUtils.deviceType(context).value()
            // The version code is read from this package's own PackageInfo and sent as a string.
            val appVersionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
            val appVersionName = SyncUtils.appVersionName(context)
            val deviceOs = SyncUtils.deviceOs(context)
            val timeZone = TimeZone.getDefault().id
            val deviceRam = SyncUtils.deviceRam(context)
            val deviceRom = SyncUtils.deviceRom()
            val screenHeight = context.resources.displayMetrics.heightPixels.toString()
            val screenWidth = context.resources.displayMetrics.widthPixels.toString()
            val frameworkVersion = appticsState.frameworkVersion(null)
            val releaseVersionId = appticsState.appticsConfig().appticsAppReleaseVersionId
            val apid = appticsState.apid(null)
            val cpid = appticsState.cpid(null)
            val appRsaKey = appticsState.appRsaKey(null)
            val dataCenter = appticsState.dataCenter(null)
            val platformId = appticsState.appticsConfig().appticsPlatformId
            val aaid = appticsState.aaid(null)
            val osVersion = Build.VERSION.SDK_INT.toString()
            val baseUrl = appticsState.appticsConfig().appticsBaseUrl
            // The arguments are positional, so their order must match the AppticsDeviceInfo
            // constructor: name before code, OS version before screen size, and width before
            // height.
            return AppticsDeviceInfo(
                randomId,
                deviceId,
                deviceType,
                appVersionName,
                appVersionCode,
                deviceOs,
                timeZone,
                deviceRam,
                deviceRom,
                osVersion,
                screenWidth,
                screenHeight,
                frameworkVersion,
                releaseVersionId,
                platformId,
                aaid,
                apid,
                cpid,
                appRsaKey,
                dataCenter,
                baseUrl
            )
        }
    }
}
