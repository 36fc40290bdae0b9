/*
 * Packs many unrelated suspend bodies into one function object, and `invoke` picks the body to run
 * by `caseIndex`. Each constructor stores a receiver and a captured value, and each branch casts
 * them to the types it needs. The `invoke` argument is used only by branches that expect a
 * coroutine scope, a response, an event or an action. Several branches move work onto the IO or
 * Main dispatcher through `IoTask` or `MainTask`, whose int argument selects their work. `label`
 * is the only int state, and only cases 5 and 24 read it.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.textclassifier.TextClassifier
import android.webkit.WebResourceResponse
import android.widget.TextView

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope

import com.zoho.creator.app.PortalPageActivity
import com.zoho.creator.a.OfflineComponentSyncingService
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.image.ImageNetworkUtil
import com.zoho.creator.ui.base.media.model.multiFileUpload.MultiFileUploadResult
import com.zoho.quartz.R
import com.zoho.quartz.recorder.QuartzRecorderService
import com.zoho.quartz.ui.QuartzActivity

import java.util.Objects

import kotlin.concurrent.thread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Several suspend lambdas sharing one class; [caseIndex] selects the body that runs.
 * [label] is the int argument used by cases 5 and 24.
 */
class SuspendLambdaTask private constructor(
    val caseIndex: Int,
    var receiver: Any?,
    val captured: Any?,
    var label: Int,
) : suspend (Any?) -> Any? {

    /**
     * Fixes case 24: the text becomes the receiver, the state is captured, and `max` is stored in
     * `label` as the upper clamp bound.
     */
    constructor(text: String, max: Int, state: FloatValueState) : this(24, text, state, max)

    /**
     * Leaves the receiver null and `label` at 0; case 27 uses this form as
     * `SuspendLambdaTask(fragment, 26)`, which puts the fragment in `captured`.
     */
    constructor(captured: Any?, caseIndex: Int) : this(caseIndex, null, captured, 0)

    constructor(receiver: Any?, captured: Any?, caseIndex: Int) : this(caseIndex, receiver, captured, 0)

    /**
     * Fixes case 5: the fragment is the receiver, the path is captured, and the size goes into
     * `label` for `ImageFiles.load`.
     */
    constructor(fragment: ImageLoaderFragment, path: String, size: Int) : this(5, fragment, path, size)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> run {
            val helper = AccountHelper.from(receiver as AccountRequest)
            // The helper is built on the calling dispatcher, and the IO work is `IoTask` selector
            // 5; the result of `withContext` is returned.
            withContext(Dispatchers.IO, IoTask(helper, captured as com.zoho.accounts.zohoaccounts.p, null, 5))
        }
        // A SharedFlow collect does not complete normally, so this suspends until the collecting
        // coroutine is cancelled.
        1 -> run { (receiver as SharedFlow<Any?>).collect(StateObserver(captured as CollectTarget, 10)) }
        2 -> run {
            // The input must be the scope this lambda runs in, and the loop ends once that scope
            // is no longer active.
            val scope = input as CoroutineScope
            val scroller = captured as AutoScroller
            try {
                while (scope.isActive) {
                    // Suspends until the next scroll request arrives, so the loop waits idle
                    // between requests.
                    val request = scroller.requests.receive()
                    // Density is read again on every request, so the pixel values of the step
                    // (from 6) and the minimum step (from 1) follow the current density.
                    val step = scroller.density.toPx(6.0f)
                    val minStep = scroller.density.toPx(1.0f)
                    scroller.performScroll(scroller.scrollState, request, step, minStep)
                }
            } finally {
                // Resetting `worker` in finally covers both exits, an inactive scope and a
                // cancellation thrown while suspended in `receive`.
                scroller.worker = null
            }
            Unit
        }
        3 -> run {
            val screen = receiver as FileUploadScreen
            screen.setLoading(true)
            // The loading flag is raised before the IO work (`IoTask` selector 20) and lowered
            // after it.
            withContext(Dispatchers.IO, IoTask(captured as MultiFileUploadResult, screen, null, 20))
            screen.setLoading(false)
            val selection = screen.uploadState.selection
            // Files are applied and the list refreshed only when the upload state holds a
            // selection.
            if (selection != null) {
                screen.applyFiles(selection.files())
                screen.refreshList()
            }
            Unit
        }
        4 -> run {
            val options = BitmapOptions()
            // The bitmap is loaded on the calling dispatcher and then handed to the fragment on
            // Main through `MainTask` selector 23.
            val bitmap = ImageNetworkUtil.loadBitmap(ZCBaseUtil.appContext, receiver as ImageRequest, options)
            withContext(Dispatchers.Main, MainTask(captured as ImageLoaderFragment, bitmap, null, 23))
            Unit
        }
        5 -> run {
            val context = (receiver as ImageLoaderFragment).requireContext()
            // `label` carries the size given to the constructor, and 32 is passed as is.
            ImageFiles.load(context, captured as String, label, 32)
        }
        6 -> run {
            val fragment = receiver as ImagePreviewFragment
            try {
                // The decode runs on IO as `IoTask` selector 24; a null result switches the
                // fragment to its placeholder, and a bitmap is shown.
                val image = withContext(Dispatchers.IO, IoTask(fragment, captured as String, null, 24)) as Bitmap?
                if (image != null) {
                    // Posting to the image view queues the display on that view's UI thread.
                    fragment.imageView.post(UiRunnable(25, fragment, image))
                } else {
                    fragment.progressBar.visibility = View.GONE
                    fragment.imageView.visibility = View.GONE
                    fragment.placeHolder.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // Any exception hides only the progress bar and leaves the image and placeholder
                // visibility unchanged.
                e.printStackTrace()
                fragment.progressBar.setVisibility(View.GONE)
            }
            Unit
        }
        7 -> run {
            val fetcher = captured as HttpImageFetcher
            val response = input as HttpImageResponse
            // A response without a body ends in IllegalStateException("body == null") rather than
            // an empty source.
            val body = response.body ?: throw IllegalStateException("body == null")
            val source = fetcher.readSource(body)
            // The MIME type comes from both the fetcher's URL and the response's Content-Type
            // header.
            val mimeType = HttpImageFetcher.mimeTypeOf(fetcher.url, response.headers.contentType())
            FetchedSource(source, mimeType, ImageOrigin.NETWORK)
        }
        8 -> run {
            // Waits one second, then dispatches `QueuedAction(7)`.
            delay(1000L)
            AppState.getInstance()
            (captured as RequestDispatcher).dispatch(QueuedAction(7))
            Unit
        }
        9 -> run {
            val s = receiver as String
            val a = captured as SearchListFragment
            // An empty query shows the full list, so `allItems` must be non-null then or `!!`
            // throws.
            if (s.length == 0) {
                a.showResults(a.allItems!!)
            } else {
                // A non-empty query is filtered on IO by `IoTask` selector 28, and the result is
                // cast to a list.
                val results = withContext(Dispatchers.IO, IoTask(a, s, null, 28)) as List<Any?>
                a.showResults(results)
            }
            Unit
        }
        10 -> run {
            (receiver as ScrollController).scrollState.scroll(MutatePriority.UserInput, captured as suspend ScrollScope.() -> Unit)
        }
        11 -> run {
            // The ticker (`TickerTask` 2, selector 18) runs alongside the operation in the given
            // scope, and finally cancels it whether `execute` returns or throws; `execute`'s
            // result is returned.
            val a = (input as CoroutineScope).launch(block = TickerTask(2, null, 18))
            try { (captured as PendingOperation).execute() } finally { a.cancel() }
        }
        12 -> run { (receiver as SyncEngine).start(null, captured as SyncRequest) }
        13 -> run {
            (captured as EventHandler).handle((input as ScopedEvent).payload)
            Unit
        }
        14 -> run {
            val request = receiver as OfflineSyncRequest
            // Mode is 0 when `syncAll` is false and 2 when it is true, so a full sync passes
            // `true` and 2.
            val mode = if (!request.syncAll) 0 else 2
            val applicationContext = (captured as OfflineComponentSyncingService).applicationContext
            OfflineSyncManager.sync(
                applicationContext,
                request.application,
                request.component,
                request.listener,
                request.syncAll,
                mode,
            )
            Unit
        }
        15 -> run {
            val viewModel = receiver as ActionViewModel
            viewModel.process(captured as String)
            // The pending action is cleared only after `process` returns normally.
            viewModel.pendingAction.value = null
            Unit
        }
        // Delegates to another suspend lambda held as the receiver and passes it the captured
        // value.
        16 -> run { (receiver as suspend (Any?) -> Any?).invoke(captured) }
        17 -> run {
            val classifier = receiver as TextClassifier?
            if (classifier != null) (captured as suspend (TextClassifier) -> Any?).invoke(classifier) else null
        }
        18 -> run {
            (receiver as PortalPageHost).viewModel.events.flow.collect(StateObserver(captured as PortalPageActivity, 11))
        }
        19 -> run {
            val processor = captured as ScreenActionProcessor
            // This `when` is a statement, so an action of any other subtype matches no branch and
            // is ignored.
            when (val action = input as ScreenAction) {
                is ShowAction -> processor.show(action)
                is HideAction -> processor.hide(action)
                is UpdateAction -> processor.update(action)
                is ResetAction -> processor.reset(action)
            }
            Unit
        }
        20 -> run {
            Objects.toString(captured)
            ((receiver as EventRelay).handler as SuspendLambdaTask).invoke(captured)
            Unit
        }
        21 -> run {
            // The dialog stays up for two seconds before it is dismissed.
            delay(2000L)
            (receiver as StatusDialog).dismiss()
            val callback = (captured as QuartzSaveFragment).callback
            // Only a non-null callback, which must be the activity, leads to the session reset and
            // to finishing the task.
            if (callback != null) {
                val activity = callback as QuartzActivity
                // Fails if the activity's view model was never set.
                activity.viewModel
                QuartzSession.getInstance().reset()
                activity.finishAndRemoveTask()
            }
            Unit
        }
        22 -> run {
            val service = captured as QuartzRecorderService
            val config = receiver as RecordingConfig
            // Recording starts only after `config.startDelay` milliseconds.
            delay(config.startDelay)
            service.mediaRecorder?.start()
            val theme = service.theme
            val context: Context
            // System default uses the service itself; otherwise a copied configuration gets uiMode
            // 16 (UI_MODE_NIGHT_NO) for LIGHT or 32 (UI_MODE_NIGHT_YES) for DARK, and any other
            // theme keeps the current uiMode.
            if (theme === RecorderTheme.SYSTEM_DEFAULT) {
                context = service
            } else {
                val configuration = Configuration(service.resources.configuration)
                configuration.uiMode = when (theme) {
                    RecorderTheme.LIGHT -> 16
                    RecorderTheme.DARK -> 32
                    else -> configuration.uiMode
                }
                // The controls are inflated from this context so that their themed resources
                // follow the forced night mode.
                context = service.createConfigurationContext(configuration)
            }
            val view = LayoutInflater.from(context)
                .inflate(R.layout.qz_screen_recorder_floating_controls_layout, null)
            val stopButton = view.findViewById<View>(R.id.stop_button)
            val timeInfo = view.findViewById<TextView>(R.id.time_info_textview)
            stopButton.setOnClickListener(ClickAction(23, stopButton, service))
            val duration = config.duration
            // The timer is stored on the service before it starts, and the label first shows the
            // full duration before any tick.
            val timer = RecordingTimer(duration, service, timeInfo)
            service.timer = timer
            timer.start()
            timeInfo.text = QuartzRecorderService.formatTime(duration)
            val window = FloatingWindow(context, view)
            // The view is added only if the window is not yet showing; an exception from `addView`
            // is swallowed, which leaves `isShowing` false while the window is still assigned to
            // the service.
            if (!window.isShowing) {
                try {
                    window.windowManager.addView(view, window.layoutParams)
                    window.isShowing = true
                } catch (e: Exception) {
                }
            }
            service.floatingWindow = window
            val bundle = Bundle()
            bundle.putInt("STATE", RecorderState.STARTED.ordinal)
            bundle.putLong("REMAINING_TIME", duration)
            // Sends the STARTED ordinal and the full duration as the remaining time, with code -1.
            service.sendState(-1, bundle)
            if (service.captureLogs) {
                val reader = LogcatReader(Objects.requireNonNull(service.applicationContext.packageName))
                // The earlier paused state is saved, and the reader is forced paused while the
                // service joins the listeners under `listenerLock`. If it was not paused before,
                // it is unpaused and both signals are opened.
                val wasPaused = synchronized(reader.lock) { reader.paused }
                synchronized(reader.lock) { reader.paused = true }
                val listenerLock = reader.listenerLock
                listenerLock.lock()
                try {
                    reader.listeners.add(service)
                } finally {
                    listenerLock.unlock()
                }
                if (!wasPaused) {
                    val paused = synchronized(reader.lock) { reader.paused }
                    if (paused) {
                        synchronized(reader.lock) { reader.paused = false }
                        reader.resumeSignal.open()
                        reader.readSignal.open()
                    }
                }
                service.logcatReader = reader
                // The "logcat" reader thread starts, unpaused, only when the reader has no process
                // yet.
                if (reader.process == null) {
                    synchronized(reader.lock) { reader.paused = false }
                    reader.readerThread = thread(name = "logcat", block = LogcatTask(reader, 1))
                }
            }
            Unit
        }
        23 -> run {
            (((receiver as InterceptingWebClient).config as WebViewConfig).callbacks.interceptRequest)
                .invoke(captured as String) as WebResourceResponse?
        }
        24 -> run {
            // A parsed number is clamped into [0, label] and assigned only if it differs from the
            // current value; with label 100, "150" gives 100, "-3" gives 0, and unparseable text
            // changes nothing.
            val number = NumberParser.parse(receiver as String)
            if (number != null) {
                val state = captured as FloatValueState
                val value = number.toFloat()
                if (value != state.current) {
                    state.current = value.coerceIn(0.0f, label.toFloat())
                }
            }
            Unit
        }
        25 -> run { (receiver as TaskQueue).enqueue(captured as QueueEntry, 1) }
        26 -> run {
            val fragment = captured as LabelsFragment
            // `currentApp()` must be non-null here or `!!` throws.
            fragment.labels = DataHelper.loadLabels(fragment.currentApp()!!, fragment.currentComponent())
            Unit
        }
        27 -> run {
            val fragment = receiver as LabelsFragment
            // Runs case 26, which loads `fragment.labels`, and this branch then reads that field.
            executeAsync(fragment.fragmentContext, captured as AsyncProperties, null, SuspendLambdaTask(fragment, 26))
            val activity = fragment.mActivity
            // Nothing is shown once the activity is finishing.
            if (!activity.isFinishing) {
                val labels = fragment.labels
                // True when the list is non-empty and at least one label has a title, subtitle,
                // description or icon; for example, a single label with only an icon counts.
                val hasLabels = if (labels != null && !labels.isEmpty()) {
                    fragment.labels!!.any { label ->
                        label.title != null || label.subtitle != null || label.description != null || label.icon != null
                    }
                } else {
                    false
                }
                if (hasLabels) {
                    fragment.composeView!!.setContent { LabelsContent(fragment) }
                    fragment.composeView!!.setVisibility(View.VISIBLE)
                }
                // Exactly one of the two blocks runs, so either the compose view or the empty view
                // ends up visible.
                if (!hasLabels) {
                    fragment.emptyView!!.visibility = View.VISIBLE
                    fragment.composeView!!.setVisibility(View.GONE)
                }
            }
            Unit
        }
        28 -> run {
            (captured as StatusCollector).accept(input as StatusUpdate)
            Unit
        }
        else -> run {
            val state = captured as DashboardState
            val key = receiver as String
            DataHelper.initialize()
            state.select(key)
            // Refreshes only when the key for the current selection equals the requested key after
            // `select`.
            if (key == Keys.of(state.current)) {
                state.refresh()
            }
            Unit
        }
    }
}
