/*
 * Suspend helpers that each perform one loading step for a screen. Blocking work, such as fetching
 * form records or generating a preview bitmap, runs on Dispatchers.IO through withContext, and its
 * result is then handed back on the caller's context to a view or to recordList.post. The other
 * helpers only forward server time or a shifted delay to the objects passed in, so none of them
 * keeps state of its own.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import com.zoho.apptics.core.AppticsDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncEngagementStatus(
    appticsDb: AppticsDB,
    applicationId: Int,
    engagementManager: EngagementManager
) {
    val feedbackMetaDao = appticsDb.getMetricDao()
    val currentTimeInSecond = engagementManager.serverTime.get()

    // Expiry is judged by the value read from engagementManager.serverTime, and the DAO call is
    // scoped to this applicationId.
    feedbackMetaDao.updateFeedbackMetaAsExpired(currentTimeInSecond, applicationId)

}

suspend fun loadChatState(
    chatState: ChatState,
    launcherCountHandler: LauncherCountHandler,
    delayInMills: Int
) {
    // offset from the middle of the Int range
    val finalDelayInMills = 1073741823 + delayInMills
    // Both handlers receive the same shifted value; Int addition wraps, so a delayInMills above
    // 1073741824 yields a negative result.
    chatState.handleProgress(finalDelayInMills)
    launcherCountHandler.advance(finalDelayInMills)
}

suspend fun loadCaptureSessions(
    panelCallback: List<Any>,
    handleCameraIntent: CameraIntentHandler,
    capturedPosition: Int
) {
    appendDebugInfo("CXCP")
    // awaitCompletion suspends on panelCallback between the two debug markers, and the camera
    // intent is handled only after it returns.
    awaitCompletion(panelCallback)
    appendDebugInfo("CXCP")
    handleCameraIntent.handle(capturedPosition)
}

suspend fun loadFormSync(
    handleCaptureIntent: HandleCaptureIntent,
    keyguardManager: Int,
    bgAudioManager: String?
) {
    val applySharedFlow = handleCaptureIntent.dataSource
    val records = withContext(Dispatchers.IO) {
        applySharedFlow.fetchRecords(keyguardManager, bgAudioManager)
    }
    // The records come back on the caller's context after the IO fetch and are then posted to
    // recordList.
    handleCaptureIntent.recordList.post(records)
}

suspend fun loadPreview(
    cameraManagerCompat: Int,
    cropInProgress: CameraFragment,
    handleOverlayCircle: String?
) {

    try {
        val bitmap: Bitmap = withContext(Dispatchers.IO) {
            cropInProgress.generatePreview(handleOverlayCircle, cameraManagerCompat)
        } ?: run {
            cropInProgress.progressBar.visibility = View.GONE
            cropInProgress.previewImageView.visibility = View.GONE
            cropInProgress.placeHolder.visibility = View.VISIBLE
            return
        }
        cropInProgress.previewImageView.apply {
            // Posting queues the runnable on the preview view, so it runs later on that view's UI
            // thread rather than inside this coroutine.
            post(
                DelayedActionRunnable(
                    24,
                    cropInProgress,
                    bitmap
                )
            )
        }
    } catch (e: Exception) {
        // On any exception only the progress bar is hidden; the preview and placeholder keep their
        // current visibility.
        e.printStackTrace()
        cropInProgress.progressBar.visibility = View.GONE
    }
}
