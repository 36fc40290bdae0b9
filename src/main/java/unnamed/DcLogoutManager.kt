package unnamed

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

// Owns the logout critical section. A mutex serialises DC swaps so a
// concurrent swap cannot interleave with logout's swap-back / DC-name clear.
class DcLogoutManager(
    private val prefs: SharedPreferences,
    private val deviceInfoProvider: SessionStore,
    private val crashTracker: CrashTrackerDeps,
    private val appticsLogManager: AppticsLogManager,
    private val sdkContextProvider: CoroutineScopeHolder,
    sessionManager: SessionHeatmapUploader,
    logUploader: LogUploader,
    private val appticsNetwork: AppConfig,
) {

    private val mainContext: CoroutineContext = Dispatchers.Main
    private val sessionState: SessionStateHolder = newSessionStateHolder()
    private val onLogout: () -> Unit = {}
    private val onLogoutComplete: suspend () -> Unit = {}

    private val swapMutex = Mutex()

    // Lets pending work settle; returns the tracking state read before settling.
    suspend fun awaitReady(): Boolean {
        val enabled = (sessionState as SessionStateHolderImpl).isEnabled
        withContext(mainContext) { onLogout() }
        appticsLogManager.awaitFlush()
        sdkContextProvider.reinitialize()
        return enabled
    }

    // Swaps back to the registry's default DC and clears the stored DC name; returns `logoutSuccess`.
    suspend fun logout(): Boolean {
        // Without a registry or default DC there is nothing to swap back to, so logout fails
        // before taking the mutex.
        val defaultDc = appticsNetwork.getRegistry()?.getDefaultDC() ?: return false

        var logoutSuccess = false
        swapMutex.withLock {
            // No stored DC: nothing to swap back or clear.
            val activeDcName = prefs.getString("dc_name", null) ?: return@withLock
            val processor = appticsNetwork.getRegistry()?.getProcessor(defaultDc)
            if (activeDcName != defaultDc && processor != null) {
                // Waits for any pending crash-tracker job before tearing the session down, so it
                // finishes against the current DC.
                crashTracker.pendingJob?.join()
                // The tracking state is read before pending work settles so the restarted session
                // keeps the user's earlier choice.
                val wasEnabled = awaitReady()
                // Taken before the swap so the restarted session can reference the logout time.
                val logoutTimestamp = System.currentTimeMillis()
                val ok = appticsNetwork.swapToDC(defaultDc)
                if (!ok) {
                    if (isDebugLoggingEnabled()) {
                        Log.e("Apptics Debug", "Apptics - logout: swap to default DC $defaultDc failed", null)
                    }
                    // A failed swap keeps the stored DC name.
                    return@withLock
                }
                // The session restart runs on the main dispatcher, as the logout callback does.
                withContext(mainContext) {
                    deviceInfoProvider.restartSession(wasEnabled, logoutTimestamp, defaultDc)
                }
                logoutSuccess = true
            }
            // Reached when the stored DC already equals the default, when no processor exists, or
            // after a successful swap; only a failed swap skips it.
            prefs.edit { remove("dc_name") }
        }
        // The completion callback runs outside the mutex, so it can start another swap without
        // deadlocking.
        if (logoutSuccess) onLogoutComplete()
        return logoutSuccess
    }
}
