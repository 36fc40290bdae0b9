/*
 * Runs one of thirty small coroutine bodies, picked by `kind`, against the single object held in
 * `captured`: it shuts down HTTP clients and executors, runs startup, sync and cleanup tasks,
 * fills a stream buffer, updates views after background loads, drives animations and drags, and
 * awaits deferred values. `invoke` calls `create` to make a fresh copy with the same `captured`
 * and `kind`, then starts it through `invokeSuspend` with a successful Unit result. Each body
 * keeps its progress in `label`. At 0 it starts its work and sets `label` to its resume state
 * before the suspending call. If that call suspends, the body returns COROUTINE_SUSPENDED, and the
 * resumed run reads the outcome from `result` instead of starting the work again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.graphics.Bitmap

import com.zoho.creator.app.AppDataLoader
import com.zoho.creator.app.CreatorAndroidApp
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.FormFieldBinder
import com.zoho.creator.ui.report.base.detailview.relatedrecords.RelatedRecordsListActivity

import java.io.EOFException
import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

import okhttp3.OkHttpClient

// One suspend block per kind; `captured` is the object the block works on.
class SuspendBlockRunner(val captured: Any, completion: Continuation<Any?>?, val kind: Int) : SuspendLambda(2, completion),
    (Any?, Any?) -> Any? {

    // Coroutine state; for kind 5 it is the byte count to fill the buffer up to.
    var label: Int = 0

    /**
     * Kind 5 keeps its fill limit in `label`, and its body never changes `label`, so each copy
     * made by `create` carries the same limit. For example, a limit of 8192 means reads stop once
     * the buffer holds at least 8192 bytes.
     */
    constructor(pump: StreamPump, limit: Int, completion: Continuation<Any?>?) : this(pump, completion, 5) {
        label = limit
    }

    /**
     * Takes the arguments in the opposite order from the kind 5 constructor, which gives it a
     * different signature. It always fixes `kind` at 24 and stores the controller as `captured`.
     */
    constructor(completion: Continuation<Any?>?, controller: PipelineController) : this(controller, completion, 24)

    /**
     * Makes a new runner with the same `captured` and `kind`, so every call to `invoke` starts
     * from label 0 and never reuses this instance's state. The `value` argument is not stored.
     * Kinds 5 and 24 go through their own constructors so that the limit and the controller reach
     * the copy. Any kind outside 0 to 28 becomes 29.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        
        return when (kind) {
            0 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 0)
            1 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 1)
            2 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 2)
            3 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 3)
            4 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 4)
            5 -> SuspendBlockRunner(captured as StreamPump, label, completion as Continuation<Any?>)
            6 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 6)
            7 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 7)
            8 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 8)
            9 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 9)
            10 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 10)
            11 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 11)
            12 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 12)
            13 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 13)
            14 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 14)
            15 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 15)
            16 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 16)
            17 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 17)
            18 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 18)
            19 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 19)
            20 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 20)
            21 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 21)
            22 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 22)
            23 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 23)
            24 -> SuspendBlockRunner(completion as Continuation<Any?>, captured as PipelineController)
            25 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 25)
            26 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 26)
            27 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 27)
            28 -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 28)
            else -> SuspendBlockRunner(captured, completion as Continuation<Any?>, 29)
        } as Continuation<Unit>

    }

    /**
     * Casts `p1` to CoroutineScope3 but does not keep it, and none of the bodies read it. The Unit
     * result only starts the body: each body at label 0 calls getOrThrow on it, which does nothing
     * for a success.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope3, p2 as Continuation<*>) as SuspendBlockRunner).invokeSuspend(Result.success(Unit))
    }

    /**
     * Most bodies use one pattern. At label 0 the body starts its work. At label 1, or 2 for kind
     * 15, `result` holds the outcome of the suspending call, and getOrThrow either returns it or
     * rethrows its failure. Any other label logs a resume-before-invoke failure and returns null.
     * Kinds 19, 25 and 28 return the awaited call's result directly, so COROUTINE_SUSPENDED
     * reaches the caller the same way.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val registry = captured as HttpClientRegistry
                val clients = registry.clients
                // Accepts only labels 0 and 1. This check comes before the try, so a bad label
                // logs and returns without touching the clients.
                if (label != 0 && label != 1) {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // A failure passed in at label 0 is thrown here, before the try, so the clients
                // are not cleaned up on that path.
                if (label == 0) {
                    result.getOrThrow()
                }
                // Pooled connections and dispatcher threads are released whether or not the wait fails.
                try {
                    if (label == 1) {
                        result.getOrThrow()
                    } else {
                        // Waits for the job found for the registry's scope. The clients are
                        // released only after that job has ended, whether it finished normally or
                        // not.
                        val job = JobLookup.jobOf(registry.scope)
                        label = 1
                        if (job.join(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // Runs when the wait fails, including a failure delivered on resume at label
                    // 1. The failure is rethrown after every client has been evicted and shut
                    // down.
                    for (entry in clients.entries) {
                        val client = entry.value as OkHttpClient
                        client.connectionPool.evictAll()
                        client.dispatcher.executorService.shutdown()
                    }
                    throw e
                }
                // Normal path once the job has ended: it evicts pooled connections and shuts down
                // each client's dispatcher executor. shutdown lets queued calls finish but takes
                // no new ones.
                for (entry in clients.entries) {
                    val client = entry.value as OkHttpClient
                    client.connectionPool.evictAll()
                    client.dispatcher.executorService.shutdown()
                }
                return Unit
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val task = captured as StartupTask
                    label = 1
                    // Runs the startup task with this runner as its continuation. A resume at
                    // label 1 then finishes with Unit, or rethrows the task's failure.
                    if (StartupTask.run(task, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val job = captured as SyncJob
                    label = 1
                    // Same pattern as kind 1, applied to a SyncJob.
                    if (SyncJob.run(job, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val host = captured as ScopeHost
                    label = 1
                    // Runs ScopedWork inside coroutineScope, so this body completes only when the
                    // work and any children it starts have completed.
                    if (ScopeCalls.coroutineScope(ScopedWork(host, null, 1), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            4 -> {
                val fragment = captured as ThumbnailPreviewFragment
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    loaded = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val context = IoContext.instance
                    val block = WorkBlock(fragment, null, 24)
                    label = 1
                    // Loads in the IO context. The result is either a Bitmap or null, and on
                    // resume it comes from `result`, so both paths meet below with `loaded` set.
                    loaded = ContextSwitch.withContext(context, block, this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A null bitmap leaves the preview and its click listener untouched. A missing
                // view is reported through Checks.uninitialized and then throws
                // NullPointerException.
                val bitmap = loaded as Bitmap?
                if (bitmap != null) {
                    val view = fragment.imagePreview
                    if (view == null) {
                        Checks.uninitialized("imagePreview")
                        throw NullPointerException()
                    }
                    view.setImageBitmap(bitmap)
                    val container = fragment.thumbnailContainer
                    if (container == null) {
                        Checks.uninitialized("thumbnailContainer")
                        throw NullPointerException()
                    }
                    // The click listener is attached only after an image has been shown, so the
                    // container stays inert while nothing is loaded.
                    container.setOnClickListener(PreviewClickListener(fragment, 5))
                }
                return Unit
            }
            5 -> {
                // Reads from the source until the buffer holds `label` bytes or the source is exhausted.
                val that = captured as StreamPump
                val source = that.source
                val buffer = that.buffer
                result.getOrThrow()
                var l = 0L
                // Reads in chunks until the limit is reached or a read returns a negative count.
                // If the buffer already holds `label` bytes, no read happens, `l` stays 0 and the
                // source stays open. For example, a buffer of 3000 bytes, a limit of 8192 and a
                // read of 5192 bytes leave exactly 8192 bytes, so the loop exits with `l`
                // positive.
                while (buffer.size < label && l >= 0L) {
                    l = -1L
                    try {
                        l = source.read(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                        // end of stream: l stays -1
                    } catch (e: IOException) {
                        // An I/O error is replaced by the pump's recorded failure when there is
                        // one. Otherwise the original exception propagates, and the source is not
                        // closed here.
                        val t = that.failure()
                        if (t == null) {
                            throw e
                        }
                        throw t
                    }
                }
                // Only an exhausted source, or an EOFException, gets here. It closes the source
                // and completes the sink before any recorded failure is thrown, so both happen
                // even on that path. The state becomes done only when no failure was recorded.
                if (l == -1L) {
                    source.close()
                    that.sink.complete()
                    val t = that.failure()
                    if (t != null) {
                        throw t
                    }
                    that.state = StreamDone.INSTANCE
                }
                return Unit
            }
            6 -> {
                val activity = captured as RelatedRecordsListActivity
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val viewModel = activity.viewModel
                    if (viewModel == null) {
                        Checks.uninitialized("viewModel")
                        throw NullPointerException()
                    }
                    val pending = viewModel.relatedReport
                    // With no pending related report, or one that is already complete, it returns
                    // without loading and without resetting the recycler view's load-more flag.
                    if (pending == null || pending.isComplete()) {
                        return Unit
                    }
                    val currentViewModel = activity.viewModel
                    if (currentViewModel == null) {
                        Checks.uninitialized("viewModel")
                        throw NullPointerException()
                    }
                    val report = currentViewModel.relatedReport!!
                    val baseReport = activity.baseReport
                    if (baseReport == null) {
                        Checks.uninitialized("baseReport")
                        throw NullPointerException()
                    }
                    // Both the metadata and the link name come from the activity's `linkInfo` pair
                    // and must not be null. The online flag is read once here and passed to
                    // `loadMore`.
                    val meta = activity.linkInfo!!.value as RecordMeta
                    val linkName = (activity.linkInfo!!.key as RecordLink).name
                    val online = ZCBaseUtil.isOnline(activity)
                    label = 1
                    if (report.loadMore(baseReport, meta, linkName, online, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Reached after `loadMore` finishes, whether directly or on resume. It clears the
                // recycler view's load-more-handled flag. A failure from `loadMore` is thrown
                // before this point, so the flag is left unchanged in that case.
                val recyclerView = activity.mRecyclerView
                if (recyclerView == null) {
                    Checks.uninitialized("mRecyclerView")
                    throw NullPointerException()
                }
                recyclerView.setLoadMoreHandled(false)
                return Unit
            }
            7 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val actions = RecordActions.INSTANCE
                    val args = captured as CallArgs
                    // Each field of CallArgs is cast to the type that `perform` expects. A field
                    // of the wrong type throws ClassCastException before `label` moves to 1.
                    val report = args.report as ReportHandle
                    val name = args.name as String
                    val entry = args.entry as RecordEntry
                    val callback = args.callback as ActionCallback
                    label = 1
                    if (actions.perform(report, name, entry, callback, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            8 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val animatable = (captured as AnimationHolder).animatable
                    label = 1
                    // Snaps the holder's animatable straight to 0 and stops any running animation.
                    // This body does nothing after it.
                    if (animatable.snapTo(this, 0.0f) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            9 -> {
                val request = captured as LookupRequest
                val found: Any?
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    found = result.getOrThrow()
                } else {
                    // The list starts empty, and the request key is appended to it.
                    result.getOrThrow()
                    val keys = ArrayList<Any?>()
                    keys.add(request.key)
                    val service = Repositories.lookupService()
                    val source = request.source
                    label = 1
                    // Queries the lookup service with the single key. The service may answer at
                    // once or suspend, and both paths reach the cast below with `found` set.
                    found = service.query(source, keys, this)
                    if (found === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val list = found as List<*>
                // An empty answer gives null, and a non-empty one gives its first element as a
                // QueryResult. Any further elements are ignored.
                return if (!list.isEmpty()) list[0] as QueryResult else null
            }
            10 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val task = captured as CleanupTask
                    label = 1
                    if (CleanupTask.run(task, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            11 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scale = captured as ScaleAnimation
                    label = 1
                    // Animates the scale's animatable to 1.0 using the spec stored on the
                    // ScaleAnimation. The two null arguments and the final number are passed
                    // through unchanged.
                    val outcome = AnimatedValue.animateTo(scale.animatable, 1.0f, scale.animationSpec, null, null, this, 12)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            12 -> {
                val binder = captured as FormFieldBinder
                val resolved: Any?
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    resolved = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val resolver = FieldResolver.INSTANCE
                    // Both `fieldConfig` and `hostFragment` must be set before this runs. A null
                    // in either one throws NullPointerException before `label` changes.
                    val config = binder.fieldConfig!!
                    val host = binder.hostFragment!!
                    val context = host.requireContext()
                    label = 1
                    resolved = resolver.resolve(config, context, this)
                    if (resolved === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Applies the resolved field on both paths: right away when `resolve` did not
                // suspend, or on resume with the value from `result`.
                binder.applyResult(resolved as ResolvedField)
                return Unit
            }
            13 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // Waits 250 ms before closing the dialog. If the coroutine is cancelled during
                    // the wait, getOrThrow rethrows at label 1 and the dialog is not dismissed.
                    if (Delays.delay(250L, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                (captured as TimedDialog).dismiss()
                return Unit
            }
            14 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val settler = captured as SheetSettler
                    label = 1
                    val state = settler.state
                    val target = SettleValue.Settled
                    val spec: SnapSpec
                    // With snapping enabled, the state's own snap spec must already be set.
                    // Otherwise the default spec is used and `snapAnimationSpec` is not read.
                    if (state.isSnapEnabled()) {
                        val configured = state.snapAnimationSpec
                        if (configured == null) {
                            Checks.uninitialized("snapAnimationSpec")
                            throw NullPointerException()
                        }
                        spec = configured
                    } else {
                        spec = AnimationDefaults.defaultSpec
                    }
                    val block = SnapBlock(state, spec, null)
                    // Drags the sheet to the settled value with the chosen spec. The result is
                    // Unit either way. Only a failure from the drag changes the outcome.
                    if (state.anchoredDrag(target, DragPriority.Default, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            15 -> {
                val session = captured as PointerInputSession
                if (label != 0) {
                    // This kind records its suspension as label 2, so the check accepts 2 as well
                    // as the usual 1.
                    if (label != 1 && label != 2) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val handler = session.handler
                    label = 2
                    // Runs the session with the handler as receiver. The lambda is started on this
                    // runner's continuation without a dispatcher hop, so when it completes it
                    // resumes this body at label 2.
                    val call: suspend () -> Unit = { with(handler) { session.invoke() } }
                    if (call.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            16 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val state = captured as DraggableAnchorState
                    val target = AnchorPosition.START
                    label = 1
                    // Moves the anchored state to START with the default drag priority.
                    // DragBlock's arguments are passed through unchanged.
                    val block = DragBlock(4, null)
                    if (state.anchoredDrag(target, DragPriority.Default, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            17 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val client = captured as ScopeClient
                    label = 1
                    // Inside supervisorScope, a failing child does not cancel the other children.
                    // The body still waits for all of them before it returns.
                    if (SupervisorCalls.supervisorScope(ScopedAction(client, null, 23), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            18 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val observer = captured as FlowObserver
                    label = 1
                    val holder = LatestHolder()
                    // Collects the observer's flow into a ValueCollector that shares a new
                    // LatestHolder. This body finishes only when the flow completes, and a failure
                    // in the flow is rethrown at label 1.
                    if (observer.source.flow().collect(ValueCollector(6, holder, observer), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            19 -> {
                val value: Any?
                if (label != 0) {
                    if (label == 1) {
                        value = result.getOrThrow()
                    } else {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        // An unexpected label logs the failure and returns null through `value`,
                        // the same as the early returns in the other kinds.
                        value = null
                    }
                } else {
                    result.getOrThrow()
                    val task: TaskHandle = captured as DeferredTask
                    label = 1
                    // Passes the await result straight back. That is either COROUTINE_SUSPENDED or
                    // the value when it is already available. On resume, the value comes from
                    // `result`.
                    value = task.await(this)
                }
                return value
            }
            20 -> {
                val watcher = captured as StateWatcher
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // A new StateBox starting at 0 is shared with the collector for this
                    // collection only. Each call of the body starts from a fresh box.
                    val box = StateBox(0)
                    val flow = watcher.source.flow()
                    val collector = ValueCollector(14, box, watcher)
                    label = 1
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            21 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val action = captured as SuspendAction
                    label = 1
                    // Runs the stored action with this runner as its continuation and ignores any
                    // value the action returns.
                    if (action.invoke(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            22 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val runner = captured as SyncRunner
                    label = 1
                    // Same pattern as kind 21, applied through the runner's `execute`.
                    if (runner.execute(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            23 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val context = IoContext.instance
                    // Runs work on the captured KeyStore in the IO context. The body returns only
                    // Unit, so any value the block produces is dropped.
                    val block = TaskBlock(captured as KeyStore, null, 2)
                    label = 1
                    if (ContextSwitch.withContext(context, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            24 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    if (Checks.isLoggable("CXCP")) {
                        Objects.toString(captured as PipelineController)
                    }
                    val holder = (captured as PipelineController).executorHolder
                    // Only an executor that has already been created is closed. Checking
                    // isInitialized keeps the lazy holder from building an executor just to shut
                    // it down.
                    if (holder.lazyExecutor.isInitialized()) {
                        val resource: Any = holder.executor()
                        // The AutoCloseable case is checked first. Only a resource that is not
                        // AutoCloseable falls through to the ExecutorService handling below.
                        // Anything else fails.
                        if (resource is AutoCloseable) {
                            resource.close()
                        } else {
                            if (resource !is ExecutorService) {
                                Unreachable.fail()
                                return null
                            }
                            // Shuts the executor down and waits for it, keeping the thread's interrupt status.
                            if (resource !== ForkJoinPool.commonPool()) {
                                var interrupted = false
                                var terminated = resource.isTerminated
                                if (!terminated) {
                                    resource.shutdown()
                                    while (!terminated) {
                                        try {
                                            // Each wait lasts at most one day and repeats until
                                            // the executor terminates. The first interrupt
                                            // triggers shutdownNow. Later interrupts are absorbed,
                                            // and the interrupt flag is set again once the loop
                                            // ends.
                                            terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
                                        } catch (e: InterruptedException) {
                                            if (!interrupted) {
                                                resource.shutdownNow()
                                                interrupted = true
                                            }
                                        }
                                    }
                                    if (interrupted) {
                                        Thread.currentThread().interrupt()
                                    }
                                }
                            }
                        }
                    }
                    val state = (captured as PipelineController).lazyState.value as ShutdownState
                    // Under the state's lock, only the first close cancels the job, clears the
                    // registry, drops `current`, installs a new signal and notifies. A repeated
                    // close calls Checks.onRepeatedClose and reuses the stored signal, so every
                    // caller waits on the same signal.
                    val signal = synchronized(state.lock) {
                        var existing = state.closeSignal
                        if (existing != null) {
                            Checks.onRepeatedClose()
                        } else {
                            val job = state.job
                            if (job != null) {
                                job.cancel(null)
                            }
                            state.registry.clear()
                            state.current = null
                            existing = CompletionSignal()
                            state.closeSignal = existing
                            state.notifyChanged()
                        }
                        existing
                    }
                    label = 1
                    // Waits on the signal outside the lock, so other holders of the lock can
                    // proceed while this coroutine waits.
                    if (signal.await(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            25 -> {
                val value: Any?
                if (label != 0) {
                    if (label == 1) {
                        value = result.getOrThrow()
                    } else {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.getOrThrow()
                    val calls = captured as List<*>
                    // Collects one wrapped handle per pending call, in list order. The capacity
                    // argument is only a size hint and does not change the contents.
                    val handles = ArrayList<Any?>(CollectionSizes.sizeOrDefault(calls, 10))
                    for (call in calls) {
                        handles.add(Checks.wrap((call as PendingCall).handle()))
                    }
                    // The combined wait gets its own copy of the handles list. Its result, or
                    // COROUTINE_SUSPENDED, is returned as this body's value.
                    val wait = CombinedWait(ArrayList<Any?>(handles), false, ContextDefaults.empty())
                    label = 1
                    value = AsyncHelpers.await(wait, this)
                }
                return value
            }
            26 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // Waits one second before checking whether the watcher has gone idle.
                    if (Delays.delay(1000L, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val watcher = captured as IdleWatcher
                synchronized(watcher.lock) {
                    // Fires at most once, and only when nothing is active after the delay. For
                    // example, an `activeCount` of 2 returns without firing, and a watcher that
                    // has already fired returns as well.
                    if (watcher.fired || watcher.activeCount != 0) {
                        return Unit
                    }
                    watcher.pendingJob = null
                    watcher.fired = true
                }
                ((captured as IdleWatcher).onIdle as IdleCallback).invoke()
                return Unit
            }
            27 -> {
                // Labels other than 0 and 1 are rejected before the try, so that log message is
                // not caught by the handler below.
                if (label != 0 && label != 1) {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    result.getOrThrow()
                }
                try {
                    if (label == 1) {
                        result.getOrThrow()
                    } else {
                        val app = captured as CreatorAndroidApp
                        label = 1
                        // Runs the app's block in the IO context. A failure from it, whether
                        // thrown directly or delivered on resume at label 1, reaches the catch
                        // below.
                        val outcome = ContextSwitch.withContext(IoContext.instance, TaskBlock(app, null, 6), this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // Any throwable from the work is logged with its message and not rethrown, so
                    // this body always finishes with Unit once it gets past the label check.
                    LogHelper.logError("Exception while reporting crash ", e.message, "ZApp Crash Handler")
                }
                return Unit
            }
            28 -> {
                val value: Any?
                if (label != 0) {
                    if (label == 1) {
                        value = result.getOrThrow()
                    } else {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.getOrThrow()
                    val loader = captured as DataLoader
                    label = 1
                    // The `captured` value must be an AppDataLoader for this cast to succeed. The
                    // load result, or COROUTINE_SUSPENDED, becomes this body's value.
                    value = (loader as AppDataLoader).load(this)
                }
                return value
            }
            else -> {
                // Handles kind 29 and, through `create`, any other kind outside 0 to 28.
                if (label != 0) {
                    if (label != 1) {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val context = IoContext.instance
                    // Runs a JobBlock on the captured File in the IO context. The block's result
                    // is not used, and the body ends with Unit.
                    val block = JobBlock(captured as File, null, 1)
                    label = 1
                    if (ContextSwitch.withContext(context, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
