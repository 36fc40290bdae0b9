package unnamed

import android.view.Surface
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Tracks the output surfaces of a session and starts the output of each surface that has a
 * config once the frame buffer reports it in use.
 */
internal class SurfaceSessionController(
    val scope: ScopeProvider,
    val registryProvider: CameraPipeInstance,
    val tasks: Scheduler,
    val errorHandler: SelectionStateHolder,
) {
    val lock = Any()
    var session: SessionController? = null
    var closingJob: CameraController? = null
    var surfaceConfigs: LinkedHashMap<Surface, ConfigBase2>? = null
    val activeSurfaces = LinkedHashMap<Surface, ConfigBase2>()

    /**
     * Waits for the current session and returns its result. Returns false when there is no
     * session, when this controller is closing, or when the wait is cancelled.
     */
    suspend fun tryStartSession(): Boolean {
        val sessionJob =
            synchronized(lock) {
                // The session is read under the lock but awaited outside it, so waiting never
                // blocks other callers of the lock.
                val session = session
                // If we're closing we should ignore the session that we're waiting on.
                if (session == null || closingJob != null) {
                    return false
                }
                session
            }

        return try {
            sessionJob.awaitSession()
        } catch (e: CancellationException) {
            Log.warn { "Session start was cancelled." }
            false
        }
    }

    /**
     * Adds the provided surface to the active set and starts its output if it has a config. If
     * the surface has already been added, this is a no-op.
     */
    fun startSurfaceOutput(surface: Surface) {
        synchronized(lock) {
            // Surfaces without a config are ignored, and a surface already active is never started
            // twice.
            val surfaceConfig = surfaceConfigs?.get(surface) ?: return
            if (activeSurfaces.contains(surface)) return

            Log.debug("CXCP") { "Adding $surfaceConfig to the active surfaces." }
            activeSurfaces[surface] = surfaceConfig

            // A failed start leaves the surface in the active set; the error is passed on with the
            // config from the exception.
            try {
                surfaceConfig.start()
            } catch (e: ConfigStartException) {
                Log.warn { "Failed to start $surface" }
                val config = e.config
                errorHandler.dispatchSelection(config)
            }
        }
    }

    fun attachAndRefresh() {
        val frameBuffer = registryProvider.getLatestFrame()

        // Register with the frame buffer and collect the surfaces that are currently in use.
        val surfacesToStart =
            synchronized(frameBuffer.lock) {
                frameBuffer.listeners.add(this)

                val surfaces = mutableMapOf<Surface, Int>()
                for ((surface, count) in frameBuffer.useCounts) {
                    // Only surfaces with a positive use count are started.
                    if (count > 0) {
                        surfaces[surface] = count
                    }
                }

                surfaces.keys
            }

        // Only update the active outputs list for surfaces we're not already aware of.
        for (surface in surfacesToStart) {
            startSurfaceOutput(surface)
        }
    }

    /**
     * Removes self from the frame buffer and completes [closingJob] when there are no active
     * surfaces and no surface configs.
     */
    fun releaseIfIdle() {
        synchronized(lock) {
            // Release happens only when both no surface is active and the configs are cleared to
            // null; an empty config map does not count.
            if (activeSurfaces.isEmpty() && surfaceConfigs == null) {
                Log.debug("CXCP") { "Removing self from the frameBuffer." }
                val frameBuffer = registryProvider.getLatestFrame()
                // The frame buffer lock is taken inside this controller's lock, so other code must
                // not take them in the reverse order.
                synchronized(frameBuffer.lock) { frameBuffer.listeners.remove(this) }
                closingJob?.signalComplete(Unit)
            }
        }
    }

    companion object {
        suspend fun <T> awaitListWithTimeout(
            button: List<Deferred<T>>,
            timeoutMs: Long,
        ): List<T> {
            // On timeout the results of any already finished deferreds are discarded and an empty
            // list is returned.
            return withTimeoutOrNull(timeoutMs) {
                button.awaitAll()
            } ?: emptyList()
        }
    }
}
