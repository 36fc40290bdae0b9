/*
 * Runs one of five UI-side actions as a suspend lambda, chosen by variant, with target cast to the
 * type that branch needs. The actions are processing a pending task, refreshing a session, a
 * debounced search, delayed text-to-speech playback, and loading a page image through Glide.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.zoho.desk.asap.asap_tickets.databinders.g
import com.zoho.desk.asap.common.utils.TextToSpeechImpl
import com.zoho.desk.asap.common.utils.ZDPTextToSpeechUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class UiActionCoroutine(private val target: Any?, private val variant: Int) : suspend (CoroutineScope) -> Unit {

    /**
     * A target of the wrong type for the variant fails with a ClassCastException at the cast.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> setPresetAndUnregister(target as PendingTask)
            1 -> toggleAccount(target as SessionInfo)
            2 -> searchAfterDelay(target as g)
            3 -> playTts(target as TextToSpeechImpl)
            else -> loadPageImage(target as PageViewer)
        }
    }

    private suspend fun setPresetAndUnregister(task: PendingTask) {
        AppServices.process(task)
    }

    private suspend fun toggleAccount(session: SessionInfo) {
        SessionManager.refresh(session, false, false, false)
    }

    // Searches once the trimmed text has at least two characters, otherwise resets the list.
    private suspend fun searchAfterDelay(binder: g) {
        delay(500L)
        // The trimmed text must be at least two characters long; for example, "  ab " trims to
        // "ab" and searches, while " a" resets instead.
        val isSearchValid = binder.getSearchString()?.trim()?.isNotEmpty() == true &&
            binder.getSearchString()?.trim()?.length!! >= 2
        if (isSearchValid) {
            binder.getUiHandler()?.search(binder.getSearchString()?.trim())
        } else {
            // The flag is cleared before the reset task is launched in a new main-thread scope,
            // and that scope is not cancelled along with the calling coroutine.
            binder.e = false
            CoroutineScope(Dispatchers.Main).launch(block = SearchBinderTask(binder, null, 8))
        }
    }

    private suspend fun playTts(tts: TextToSpeechImpl) {
        // Waits 500 ms before toggling playback, and does nothing if no util is available.
        delay(500L)
        val util: ZDPTextToSpeechUtil? = tts.getTtsUtil()
        util?.playPauseResume()
    }

    private suspend fun loadPageImage(viewer: PageViewer) {
        val uri = Uri.parse(viewer.pageData.imageUrl)
        val host = viewer.viewerHost
        // Nothing is loaded when the viewer has no host.
        if (host != null) {
            val ctx: Context = host.context.applicationContext
            val image: ImageView = viewer.image
            val target = ImageLoadTarget(image, PageCallback(viewer, 11))
            // The continuation resumes as soon as the request starts, so this call does not wait
            // for the bitmap; the result arrives later through ImageLoadTarget and PageCallback.
            suspendCancellableCoroutine<Unit> {
                Glide.with(ctx).asBitmap().load(uri).dontAnimate().into(target)
                it.resume(Unit)
            }
        }
    }
}
