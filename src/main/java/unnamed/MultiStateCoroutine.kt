/*
 * Runs one of nine delayed or background jobs, chosen by stateIndex. Each branch casts target to
 * the type that job expects, so a mismatched target throws at the cast. Most branches use
 * delayMillis as a wait. Branch 4 uses it as a session id, and branches 6 and 7 pass it on as an
 * argument.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zoho.creator.ui.form.R
import com.zoho.desk.asap.common.databinders.GlobalSearchBinder
import java.util.LinkedHashSet
import kotlinx.coroutines.delay

class MultiStateCoroutine(
    private val stateIndex: Int,
    private val delayMillis: Long,
    private val target: Any,
) {
    /**
     * stateIndex values 0 to 8 pick a branch. Any other value, negatives included, falls to the
     * search-suggestion branch.
     */
    suspend fun run() = when (stateIndex) {
        0 -> {
            (target as TimedTaskOwner).runner.runFor(delayMillis)
            Unit
        }
        1 -> {
            delay(delayMillis)
            val selector = target as GuardedOperation
            // The check and the teardown run together under selector.lock. A completed, cancelled
            // or pending operation is left untouched.
            synchronized(selector.lock) {
                if (!selector.isCompleted() && selector.state != Sentinel.cancelled && selector.state != Sentinel.pending) {
                    selector.toString()
                    selector.watcher.cancel()
                    GuardedOperation.release(selector)
                    selector.finish()
                }
            }

            Unit
        }
        2 -> {
            val crashTracker = target as CrashTrackerDeps
            SyncUtils.runInContext(crashTracker.workContext, CacheSuspendTask(delayMillis, crashTracker, null, 3))
        }
        3 -> {
            StringUtils3.record("CXCP")
            val cameraController = target as CameraController
            // Records the marker again if the controller finishes within delayMillis; otherwise it
            // resets the recorder.
            if (InsertionAdapterBase.awaitWithin(cameraController, delayMillis)) {
                StringUtils3.record("CXCP")
            } else {
                StringUtils3.reset()
            }
            Unit
        }
        4 -> {
            // The wait here is a fixed 5 seconds, because delayMillis holds the session id
            // compared below.
            delay(5000L)
            val sessionTracker = target as SessionTracker2
            // Finishes only when tracking is running, nothing is queued, and the current session
            // is still the one this job was started for.
            if (!sessionTracker.isStopped && sessionTracker.queue.isEmpty()) {
                val sessionId = delayMillis
                val sessionAttrs = (sessionTracker.sessionManager as SessionManager).currentSessionId
                if (sessionAttrs == sessionId) {
                    val trackedEntries: LinkedHashSet<*> = AnalyticsTracker.entries
                    ApiCalls.notifyIdle()
                    sessionTracker.finish(true)
                }
            }
            Unit
        }
        5 -> {
            delay(delayMillis)
            val multiAppSettingsWrapper = target as ImageRegistry
            val networkStateMsg = ImageRegistry.NO_FLAGS
            val composeView = multiAppSettingsWrapper.findViewById<View>(R.id.multiFileValueLayout) as ComposeView
            // The ComposeView content is replaced only after the delay.
            composeView.setContent(ComposableLambda3(195927536, true, ElementContent(multiAppSettingsWrapper, 0)))
        }
        6 -> {
            val imageFetchListener = target as EventLiveData2
            // Any exception, including one thrown by the listener itself, leads to
            // onImageLoaded(null).
            try {
                val bitmap: Bitmap? = NotificationIconHelper.instance.loadIconBitmap(delayMillis)
                imageFetchListener.onImageLoaded(bitmap)
            } catch (unused: Exception) {
                imageFetchListener.onImageLoaded(null)
            }
            Unit
        }
        7 -> {
            ProcessingManager.transitionTo(target as ProcessingManager, jjb(delayMillis), TransitionDefaults.defaultSpec, null, null, 12)
            Unit
        }
        8 -> {
            // The total wait is delayMillis, split into delayMillis - 8 and then 8 ms, so 100
            // gives 92 plus 8. Afterwards, any pending continuation is resumed with delayMillis as
            // the elapsed time.
            val state = delayMillis - 8
            delay(state)
            delay(8L)
            val errorState = target as ScopeContext
            val cancellableContinuation = errorState.pendingContinuation
            if (cancellableContinuation != null) {
                cancellableContinuation.resumeWith(Result.success(ElapsedTime(delayMillis)))
            }
            Unit
        }
        else -> {
            val globalSearchBinder = target as GlobalSearchBinder
            // The suggestions are read before the wait, and the selected index after it.
            val list = globalSearchBinder.suggestions
            delay(delayMillis)
            if (!list.isEmpty() && globalSearchBinder.selectedIndex != null) {
                val bundle = Bundle()
                bundle.putString("searchString", globalSearchBinder.searchText)
                val item = list[globalSearchBinder.selectedIndex!!] as String
                val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                // Hands the chosen suggestion and the bundle holding the search text to a task on
                // the main dispatcher.
                ContextRunner.runOn(MainDispatcherHolder.dispatcher, SearchSelectionTask(2, null, item, globalSearchBinder, bundle))
            }
            Unit
        }
    }
}
