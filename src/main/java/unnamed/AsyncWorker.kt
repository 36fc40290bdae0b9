/*
 * Runs one of many separate suspending blocks inside a single SuspendLambda, chosen by caseId. The
 * blocks cover member search, replacing the latest task, app start-up, thumbnail decoding, channel
 * processing, table-invalidation flows, request dispatch, editor scripts, camera opening and
 * upload progress. create copies the captured fields into a fresh instance, and invoke runs that
 * instance through invokeSuspend. Each block is a resumable state machine. label records where to
 * continue, and the fields value, owner and input hold both captured arguments and locals that
 * must survive a suspension. A block sets label before each suspending call, returns
 * COROUTINE_SUSPENDED when that call suspends, and later resumes with its result.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.zoho.apptics.core.AppticsDB
import com.zoho.creator.app.AppSessionHelper
import com.zoho.creator.app.AutomationAuthProvider
import com.zoho.creator.app.CreatorOfflineManager
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineExtensionKt
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.FormUtils
import com.zoho.creator.ui.form.view.multiImage.ThumbnailImageView
import com.zoho.creator.ui.report.base.ReportFragment
import java.io.BufferedInputStream
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fields change role by caseId. In many blocks value first holds the receiver given to create,
 * often a coroutine Scope, and the other fields hold captured arguments. While a block is
 * suspended, it may overwrite value, owner and input with its own locals. extra is a val, so a
 * block can read it again after any resume. Arity 2 given to SuspendLambda matches the Function2
 * invoke, which takes a receiver plus a continuation.
 */
class AsyncWorker(
    @JvmField var value: Any?,
    @JvmField var owner: Any?,
    @JvmField var input: Any?,
    @JvmField val extra: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseId: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running block. It is 0 on a fresh instance and is set just before each
     * suspending call, so the next invokeSuspend continues after that call. A value the block
     * never sets ends in Errors.fail.
     */
    @JvmField
    var label: Int = 0

    /**
     * These shorter constructors leave the leading fields null. create picks one by caseId, so an
     * instance carries only what its block captured. For example, caseId 21 keeps owner, input and
     * extra and starts with value null.
     */
    constructor(owner: Any?, input: Any?, extra: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(null, owner, input, extra, completion, caseId)

    constructor(input: Any?, extra: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(null, null, input, extra, completion, caseId)

    constructor(extra: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(null, null, null, extra, completion, caseId)

    /**
     * Block for caseId 21: filters the apps in extra by the search text in input and collects the
     * hits in the search state's results list. The text is split on spaces, and an app matches
     * when every token is found, ignoring case, in its display name or link name. For example,
     * "sales crm" matches an app shown as "CRM Sales", because both tokens are contained. Apps
     * that fail go to a separate list. SearchResultSorter.sort receives the matches, the tokens
     * and the rest, and afterwards the matches list is returned.
     */
    private fun filterMatches(result: Result<Any?>): Any? {
        val text = input as String?
        val members = extra as List<*>
        val matches = (owner as MemberSearchState).results as ArrayList<Any?>
        when (label) {
            0 -> result.getOrThrow()
            1 -> {
                // State 1 resumes after the sorter and returns the matches list saved in value,
                // not the sorter's own result.
                val saved = value as ArrayList<*>
                result.getOrThrow()
                return saved
            }
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The list is cleared before the text is checked, so a null or empty query leaves results
        // empty while the whole member list is returned.
        matches.clear()
        if (text != null && text.length != 0) {
            val others = ArrayList<Any?>()
            val tokens = (Strings.split(text, arrayOf(" "), 0, 6) as List<String>).toTypedArray()
            for (app in members as List<AppRecord>) {
                // index reaches tokens.size when all tokens matched, or becomes -1 as soon as one
                // token is missing. The check after the loop tests that sentinel.
                var index = 0
                // every token has to be found in the display name or the link name
                while (index < tokens.size) {
                    if (Strings.contains(app.displayName, tokens[index], true) ||
                        Strings.contains(app.linkName, tokens[index], true)
                    ) {
                        index++
                    } else {
                        index = -1
                        break
                    }
                }
                if (index != -1) {
                    matches.add(app)
                } else {
                    others.add(app)
                }
            }
            // The matches list is saved in value and label is set to 1 before the sorter runs. A
            // suspended sort therefore resumes in state 1 and still returns this same list.
            value = matches
            label = 1
            if (SearchResultSorter.sort(matches, tokens, others, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            return matches
        }
        return members
    }

    /**
     * Block for caseId 22: keeps only the newest call active. The receiver scope's job and the
     * value from the owner function form a RunningTask, which is swapped into the shared
     * AtomicReference in input. Any previous task found there is cancelled and joined before the
     * block in extra runs with the new task's value. When the block finishes or fails, the
     * reference is cleared only if it still holds this task.
     */
    private fun replaceLatest(result: Result<Any?>): Any? {
        val current = input as AtomicReference<RunningTask?>
        val task: RunningTask
        when (label) {
            0 -> {
                result.getOrThrow()
                val scope = value as Scope
                task = RunningTask(JobHelpers.getJob(scope.getContext()), (owner as Function1<Any?, Any?>).invoke(scope))
                // getAndSet installs the new task before anything else. A call that arrives during
                // the wait finds this task as its previous one and cancels it.
                val previous = current.getAndSet(task)
                if (previous != null) {
                    val job = previous.job
                    value = task
                    label = 1
                    // The old job is cancelled and then joined, so it has finished before this
                    // block starts. The task is kept in value so that state 1 can continue with
                    // it.
                    job.cancel(null)
                    if (job.join(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            1 -> {
                task = value as RunningTask
                result.getOrThrow()
            }
            2 -> {
                task = value as RunningTask
                val outcome = try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    // The loop clears the reference only while it still points to this task. Once
                    // another caller has replaced it, the loop stops and leaves the newer task
                    // alone. The same cleanup follows every exit of the block.
                    while (!current.compareAndSet(task, null) && current.get() === task) {
                    }
                    throw e
                }
                while (!current.compareAndSet(task, null) && current.get() === task) {
                }
                return outcome
            }
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The task is saved and label is set to 2 before the block is invoked. A suspended block
        // then resumes in state 2, which runs the same cleanup with the block's outcome.
        val outcome = try {
            val block = extra as Function2<Any?, Any?, Any?>
            val taskValue = task.value
            value = task
            label = 2
            block.invoke(taskValue, this)
        } catch (e: Throwable) {
            while (!current.compareAndSet(task, null) && current.get() === task) {
            }
            throw e
        }
        if (outcome === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        while (!current.compareAndSet(task, null) && current.get() === task) {
        }
        return outcome
    }

    /**
     * Block for caseId 23: starts the app for the view model in input. It reads the current app if
     * one is set and initializes the app handler when it is an AutomationAuthProvider. It then
     * loads the session into the holder in extra, refreshes the portal for customized apps,
     * applies the session config and calls onLoadFinished. Each ServiceException is caught into
     * failure instead of being thrown at once. Codes 2, 17 and 11 become the view model's
     * lastError, and code 10 is dropped. Code 5 is dropped only for portal apps, and every other
     * code is rethrown.
     */
    private fun initializeApp(result: Result<Any?>): Any? {
        val setup = AppSetupHelper.INSTANCE
        val viewModel = input as AppLoadViewModel
        // failure holds the ServiceException that decides the outcome. applyConfig stays true only
        // after a portal refresh; it is cleared for non-customized apps and in states 3 to 5.
        var failure: ServiceException? = null
        var applyConfig = true
        when (label) {
            0, 1 -> {
                val app: AppRecord?
                var sessionFailure: ServiceException? = null
                if (label == 0) {
                    result.getOrThrow()
                    // When there is no current app, app stays null. It is still carried in value
                    // across the session load.
                    app = if (SessionManager.hasCurrentApp()) SessionManager.getCurrentApp() else null
                    try {
                        val holder = extra as ValueHolder
                        // The app and holder are moved into value and owner, and label is set to
                        // 1, before loadSession. State 1 then restores both after a suspension.
                        value = app
                        owner = holder
                        label = 1
                        val application = viewModel.appInstance
                        if (CoroutineSupport.getAppHandler() is AutomationAuthProvider) {
                            (CoroutineSupport.getAppHandler() as AutomationAuthProvider).initialize(application)
                        }
                        val session = AppSessionHelper.INSTANCE.loadSession(application, true, true, this)
                        if (session === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        holder.value = session
                    } catch (e: ServiceException) {
                        sessionFailure = e
                    }
                } else {
                    val holder = owner as ValueHolder
                    app = value as AppRecord?
                    try {
                        holder.value = result.getOrThrow()
                    } catch (e: ServiceException) {
                        sessionFailure = e
                    }
                }
                // A session failure with code 17 skips the portal refresh and the config step. A
                // session failure with any other code is not kept, and start-up continues with the
                // refresh check.
                if (sessionFailure != null && sessionFailure.code == 17) {
                    failure = sessionFailure
                } else {
                    try {
                        // Only customized apps refresh the portal and go on to apply the config.
                        // Other apps clear applyConfig and go straight to onLoadFinished.
                        if (ZCBaseUtil.isCustomizedApp(viewModel.getApplication())) {
                            val application = viewModel.getApplication()
                            value = app
                            owner = null
                            label = 2
                            if (setup.refreshPortal(application, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            applyConfig = false
                        }
                    } catch (e: ServiceException) {
                        failure = e
                    }
                }
            }
            2 -> {
                try {
                    result.getOrThrow()
                } catch (e: ServiceException) {
                    failure = e
                }
            }
            3 -> {
                applyConfig = false
                try {
                    val app = result.getOrThrow() as AppRecord
                    // State 3 records whether offline mode is enabled for the resumed app, then
                    // loads the app data with that flag. It resumes in state 4.
                    viewModel.offlineEnabled = CreatorOfflineManager.isOfflineEnabled(app)
                    val application = viewModel.getApplication()
                    val offlineEnabled = viewModel.offlineEnabled
                    value = null
                    label = 4
                    if (AppDataLoader.INSTANCE.load(application, app, offlineEnabled, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: ServiceException) {
                    failure = e
                }
            }
            4, 5 -> {
                applyConfig = false
                try {
                    result.getOrThrow()
                } catch (e: ServiceException) {
                    failure = e
                }
            }
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (failure == null && applyConfig) {
            try {
                AppSetupHelper.applyConfig(viewModel.getApplication(), SessionManager.getConfig())
            } catch (e: ServiceException) {
                failure = e
            }
        }
        // onLoadFinished runs on every path that has no failure, including the paths that skip the
        // config.
        if (failure == null) {
            try {
                AppLoadViewModel.onLoadFinished(viewModel)
            } catch (e: ServiceException) {
                failure = e
            }
        }
        if (failure != null) {
            val code = failure.code
            if (code == 2 || code == 17) {
                viewModel.lastError = failure
            } else if (code != 10) {
                if (code == 11) {
                    viewModel.lastError = failure
                } else {
                    if (!ZCBaseUtil.isPortalApp(viewModel.appInstance) || code != 5) {
                        throw failure
                    }
                    failure.message
                }
            }
        }
        return Unit
    }

    /**
     * Block for caseId 25: decodes the image request in owner on whatever dispatcher runs this
     * block, storing the bitmap in the holder in value. It then switches to the main dispatcher to
     * run ThumbnailUpdateBlock with that holder, the ThumbnailImageView in input and the callback
     * in extra. Only that update block is run on the main dispatcher.
     */
    private fun loadThumbnail(result: Result<Any?>): Any? {
        val holder = value as ValueHolder
        when (label) {
            0 -> {
                result.getOrThrow()
                // The bitmap goes into the shared holder rather than a local, because
                // ThumbnailUpdateBlock reads it from that holder.
                holder.value = ZCBaseUtil.decodeImage(owner as ImageRequest, false, false, false)
                val main = MainDispatcherHolder.dispatcher
                val block = ThumbnailUpdateBlock(0, null, holder, input as ThumbnailImageView, extra as Function1<Any?, Any?>)
                label = 1
                if (Coroutines.withContext(main, block, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }

    /**
     * Block for caseId 26: while the receiver scope's job is active, it receives one Message at a
     * time from the processor's channel. Each message goes to ChannelProcessor.process together
     * with the processor's target. processor.activeJob is reset to null when the loop ends
     * normally and on each failure path, including exceptions from receive or process. As a
     * result, activeJob does not stay set after this coroutine stops.
     */
    private fun collectUpdates(result: Result<Any?>): Any? {
        val processor = extra as ChannelProcessor
        val scope: Scope
        when (label) {
            0 -> {
                result.getOrThrow()
                scope = value as Scope
            }
            1 -> {
                val target = input as MessageTarget
                val pending = owner as ChannelProcessor
                scope = value as Scope
                try {
                    val message = result.getOrThrow() as Message
                    value = scope
                    owner = null
                    input = null
                    label = 2
                    if (ChannelProcessor.process(pending, target, message, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Throwable) {
                    processor.activeJob = null
                    throw e
                }
            }
            2 -> {
                scope = value as Scope
                try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    processor.activeJob = null
                    throw e
                }
            }
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            while (JobHelpers.isActive(scope.getContext())) {
                val target = processor.target
                val channel = processor.channel
                // The scope, processor and target are saved before receive. State 1 can then
                // process the received message with the same processor and target after a
                // suspension.
                value = scope
                owner = processor
                input = target
                label = 1
                val received = MessageChannel.receive(channel, this)
                if (received === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                // owner and input are cleared before process, because state 2 needs only the scope
                // to go on looping.
                value = scope
                owner = null
                input = null
                label = 2
                if (ChannelProcessor.process(processor, target, received as Message, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        } catch (e: Throwable) {
            processor.activeJob = null
            throw e
        }
        processor.activeJob = null
        return Unit
    }

    /**
     * Block for caseId 27: feeds invalidations for the table ids in input to the FlowEmitter in
     * value. If onAdded reports that the observed tables changed, a transaction context is taken
     * from the database and SyncTablesBlock runs in it. After that, sync.invalidations is
     * collected with an InvalidationCollector holding the emitter, the table names in extra and
     * the ids. Once collection starts, any end, normal or failing, passes the ids to onRemoved.
     */
    private fun runWithFallback(result: Result<Any?>): Any? {
        val tables = input as IntArray
        val sync = owner as InvalidationSync
        var emitter: FlowEmitter? = null
        var syncTables = false
        var syncContext: Any? = null
        var collected = false
        when (label) {
            0 -> {
                result.getOrThrow()
                emitter = value as FlowEmitter
                // When onAdded returns false, no sync is done, and the block goes straight to
                // collecting with syncTables still false.
                if ((sync.observedTables as ObservedTables).onAdded(tables)) {
                    val database = sync.database as Database
                    value = emitter
                    label = 1
                    val context = DatabaseContexts.transactionContext(database, false, this)
                    if (context === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    syncTables = true
                    syncContext = context
                }
            }
            1 -> {
                emitter = value as FlowEmitter
                syncTables = true
                syncContext = result.getOrThrow()
            }
            2 -> {
                emitter = value as FlowEmitter
                result.getOrThrow()
            }
            3 -> {
                try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    (sync.observedTables as ObservedTables).onRemoved(tables)
                    throw e
                }
                collected = true
            }
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (syncTables) {
            // SyncTablesBlock runs after the context is known, whether it came back directly or in
            // state 1. Label 2 lets a suspended sync resume straight into collection.
            val block = SyncTablesBlock(sync, null, 22)
            value = emitter
            label = 2
            if (Coroutines.withContext(syncContext as TaskContext, block, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        if (!collected) {
            try {
                val holder = ValueHolder(0)
                val flow = sync.invalidations as InvalidationFlow
                val collector = InvalidationCollector(holder, emitter, extra as Array<String>, tables, 7)
                value = null
                label = 3
                // label 3 is set before collecting, so a resumed collection lands in state 3,
                // which also calls onRemoved on failure.
                if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } catch (e: Throwable) {
                (sync.observedTables as ObservedTables).onRemoved(tables)
                throw e
            }
        }
        // collecting the invalidations never completes normally
        try {
            // Throwing here sends a normal return from collect through the same onRemoved cleanup
            // before the InternalStateException leaves the block.
            throw InternalStateException(13, false)
        } catch (e: Throwable) {
            (sync.observedTables as ObservedTables).onRemoved(tables)
            throw e
        }
    }

    /**
     * Block for caseId 28: dispatches the request spec with its headers and options through the
     * RequestDispatcher in value. It then joins the PendingResult that comes back, so the
     * coroutine completes only after that result is done. The result's value is not passed on; the
     * block yields Unit.
     */
    private fun sendReport(result: Result<Any?>): Any? {
        val pending: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val dispatcher = value as RequestDispatcher
                val spec = owner as RequestSpec
                val headers = input as Map<*, *>
                val options = extra as RequestOptions
                label = 1
                pending = RequestDispatcher.dispatch(dispatcher, spec, headers, options, this)
                if (pending === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> pending = result.getOrThrow()
            2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // This point is reached directly when dispatch did not suspend, or in state 1 with the
        // resumed value. In both cases the value is cast and joined the same way.
        val request = pending as PendingResult
        label = 2
        if (request.join(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }

    /**
     * Builds the fresh instance that runs a block and copies only the fields that block captured.
     * For the caseIds listed second, the receiver argument is then placed in value. For example,
     * caseId 26 keeps only extra and takes the receiver as value, which collectUpdates reads as
     * its Scope. Any caseId not listed is rebuilt as 29, which runs the final else block of
     * invokeSuspend.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val worker = when (caseId) {
            0, 8, 10, 11, 13, 14, 16, 20, 21, 22, 27 -> AsyncWorker(owner, input, extra, continuation, caseId)
            1, 15, 26 -> AsyncWorker(extra, continuation, caseId)
            2, 3, 9, 23 -> AsyncWorker(input, extra, continuation, caseId)
            4, 5, 6, 7, 12, 17, 18, 19, 24, 25, 28 -> AsyncWorker(this.value, owner, input, extra, continuation, caseId)
            else -> AsyncWorker(this.value, owner, input, extra, continuation, 29)
        }
        when (caseId) {
            // These blocks receive the invoke receiver in value. The others keep the value copied
            // above, or start with value null and use it only as storage.
            0, 1, 2, 8, 14, 20, 22, 26, 27 -> worker.value = value
        }
        return worker as Continuation<Unit>
    }

    /**
     * Each call builds a new instance through create, so one captured lambda can be invoked many
     * times without sharing label or saved locals. The instance starts with a successful Unit
     * result. For caseId 7 the block's return value is discarded and Unit is returned.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val worker = create(receiver, completion as Continuation<*>) as AsyncWorker
        if (caseId == 7) {
            worker.invokeSuspend(Result.success(Unit))
            return Unit
        }
        return worker.invokeSuspend(Result.success(Unit))
    }

    /**
     * Serves both the first run and every resume. result carries the outcome of the call the block
     * was waiting on, and each state calls getOrThrow first, so a failed call rethrows at that
     * point. Dispatch goes by caseId first and by label second.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            // Block 0 drives a selection animation. If the animator's selected value differs from
            // the target, SelectionChangeBlock runs under the animator's mutex; when no animation
            // is set, nothing runs. If the target is already selected, progress animates from its
            // current value to 0 with a tween lasting that fraction of the clock's duration. For
            // example, progress 0.5 with 300000000 ns gives 300 ms, so the tween lasts 150 ms.
            0 -> {
                val target = input as SelectionTarget
                val animator = owner as SelectionAnimator
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = value as Scope
                        val selected = animator.selected
                        val progress = animator.progress
                        // label 1 is set before the check on animation, so the mutate call can
                        // resume into state 1.
                        if (!Checks.areEqual(selected.getValue(), target)) {
                            label = 1
                            val animation = animator.animation
                            if (animation == null || Mutators.mutate(
                                    animator.mutex,
                                    SelectionChangeBlock(animator, target, animation, null, 0),
                                    this
                                ) !== COROUTINE_SUSPENDED
                            ) {
                                return Unit
                            }
                        } else {
                            val durationMillis =
                                ((extra as AnimationClock).durationNanos.getValue() as Number).toLong() / 1000000L
                            val start = progress.getFloatValue()
                            // The tween length shrinks with the remaining progress, so a nearly
                            // finished progress snaps back quickly. At progress 0 the duration is
                            // 0.
                            val spec = AnimationSpecs.tween((progress.getFloatValue() * durationMillis).toInt(), 6, null)
                            val step = AnimationStepBlock(scope, animator, target, 24)
                            label = 2
                            if (Animations.animate(start, 0.0f, spec, step, this, 4) !== COROUTINE_SUSPENDED) {
                                return Unit
                            }
                        }
                        // This point is reached only when mutate or animate suspended. States 1
                        // and 2 then finish with Unit.
                        return COROUTINE_SUSPENDED
                    }
                    1, 2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Block 1 fetches one record. When the request has syncInfo, a RecordPrefetchBlock is
            // launched in the receiver scope alongside. With no syncInfo, or with sync state 1,
            // fetchRecord runs, and its record is returned after any prefetch job has joined. For
            // any other sync state no fetch is made: the prefetch is stopped and an
            // EmptyRecordResult is returned.
            1 -> {
                val request = extra as RecordRequest
                val scope = value as Scope?
                val prefetch: BackgroundJob?
                val fetched: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        prefetch = if (request.syncInfo != null) {
                            Coroutines.launch(scope, null, null, RecordPrefetchBlock(request, null, 26), 3)
                        } else {
                            null
                        }
                        val syncInfo = request.syncInfo
                        if (syncInfo == null || syncInfo.state == 1) {
                            value = null
                            // The prefetch job is kept in owner because state 2 needs it in order
                            // to join after the fetch resumes.
                            owner = prefetch
                            label = 2
                            fetched = SessionManager.INSTANCE.fetchRecord(request.recordId, request.params, this)
                            if (fetched === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            if (prefetch != null) {
                                value = null
                                owner = null
                                label = 1
                                if (prefetch.stop(this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            // The branch reaches this line whether or not a prefetch existed, so
                            // the empty result does not depend on stop suspending.
                            return EmptyRecordResult()
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return EmptyRecordResult()
                    }
                    2 -> {
                        prefetch = owner as BackgroundJob?
                        fetched = result.getOrThrow()
                    }
                    3 -> {
                        val saved = input as RecordResult
                        result.getOrThrow()
                        return saved
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Without a prefetch the record is returned at once. Otherwise the record waits in
                // input while the join runs, and state 3 returns it.
                val record = fetched as RecordResult
                if (prefetch == null) {
                    return record
                }
                value = null
                owner = null
                input = record
                label = 3
                if (prefetch.join(this) !== COROUTINE_SUSPENDED) {
                    return record
                }
                return COROUTINE_SUSPENDED
            }
            // Block 2 loads a bitmap for the url in input on the IO dispatcher through
            // ImageLoadBlock, then stores it in the ImageState received as value. A null or empty
            // url skips the load and stores null.
            2 -> {
                val url = input as String?
                var state = value as ImageState?
                var bitmap: Bitmap? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (url != null && url.length != 0) {
                            val io = IoDispatcher.INSTANCE
                            val block = ImageLoadBlock(extra as ImageSource, url, null, 29)
                            value = null
                            // The state moves to owner during the load and value is nulled, so
                            // state 1 must read the state back from owner.
                            owner = state
                            label = 1
                            val loaded = Coroutines.withContext(io, block, this)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            bitmap = loaded as Bitmap?
                        }
                    }
                    1 -> {
                        state = owner as ImageState?
                        bitmap = result.getOrThrow() as Bitmap?
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The non-null assertion throws NullPointerException if no ImageState was passed
                // as the receiver.
                state!!.setValue(bitmap)
                return Unit
            }
            // Block 3 loads the app list. Customized and portal apps use only the current app; all
            // other apps fetch the list from SessionManager. The list is sorted, then the saved
            // apps are read from the app store into extra. Each saved app gets the local state of
            // a loaded app with the same link name and owner name. The sorted list is returned.
            3 -> {
                val savedApps = extra as ValueHolder
                val application = (input as AppListViewModel).appContext
                val target: ValueHolder
                val source: ValueHolder
                val apps: List<*>
                when (label) {
                    0 -> {
                        val holder = HolderFactory.create(result)
                        // On this path no fetch takes place, so the block never suspends and
                        // returns a one-element list.
                        if (ZCBaseUtil.isCustomizedApp(application) || ZCBaseUtil.isPortalApp(application)) {
                            apps = Converters.listOf(arrayOf(SessionManager.getCurrentApp()))
                            target = holder
                        } else {
                            value = holder
                            owner = holder
                            label = 1
                            val loaded = SessionManager.INSTANCE.fetchApps(null, true, this)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            target = holder
                            apps = loaded as List<*>
                        }
                        source = holder
                    }
                    1 -> {
                        source = owner as ValueHolder
                        target = value as ValueHolder
                        apps = result.getOrThrow() as List<*>
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                source.value = apps
                val sorted = target.value as List<*>
                ZCBaseUtilKt.sortApps(sorted)
                target.value = sorted
                savedApps.value = SessionManager.appStore.getSavedApps()
                val iterator = (savedApps.value as List<*>).iterator()
                // carry the local state of the loaded apps over to the saved ones
                while (iterator.hasNext()) {
                    val saved = iterator.next() as AppRecord
                    // The first loaded app that matches wins, and the break stops the inner scan.
                    // A later duplicate of the same link and owner pair is therefore ignored. A
                    // saved app with no match keeps its own local state.
                    for (loaded in target.value as List<AppRecord>) {
                        if (Checks.areEqual(saved.linkName, loaded.linkName) &&
                            Checks.areEqual(saved.ownerName, loaded.ownerName)
                        ) {
                            saved.localSettings = loaded.localSettings
                            saved.localFlags = loaded.localFlags
                            saved.localMetadata = loaded.localMetadata
                            break
                        }
                    }
                }
                return target.value
            }
            // Blocks 4 and 5 differ only in the view model that supplies the component info. Both
            // pass the three strings from value, owner and input to fetchChoices and return the
            // resulting list as is. A non-list result throws ClassCastException.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val api = SessionManager.services.creatorApi()
                        val first = value as String
                        val second = owner as String
                        val third = input as String
                        val info = (extra as ChoiceListViewModel).componentInfo
                        label = 1
                        val loaded = api.client.fetchChoices(this, info, first, second, third)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return loaded as ArrayList<*>
                    }
                    1 -> return result.getOrThrow() as ArrayList<*>
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val api = SessionManager.services.creatorApi()
                        val first = value as String
                        val second = owner as String
                        val third = input as String
                        val info = (extra as LookupListViewModel).componentInfo
                        label = 1
                        val loaded = api.client.fetchChoices(this, info, first, second, third)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return loaded as ArrayList<*>
                    }
                    1 -> return result.getOrThrow() as ArrayList<*>
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Block 6 posts a LoadingState event on the view model before any work starts. It then
            // runs RecordActionBlock with the payload, target and callback on the IO dispatcher,
            // and returns Unit once that block completes.
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        (value as RecordActionViewModel).uiEvents.post(ViewEvent(LoadingState.INSTANCE))
                        val io = IoDispatcher.INSTANCE
                        val block = RecordActionBlock(
                            value as RecordActionViewModel,
                            owner as ActionPayload,
                            input as ActionTarget,
                            extra as ActionCallback,
                            null,
                            7
                        )
                        label = 1
                        if (Coroutines.withContext(io, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Block 7 reads the whole content at the uri in owner through the content resolver.
            // The stream is wrapped in a BufferedInputStream of 8192 bytes unless it already is
            // one. A null stream from the resolver leaves bytes null.
            7 -> {
                val context = value as Context
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val uri = owner as Uri
                        var bytes: Any? = null
                        val stream = context.contentResolver.openInputStream(uri)
                        if (stream != null) {
                            // If reading fails, the stream is closed with the exception attached
                            // before it propagates. If reading succeeds, it is closed right after.
                            try {
                                bytes = StreamUtils.readBytes(
                                    if (stream is BufferedInputStream) stream else BufferedInputStream(stream, 8192)
                                )
                            } catch (e: Throwable) {
                                try {
                                    throw e
                                } finally {
                                    Closeables.closeFinally(stream, e)
                                }
                            }
                            stream.close()
                        }
                        if (bytes != null) {
                            // Only when bytes were read, the Pictures directory under filesDir is
                            // created if needed, and any existing tempImage.jpg in it is deleted.
                            val directory = File(context.filesDir, "Pictures")
                            if (!directory.exists()) {
                                directory.mkdirs()
                            }
                            val file = File(directory, "tempImage.jpg")
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        return Unit
                    }
                    1 -> {
                        val key = result.getOrThrow() as String?
                        if (key != null) {
                            WebBridge.pendingResults.put(key, null)
                            label = 2
                            throw NullPointerException()
                        }
                        return Unit
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Block 8 parses the tag in input by splitting on "-". The part "bg" sets mode 2
            // instead of 1, and the other parts count as ids. Two ids give a LogTarget with the
            // first id as primary and -1 as secondary. Three ids use the first two as primary and
            // secondary. For example, "12-bg-34-x" gives ids 12, 34 and x, mode 2, and the target
            // (12, 34, 2). Any other count gives no target.
            8 -> {
                val uploader = owner as RemoteLogUploader
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val tag = input as String
                        var parsed: Any?
                        try {
                            val parts = Strings.split(tag, arrayOf("-"), 0, 6) as List<String>
                            val background = parts.contains("bg")
                            val ids = ArrayList<Any?>()
                            val iterator = parts.iterator()
                            while (iterator.hasNext()) {
                                val part = iterator.next()
                                if (!Checks.areEqual(part, "bg")) {
                                    ids.add(part)
                                }
                            }
                            val mode = if (background) 2 else 1
                            // A non-numeric id at a parsed position throws NumberFormatException.
                            // It is caught below as a failure, which counts the same as having no
                            // target.
                            parsed = when (ids.size) {
                                2 -> LogTarget(Integer.parseInt(ids[0] as String), -1, mode)
                                3 -> LogTarget(
                                    Integer.parseInt(ids[0] as String),
                                    Integer.parseInt(ids[1] as String),
                                    mode
                                )
                                else -> null
                            }
                        } catch (e: Throwable) {
                            parsed = ResultFailure(e)
                        }
                        // Parse failures are only logged, and only when debug logging is on. After
                        // that the failure is treated as a missing target.
                        val parseError = Results.exceptionOrNull(parsed)
                        if (parseError != null) {
                            if (CreatorCore.isDebugLoggingEnabled()) {
                                Log.e("Apptics Debug", "AppticsRemoteLogger", parseError)
                            }
                        }
                        val target = (if (parsed is ResultFailure) null else parsed) as LogTarget?
                        if (target != null) {
                            val logs = extra as String
                            var payload: Any?
                            try {
                                val json = JSONObject()
                                payload = json
                                // The logs string gets "]" appended before parsing. The parse
                                // therefore succeeds only when the text forms a JSON array once
                                // that bracket is added; for example, "[1,2" becomes [1,2].
                                json.put("logs", JSONArray(logs + "]"))
                            } catch (e: Throwable) {
                                payload = ResultFailure(e)
                            }
                            val jsonError = Results.exceptionOrNull(payload)
                            if (jsonError != null) {
                                val message = "AppticsRemoteLogger:\n" + Throwables.stackTraceString(jsonError)
                                if (CreatorCore.isDebugLoggingEnabled()) {
                                    Log.e("Apptics Debug", message, null)
                                }
                            }
                            if (Results.exceptionOrNull(payload) == null) {
                                val json = payload as JSONObject
                                val queue = uploader.queue
                                val primaryId = target.primaryId
                                val secondaryId = target.secondaryId
                                val block = RemoteLogUploadBlock(json, uploader, target, null)
                                label = 1
                                // The enqueue result is returned as is, including the suspended
                                // marker. State 1 then returns whatever the resume delivers.
                                return queue.enqueue(primaryId, secondaryId, block, this)
                            }
                            // Logs that do not parse are reported as a completed UploadResult with
                            // status SUCCESS, the same as a missing target.
                            val skipped = UploadResult(null)
                            skipped.completed = true
                            skipped.setStatus(UploadStatus.SUCCESS)
                            return skipped
                        }
                        val skipped = UploadResult(null)
                        skipped.completed = true
                        skipped.setStatus(UploadStatus.SUCCESS)
                        return skipped
                    }
                    1 -> return result.getOrThrow()
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Block 9 locks the mutex in input, runs the block in extra inside coroutineScope
            // through ScopedBlock, and unlocks afterwards. Once the lock is held, the block's
            // normal end, its failure, and a resume in state 2 each release the lock.
            9 -> {
                val lock: Lock
                val block: Function2<Any?, Any?, Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val mutex = input as SimpleMutex
                        lock = mutex
                        block = extra as Function2<Any?, Any?, Any?>
                        value = lock
                        owner = block
                        label = 1
                        // The lock and block are saved in value and owner before lock, because
                        // state 1 resumes holding the lock and needs both.
                        if (mutex.lock(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        block = owner as Function2<Any?, Any?, Any?>
                        lock = value as Lock
                        result.getOrThrow()
                    }
                    2 -> {
                        lock = value as Lock
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            lock.unlock(null)
                            throw e
                        }
                        lock.unlock(null)
                        return Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // label 2 is set before coroutineScope. If it suspends, state 2 does the unlock
                // with the resumed outcome.
                val outcome = try {
                    val scoped = ScopedBlock(block, null, 2)
                    value = lock
                    owner = null
                    label = 2
                    Scopes.coroutineScope(scoped, this)
                } catch (e: Throwable) {
                    lock.unlock(null)
                    throw e
                }
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                lock.unlock(null)
                return Unit
            }
            // Block 10 fetches the report for the view model's app and report with the query in
            // extra. The result goes into the holder passed as owner, and that holder moves to
            // value across the suspension.
            10 -> {
                val viewModel = input as ReportViewModel
                val holder: ValueHolder
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        holder = owner as ValueHolder
                        val core = CreatorCore.INSTANCE
                        val app = viewModel.zcApp
                        val report = viewModel.getReport()
                        val query = extra as ReportQuery
                        value = holder
                        label = 1
                        loaded = core.fetchReport(app, report, query, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        holder = value as ValueHolder
                        loaded = result.getOrThrow()
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                holder.value = loaded
                return Unit
            }
            // Block 11 fetches the view model's component descriptor again and puts the
            // ReportComponent it returns into the holder in input. Fields collected from the
            // current component are passed along when that component is a ReportComponent, and
            // null otherwise. A ServiceException is stored in the holder in extra instead of
            // propagating. A CloneNotSupportedException is printed, and the block still completes
            // with Unit.
            11 -> {
                val core = CreatorCore.INSTANCE
                val viewModel = owner as ComponentViewModel
                when (label) {
                    0 -> result.getOrThrow()
                    // State 1 skips getOrThrow at this point. The resumed result is read inside
                    // the try below, so a ServiceException from fetchView is caught the same way
                    // as one thrown directly.
                    1 -> {
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    val holder: ValueHolder
                    val loaded: Any?
                    if (label == 0) {
                        val component = viewModel.getComponent()
                        var fields: ArrayList<Any?>? = null
                        // collectFields fills the list passed to it. A component that is not a
                        // ReportComponent sends a null field list instead.
                        if (component is ReportComponent) {
                            fields = ArrayList()
                            CreatorCore.collectFields(component, false, fields)
                        }
                        holder = input as ValueHolder
                        val descriptor = viewModel.componentRef
                        value = holder
                        label = 1
                        loaded = core.fetchView(true, descriptor, -1, false, fields, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        holder = value as ValueHolder
                        loaded = result.getOrThrow()
                    }
                    holder.value = loaded as ReportComponent
                    return Unit
                } catch (e: ServiceException) {
                    (extra as ValueHolder).value = e
                    return Unit
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                    return Unit
                }
            }
            // Block 12 runs ComponentLoadBlock through executeAsync with the application, the
            // AsyncProperties in owner and the view model's loader. It completes with Unit once
            // that call returns.
            12 -> {
                val viewModel = value as ComponentViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val application = viewModel.getApplication()
                        val properties = owner as AsyncProperties
                        val loader = viewModel.loader
                        val block = ComponentLoadBlock(viewModel, input as ReportComponent, extra as String, properties, null, 17)
                        label = 1
                        if (CoroutineExtensionKt.executeAsync(application, properties, loader, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Block 13 loads a report component for the fragment. ReportLoadBlock runs through
            // executeAsync with a holder that starts as UNKNOWN. When loading ends, the fragment
            // receives the descriptor, the holder's final state and the loaded model.
            13 -> {
                val descriptor = extra as ComponentDescriptor
                val fragment = owner as ReportFragment
                val holder: ValueHolder
                val loaded: Any?
                when (label) {
                    0 -> {
                        holder = HolderFactory.create(result)
                        holder.value = LoadState.UNKNOWN
                        var refresh = false
                        // Auto refresh stays on only if it was already on, the network is
                        // available and refresh is not blocked; in every other case it is switched
                        // off. The progress view is shown only when auto refresh is off.
                        if (fragment.autoRefresh &&
                            ZCBaseUtil.isNetworkAvailable(fragment.requireHostActivity()) &&
                            !fragment.refreshBlocked
                        ) {
                            refresh = true
                        }
                        fragment.autoRefresh = refresh
                        if (!refresh) {
                            fragment.showProgress(null)
                        }
                        // The non-null assertion throws if the fragment has no context at this
                        // point.
                        val context = fragment.context!!
                        val properties = input as AsyncProperties
                        val block = ReportLoadBlock(fragment, descriptor, holder, null, 7)
                        value = holder
                        label = 1
                        loaded = CoroutineExtensionKt.executeAsync(context, properties, null, block, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        holder = value as ValueHolder
                        loaded = result.getOrThrow()
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The cast to ComponentModel fails with ClassCastException if executeAsync returns
                // anything else.
                fragment.onComponentLoaded(descriptor, holder.value as LoadState, loaded as ComponentModel)
                return Unit
            }
            // Block 14 runs LogInsertBlock inside DbTransactions.run on the database received as
            // value. The block gets the string in owner and the lists in input and extra, and
            // completes with Unit once the run ends.
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val db = value as AppticsDB
                        val block = LogInsertBlock(db, owner as String, input as ArrayList<*>, extra as ArrayList<*>, null)
                        label = 1
                        if (DbTransactions.run(db, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Block 15 keeps the remote config in step with the app. The current fingerprint is
            // the app version and build number joined with ":". The saved fingerprint for the
            // config key is read from preferences, or fetched when none is saved. A non-empty
            // saved fingerprint that differs from the current one clears the cache for the key and
            // refreshes the config. In every case the current fingerprint is then saved for the
            // key. An empty config key ends the block at once.
            15 -> {
                val sync = extra as RemoteConfigSync
                val empty = ""
                val fingerprints: JSONObject
                val current: String
                val key: String
                var stored = empty
                // 0: compare the fingerprints, 1: refresh the config, 2: only save the fingerprint
                var step = 0
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        key = Converters.configKey(sync.deviceInfo)
                        // An empty key means nothing is read or saved, so the preferences stay
                        // untouched.
                        if (key.length == 0) {
                            return Unit
                        }
                        val info = sync.deviceInfo
                        current = Joiner.join(info.appVersion(null), ":", info.buildNumber(null))
                        var parsed: Any?
                        try {
                            val saved = sync.prefs.getString("config_fingerprint", "")
                            parsed = JSONObject(saved ?: "")
                        } catch (e: Throwable) {
                            parsed = ResultFailure(e)
                        }
                        // Missing or unreadable saved JSON falls back to an empty object, so every
                        // key then needs a fetched fingerprint.
                        fingerprints = (if (Results.exceptionOrNull(parsed) != null) JSONObject() else parsed) as JSONObject
                        stored = fingerprints.optString(key, "")
                        if (stored.length == 0) {
                            // key, current and fingerprints are moved into value, owner and input
                            // before each suspending call. States 1 to 3 read them back in that
                            // layout.
                            value = key
                            owner = current
                            input = fingerprints
                            label = 1
                            val fetched = RemoteConfigSync.fetchFingerprint(sync, key, this)
                            if (fetched === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            stored = (fetched as String?) ?: empty
                        }
                    }
                    1 -> {
                        fingerprints = input as JSONObject
                        current = owner as String
                        key = value as String
                        stored = (result.getOrThrow() as String?) ?: empty
                    }
                    2 -> {
                        fingerprints = input as JSONObject
                        current = owner as String
                        key = value as String
                        result.getOrThrow()
                        step = 1
                    }
                    3 -> {
                        fingerprints = input as JSONObject
                        current = owner as String
                        key = value as String
                        result.getOrThrow()
                        step = 2
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (step == 0) {
                    // An empty fingerprint, whether saved or fetched, never triggers a refresh;
                    // only a differing non-empty one does. For example, a saved "5.1:40" against a
                    // current "5.2:41" clears the cache and refreshes.
                    if (stored.length > 0 && stored != current) {
                        CreatorCore.isDebugLoggingEnabled()
                        value = key
                        owner = current
                        input = fingerprints
                        label = 2
                        if (RemoteConfigSync.clearCache(sync, key, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        step = 1
                    } else {
                        step = 2
                    }
                }
                if (step == 1) {
                    value = key
                    owner = current
                    input = fingerprints
                    label = 3
                    if (RemoteConfigSync.refresh(sync, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // This point is reached after a refresh completes, or when no refresh was needed.
                // A failed clear or refresh throws before this line, so the old fingerprint is
                // kept.
                fingerprints.put(key, current)
                val editor = sync.prefs.edit()
                editor.putString("config_fingerprint", fingerprints.toString())
                editor.apply()
                return Unit
            }
            // Block 16 opens the camera with the id in input and the config in extra, filtered by
            // CameraFilter. If no controller comes back, or the first state accepted by
            // StateFilterBlock is not an OpenedState, it logs an error and returns an empty
            // CameraHandle. Otherwise the handle holds the opened device and the controller.
            16 -> {
                val cameraId = input as String
                val controller: CameraController
                val state: Any?
                if (label == 2) {
                    controller = value as CameraController
                    state = result.getOrThrow()
                } else {
                    val opened: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            val opener = owner as CameraOpener
                            val config = extra as CameraConfig
                            label = 1
                            opened = opener.open(cameraId, config, CameraFilter(14), this)
                            if (opened === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        1 -> opened = result.getOrThrow()
                        else -> {
                            Errors.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val openedController = (opened as OpenResult).controller
                    if (openedController == null) {
                        Log.e("CXCP", "Failed to open " + CameraIds.format(cameraId) + "!")
                        return CameraHandle(null, null)
                    }
                    controller = openedController
                    val states = controller.stateFlow
                    // The controller is kept in value so that state 2 can build the handle after
                    // the first matching state arrives.
                    val filter = StateFilterBlock(2, null, 10)
                    value = controller
                    label = 2
                    state = Flows.first(states, filter, this)
                    if (state === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Any state other than OpenedState counts as a failed open, even when a controller
                // exists.
                if (state is OpenedState) {
                    CameraIds.format(cameraId)
                    return CameraHandle(state.device, controller)
                }
                Log.e("CXCP", "Failed to open " + CameraIds.format(cameraId) + "!")
                return CameraHandle(null, null)
            }
            // Block 17 reads the mail-link selection text from the editor script into the
            // MutableValue in input. When the editor state has a link target, its url is placed in
            // the MutableValue in extra.
            17 -> {
                val selection: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val bridge: WebBridge = value as RichTextEditor
                        label = 1
                        selection = bridge.evaluateScript("getMailLinkSelectionText()", this)
                        if (selection === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> selection = result.getOrThrow()
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The script result must be a String; anything else throws ClassCastException
                // before the text is set.
                val text = selection as String
                val selectedText = input as MutableValue
                // unquote the script result and undo its escape sequences
                selectedText.setValue(
                    StringReplacements.replaceAll(
                        StringReplacements.replaceAll(
                            StringReplacements.replaceAll(
                                StringReplacements.replaceAll(
                                    StringReplacements.replaceAll(
                                        StringReplacements.replaceAll(
                                            Strings.removeSurrounding(text, "\"", "\""),
                                            "\\n", "\n"
                                        ),
                                        "\\t", "\t"
                                    ),
                                    "\\r", "\r"
                                ),
                                "\\\\", "\\"
                            ),
                            "\\\"", "\""
                        ),
                        "\\'", "'"
                    )
                )
                // The url is copied only when a link target exists, so the value in extra is
                // otherwise left as it was.
                val link = ((owner as StateHolder).getValue() as EditorUiState).linkTarget
                if (link != null) {
                    val url = link.url
                    (extra as MutableValue).setValue(url)
                }
                return Unit
            }
            // Block 18 calls the editor's addEmailWithText with a JSON array of email, shown text
            // and text. The shown text falls back to the email when the display text is empty.
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val bridge: WebBridge = value as RichTextEditor
                        val email = owner as String
                        val text = input as String
                        val displayText = extra as String
                        label = 1
                        val shownText = if (displayText.length == 0) email else displayText
                        val arguments = JSONArray()
                        arguments.put(email).put(shownText).put(text)
                        if (bridge.evaluateScript("addEmailWithText(" + arguments + ")", this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Block 19 inserts a link through addLinkWithText with the url and the shown text,
            // using the url when the text is empty. It then collapses the editor selection to its
            // end and finally sets the MutableValue in extra to false.
            19 -> {
                val bridge: WebBridge = value as RichTextEditor
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val url = owner as String
                        val text = input as String
                        label = 1
                        val shownText = if (text.length == 0) url else text
                        val arguments = JSONArray()
                        arguments.put(url).put(shownText)
                        if (bridge.evaluateScript("addLinkWithText(" + arguments + ")", this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        (extra as MutableValue).setValue(false)
                        return Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The selection script runs only after the link script has finished, on both the
                // direct and the resumed path. Label 2 then only sets the flag.
                label = 2
                if (bridge.evaluateScript("editor.editorView._getSelection().collapseToEnd();", this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                (extra as MutableValue).setValue(false)
                return Unit
            }
            // Block 20 runs the TransactionBlock in extra in a transaction context. That context
            // is built from the receiver scope's interceptor, a TransactionElement, and a
            // ThreadLocalElement bound to the database's suspending transaction context. It then
            // resumes the continuation in input with the block's result.
            20 -> {
                val continuation: Continuation<Any?>
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val element = (value as Scope).getContext().get(ContextKeys.INTERCEPTOR)
                        val interceptor = element as TaskInterceptor
                        val database = owner as Database
                        val transaction = TransactionElement(interceptor)
                        val context = ContextOps.plus(interceptor as ContextElementBase, transaction)
                        val suspendingTransactionContext: ThreadLocal<TaskContext> =
                            database.getSuspendingTransactionContext()
                        // Binding the thread-local makes the transaction context visible to code
                        // that reads the database's suspending transaction context while the block
                        // runs.
                        val transactionContext = context.plus(ThreadLocalElement(context, suspendingTransactionContext))
                        continuation = input as Continuation<Any?>
                        val block = extra as TransactionBlock
                        value = continuation
                        label = 1
                        outcome = Coroutines.withContext(transactionContext, block, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        continuation = value as Continuation<Any?>
                        outcome = result.getOrThrow()
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // If the block fails, its exception leaves this block before this line, so the
                // continuation in input is not resumed here.
                continuation.resumeWith(Result.success(outcome))
                return Unit
            }
            // These blocks run in the private methods above. Those methods use this instance's
            // label and fields, so they resume through this same dispatch.
            21 -> return filterMatches(result)
            22 -> return replaceLatest(result)
            23 -> return initializeApp(result)
            // Block 24 turns reads of the scroll tracker into a snapshot flow and collects it with
            // a SelectionCollector holding the three MutableValues. The block ends only when that
            // collection ends.
            24 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scrollState = value as ScrollTracker
                        val flow = SnapshotFlows.create(ScrollSnapshotBlock(scrollState, 6))
                        val collector = SelectionCollector(owner as MutableValue, input as MutableValue, extra as MutableValue, null)
                        label = 1
                        if (Flows.collect(flow, collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            25 -> return loadThumbnail(result)
            26 -> return collectUpdates(result)
            27 -> return runWithFallback(result)
            28 -> return sendReport(result)
            else -> {
                val item = extra as FileUploadItem
                val status: TextView = input as ZCCustomTextView
                val progressBar: View = owner as ProgressBar
                val progressFlow = (value as UploadRow).progressFlow as ProgressFlow
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // With no replayed progress, a default UploadProgress is tested instead,
                        // so a missing value does not throw here.
                        val latest = Iterables.lastOrNull(progressFlow.replayValues()) as UploadProgress?
                        if ((latest ?: UploadProgress(0, 0, 12, null, null)).percent == 100) {
                            progressBar.visibility = 8
                            status.text = FormUtils.formatFileSize(item.file.getSize())
                            return Unit
                        }
                        // label 1 is set before collecting, so a suspended collection resumes in
                        // state 1.
                        val collector = ProgressUpdateCollector(progressBar, status, item, 14)
                        label = 1
                        if (ProgressFlow.collect(progressFlow, collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unreachable.fail()
                return null
            }
        }
    }
}
