/*
 * Packs many unrelated suspend blocks into one callable. The caller stores up to five captured
 * values and a caseIndex, and invoke passes its argument to invokeCase, which runs the one private
 * method chosen by caseIndex. Each method casts only the slots it reads to concrete types, so the
 * constructor argument order must match what that case expects; a value in the wrong slot fails
 * with ClassCastException when the block runs. The cases include request logging, token and
 * authorized requests, attachment collection, lock-guarded stats and config syncs, animation and
 * drag loops, recomposer start-up, and page fetching and parsing.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.runWithProperties
import com.zoho.creator.ui.report.base.RecordLoader
import com.zoho.creator.ui.report.listreport.ListReportContext
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Objects
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the suspend function type, so an instance can go wherever a suspend (Any?) -> Any?
 * block is expected. caseIndex is fixed at construction and selects the behaviour for every call.
 */
class UpdateAction(
    firstCapture: Any?,
    secondCapture: Any?,
    thirdCapture: Any?,
    fourthCapture: Any?,
    fifthCapture: Any?,
    val caseIndex: Int
) : suspend (Any?) -> Any? {

    /**
     * The first four slots are var and fifthCapture is val. No method in this class writes to any
     * of them.
     */
    var firstCapture: Any? = firstCapture
    var secondCapture: Any? = secondCapture
    var thirdCapture: Any? = thirdCapture
    var fourthCapture: Any? = fourthCapture
    val fifthCapture: Any? = fifthCapture

    /**
     * Puts the view model in fourthCapture and the config in fifthCapture with caseIndex 22. That
     * index matches no numbered branch of invokeCase, so it runs loadPage, which reads exactly
     * these two slots.
     */
    constructor(viewModel: PageViewModel, config: PageConfig) : this(null, null, null, viewModel, config, 22)

    /**
     * Fills only fifthCapture. This suits cases 4, 11 and 13 (syncNotificationStats,
     * updateSdkConfig and collectFlowState), which read no other slot.
     */
    constructor(fifthCapture: Any?, caseIndex: Int) : this(null, null, null, null, fifthCapture, caseIndex)

    /**
     * Leaves the first two slots null, for cases that read only the third to fifth slots, such as
     * 6 (submitFeedback) and 12 (animateValueChange).
     */
    constructor(thirdCapture: Any?, fourthCapture: Any?, fifthCapture: Any?, caseIndex: Int) :
        this(null, null, thirdCapture, fourthCapture, fifthCapture, caseIndex)

    /**
     * Leaves only firstCapture null. Cases such as 2, 3, 7, 14, 15, 16 and 17 read nothing from
     * the first slot.
     */
    constructor(secondCapture: Any?, thirdCapture: Any?, fourthCapture: Any?, fifthCapture: Any?, caseIndex: Int) :
        this(null, secondCapture, thirdCapture, fourthCapture, fifthCapture, caseIndex)

    /**
     * Moves typed arguments into the slots logRequestBody reads: charset to second, body to third,
     * builder to fourth and logger to fifth, with caseIndex 0.
     */
    constructor(body: BodySource, charset: Charset, builder: StringBuilder, logger: RequestLogger) :
        this(null, charset, body, builder, logger, 0)

    /**
     * Appends the decoded request body between BODY START and BODY END markers to the shared
     * builder, then logs the whole builder and flushes. The logger and builder casts run before
     * the try. A failing body or charset cast, or a failing append, still reaches the finally
     * block, so any text already in the builder is still logged.
     */
    private suspend fun logRequestBody(): Any? {
        val logger = fifthCapture as RequestLogger
        val builder = fourthCapture as StringBuilder
        try {
            val body = thirdCapture as BodySource
            val charset = secondCapture as Charset
            // An unreadable body is logged as omitted instead of failing the request log.
            val text = try {
                // Reading and decoding run in their own try, so their failures never escape to the
                // outer finally. A null result from decode also falls through to the placeholder.
                BodyText.decode(ChannelUtils.readBody(body), charset, 2)
            } catch (e: Throwable) {
                null
            } ?: "[request body omitted]"
            builder.append("BODY START")
                .append('\n')
                .append(text)
                .append('\n')
                .append("BODY END")
        } finally {
            // The logger gets the builder's full content, including anything the caller appended
            // before this block ran.
            logger.log(builder.toString())
            logger.flush()
        }
        return Unit
    }

    /**
     * Builds headers on the IO dispatcher. If Authorization is missing, it reports on the main
     * dispatcher and stops. Otherwise it sends the request for the string in thirdCapture on the
     * IO dispatcher, then passes the response, handler, user and callback to a main-dispatcher
     * block. Each runOn call returns before the next starts, so the response block runs only after
     * the request has finished.
     */
    private suspend fun sendAuthorizedRequest(): Any? {
        val callback = fifthCapture as RequestCallback
        val user = secondCapture as com.zoho.accounts.zohoaccounts.p
        val client = firstCapture as ApiClient
        val headers = DispatchUtils.runOn(IoDispatcher.DEFAULT, BackgroundBlock(client, user, null, 0)) as Map<*, *>
        // Without an Authorization key no request is sent; MissingAuthBlock receives the callback
        // and the header map instead.
        if (!headers.containsKey("Authorization")) {
            DispatchUtils.runOn(UiDispatchers.main, MissingAuthBlock(callback, headers, null, 17))
            return Unit
        }
        val response = DispatchUtils.runOn(IoDispatcher.DEFAULT, IoBlock(client, thirdCapture as String, headers, null, 21))
        DispatchUtils.runOn(UiDispatchers.main, MainBlock(response, fourthCapture as ResponseHandler, user, callback, null, 12))
        return Unit
    }

    /**
     * Turns upload items into FileEntry objects appended to the caller-owned list in fifthCapture.
     * For a remote view model each item is converted here, checking cancellation per item.
     * Otherwise the items and the list are handed to one IO block.
     */
    private suspend fun collectAttachments(scope: Any?): Any? {
        val entries = fifthCapture as ArrayList<FileEntry>
        val items = thirdCapture as List<UploadItem>
        val viewModel = secondCapture as UploadViewModel
        if (viewModel.isRemote) {
            val recordId = viewModel.recordId
            // A remote upload needs a session and a record id other than null or "-1". Otherwise
            // an AppException is thrown before any entry is added.
            if (viewModel.session == null || recordId == null || recordId == "-1") {
                throw AppException(ErrorCode.INTERNAL_ERROR.toString(), 5, null)
            }
            try {
                val config = fourthCapture as UploadConfig
                for (item in items) {
                    // Cancellation is checked before each item, so a cancelled scope stops between
                    // items. Entries added before that point stay in the list.
                    ScopeUtils.ensureActive(scope as TaskScope)
                    val localPath = item.localPath
                    val name = item.name
                    // An item with a local path becomes a source-based entry with a preview.
                    // Failing that, a non-empty remoteUrl gives a URL entry. An item with neither
                    // is skipped.
                    val entry: FileEntry?
                    if (localPath.length > 0) {
                        val sources = UploadViewModel.resolveSources(viewModel, item, config)
                        val preview = sources.first as FileSource
                        val source = sources.second as FileSource
                        entry = FileEntry(source, name)
                        entry.preview = preview
                    } else if (item.remoteUrl.length > 0) {
                        entry = FileEntry(name, item.remoteUrl)
                    } else {
                        entry = null
                    }
                    if (entry != null) {
                        // The alternate label and value are copied only when the label is
                        // non-empty, so a value without a label is dropped.
                        if (item.altLabel.length > 0) {
                            entry.altLabel = item.altLabel
                            entry.altValue = item.altValue
                        }
                        entries.add(entry)
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is printed and rethrown, so the coroutine still ends as cancelled.
                e.printStackTrace()
                throw e
            } catch (e: Exception) {
                throw e
            }
        } else {
            DispatchUtils.runOn(IoDispatcher.DEFAULT, IoBlock(items, entries, null, 26))
        }
        return Unit
    }

    /**
     * Pops the top entry of a back stack held in a state value. With fewer than two entries it
     * only sends the default sheet event. Otherwise it zeroes progress, tracks the top entry and
     * the one under it, sends a reset block and completes the top entry. The finally block clears
     * the dismissing flag even if sending or completing fails.
     */
    private suspend fun popEntries(scope: Any?): Any? {
        val progress = fourthCapture as FloatState
        val dismissing = fifthCapture as MutableValueState
        val tracker = secondCapture as EntryTracker
        val stack = thirdCapture as MutableValueState
        val sink = scope as EventSink
        // A stack of zero or one entries has nothing under the top to return to.
        if ((stack.value as List<*>).size < 2) {
            sink.send(SheetEvent.DEFAULT)
            return Unit
        }
        progress.setFloatValue(0.0f)
        val last = ListUtils.last(stack.value as List<*>) as TrackedEntry
        tracker.track(last)
        // size - 2 is the entry just under the top; for a stack of three entries it is index 1.
        tracker.track((stack.value as List<*>)[(stack.value as List<*>).size - 2] as TrackedEntry)
        try {
            sink.send(ResetBlock(9, dismissing, progress))
            tracker.complete(last, false)
        } finally {
            dismissing.value = false
        }
        return Unit
    }

    /**
     * Uploads stored notification stats while holding the manager's sync lock. If the lock is
     * already held, it traces and returns without waiting. Under the lock it purges old rows,
     * reads the rest and groups them by group id and flag. It then sends one JSON payload per
     * group until the batch limit is reached.
     */
    private suspend fun syncNotificationStats(): Any? {
        val manager = fifthCapture as NotificationStatsManager
        if (manager.syncLock.isLocked()) {
            DebugLog.trace()
            return Unit
        }
        val mutex = manager.syncLock
        mutex.lock()
        try {
            val calendar = Calendar.getInstance()
            // Calendar field 5 is Calendar.DATE, so the purge cutoff is seven days before now.
            calendar.add(5, -7)
            DatabaseCalls.execute(manager.database, StatsPurgeBlock(calendar, manager, null, 23))
            val stats = DatabaseCalls.execute(manager.database, StatsQueryBlock(2, null, 19)) as List<NotificationStat>?
            if (!stats.isNullOrEmpty()) {
                // LinkedHashMap keeps groups in the order their first stat appears. That order
                // decides which groups fall inside the batch limit.
                val groups = LinkedHashMap<ValuePair, MutableList<NotificationStat>>()
                for (stat in stats) {
                    val key = ValuePair(stat.groupId, stat.groupFlag)
                    groups.getOrPut(key) { ArrayList() }.add(stat)
                }
                var batches = 0
                for ((key, recentStats) in groups) {
                    val groupId = (key.first as Number).toInt()
                    val groupFlag = key.second as Boolean
                    // The counter is incremented before the comparison. With maxBatches 2, the
                    // first two groups are sent and reaching the third returns; with 0, nothing is
                    // sent. The finally block still unlocks on this early return.
                    if (++batches > manager.maxBatches) {
                        return Unit
                    }
                    val payload = JSONArray()
                    val ids = ArrayList<Int>()
                    for (stat in recentStats) {
                        val item = JSONObject()
                        item.put("notificationid", stat.notificationId)
                        item.put("timestamp", stat.timestamp)
                        item.put("status", stat.status)
                        payload.put(item)
                        // Row ids are collected in the same order as the payload items and passed
                        // to sendStats together with the payload.
                        ids.add(stat.rowId)
                    }
                    // Every group was created by adding a stat, so each group reached here has a
                    // non-empty payload.
                    if (payload.length() > 0) {
                        val body = JSONObject()
                        body.put("pnstats", payload)
                        NotificationStatsManager.sendStats(manager, ids, groupId, groupFlag, body)
                    }
                }
            }
        } finally {
            // Runs on every exit path, including the batch-limit return and exceptions from the
            // database calls or sendStats.
            mutex.unlock(null)
        }
        return Unit
    }

    /**
     * Runs the load actions of the layout's first section, waits one frame, then dispatches the
     * action list from fifthCapture with the same context, host and listener. A layout with no
     * sections, a missing section or no load actions goes straight to the frame wait.
     */
    private suspend fun runPageActions(): Any? {
        val layout = firstCapture as PageLayout
        val context = secondCapture as ActionContext
        val host = thirdCapture as ActionHost
        val listener = fourthCapture as ActionListener
        val sectionId = ListUtils.firstOrNull(layout.sectionIds) as String?
        if (sectionId != null) {
            val section = layout.sectionsById.get(sectionId) as PageSection?
            if (section != null) {
                val actions = section.definition.loadActions?.actions ?: emptyList()
                if (!actions.isEmpty()) {
                    ActionRunner.run(actions, context, host, listener, null, null)
                }
            }
        }
        // Waiting one frame here means the dispatched actions begin on a later frame than the
        // section's load actions.
        FrameClocks.of(coroutineContext).withFrame(FrameBlock(6))
        ActionDispatcher.dispatch(fifthCapture as List<*>, context, host, listener)
        return Unit
    }

    /**
     * Submits the three strings in the third to fifth slots through the repository API and returns
     * true. A failure in submit propagates rather than returning false.
     */
    private suspend fun submitFeedback(): Any? {
        AppServices.instance.repository().api.submit(
            thirdCapture as String,
            fourthCapture as String,
            fifthCapture as String
        )
        return true
    }

    /**
     * Posts the outcome of a sync as a ResultEvent on the view model. A missing connection posts
     * an UNKNOWN failure. Otherwise it prepares the session if needed, syncs with the options in
     * fifthCapture and posts success. Only SyncException is caught; any other exception propagates
     * with nothing posted.
     */
    private suspend fun runSync(): Any? {
        val target = fourthCapture as TrackerPair
        val source = thirdCapture as SyncSource
        val viewModel = secondCapture as SyncViewModel
        try {
            val connection = SyncSessions.current().connection
            if (connection == null) {
                viewModel.syncResult.post(ResultEvent(Failure(SyncException(SyncError.UNKNOWN))))
                return Unit
            }
            // Preparation runs only for an unprepared session. The flag is set on the session read
            // again after prepare, and only if that session is active, so an inactive one is
            // prepared again on the next run.
            if (!SyncSessions.current().isPrepared) {
                SyncEngine.prepare(connection, source, target)
                val session = SyncSessions.current()
                if (session.isActive) {
                    session.isPrepared = true
                }
            }
            SyncEngine.sync(connection, fifthCapture as SyncOptions, source, target)
            viewModel.syncResult.post(ResultEvent(Success(true)))
        } catch (e: SyncException) {
            e.printStackTrace()
            viewModel.syncResult.post(ResultEvent(Failure(e)))
        }
        return Unit
    }

    /**
     * Starts an image load for the owner from the icon model's source and returns what execute
     * returns. The last argument only records whether an ImageTransform is present in
     * fifthCapture; the transform itself is not passed.
     */
    private suspend fun loadImage(): Any? {
        val owner = firstCapture as ImageOwner
        return ImageLoadTask(
            owner,
            (secondCapture as IconModel).image.source,
            0,
            owner,
            thirdCapture as ImageOptions,
            fourthCapture as ImageCallback,
            fifthCapture as ImageTransform? != null
        ).execute()
    }

    /**
     * Works like loadImage, but for a bitmap model and through executeWith on the owner. The flag
     * is true only when fifthCapture holds a Bitmap.
     */
    private suspend fun loadAppIcon(): Any? {
        val content = firstCapture as BitmapOwner
        val icon = (secondCapture as BitmapModel).source
        return ImageLoadTask(content, icon, 0, content, thirdCapture as BitmapOptions, fourthCapture as BitmapCallback, fifthCapture as Bitmap? != null).executeWith(content)
    }

    /**
     * Registers the calling job as the composition's runner and runs the frame loop. It refuses to
     * start after a close cause, when the state is ShuttingDown or earlier, or when another job is
     * already running. Otherwise it registers a snapshot observer, adds its info to the global
     * running set and invalidates current scopes. It then runs the loop, and finally undoes each
     * registration.
     */
    private suspend fun runRecomposer(scope: Any?): Any? {
        val job = JobLookup.jobOf((scope as TaskScope).scopeContext())
        val composition = thirdCapture as RecomposeRunner
        synchronized(composition.stateLock) {
            val error = composition.closeCause
            error?.let { throw it }
            // compareTo <= 0 covers ShuttingDown and every state ordered before it.
            if ((composition.runnerState.value as RunnerState).compareTo(RunnerState.ShuttingDown) <= 0) {
                throw IllegalStateException("Recomposer shut down")
            } else if (composition.runnerJob != null) {
                throw IllegalStateException("Recomposer already running")
            } else {
                composition.runnerJob = job
                if (composition.pendingWork() != null) {
                    ComposeChecks.fail("called outside of runRecomposeAndApplyChanges")
                }
            }
        }
        // The observer list is replaced by a new list built with plus. The assignment is made
        // under the global lock so that concurrent registrations do not overwrite each other.
        val delegateScope = SnapshotObserverBlock(composition, 3)
        SnapshotGlobals.prepare(SnapshotGlobals.state)
        synchronized(SnapshotGlobals.lock) {
            SnapshotGlobals.observers = ListUtils.plus(SnapshotGlobals.observers, delegateScope)
        }
        val snapshot = ObserverHandle(delegateScope)
        val recomposerInfo = composition.runnerInfo
        // Retries until the set holds this info. If add returns the same instance, the info is
        // already present and nothing is written. A failed compareAndSet means another thread
        // changed the set first, so the loop reads it again.
        while (true) {
            val currentState = RecomposeRunner.runningRunners.value as RunnerSet
            val nextState = currentState.add(recomposerInfo)
            if (currentState === nextState || RecomposeRunner.runningRunners.compareAndSet(currentState, nextState)) {
                break
            }
        }
        try {
            // The composition list is read under stateLock but iterated after the lock is
            // released, so the invalidate calls run without holding it.
            synchronized(composition.stateLock) {
                composition.currentCompositions()
            }.forEach { unit ->
                (unit as CompositionUnit).slots.entries.forEach { token ->
                    (token as? ScopeEntry)?.let {
                        // Each scope entry with an owner is invalidated, marking it for
                        // recomposition when the run loop starts.
                        it.owner?.invalidate(it, null)
                    }
                }
            }
            ScopeUtils.scoped(RunLoopBlock(fourthCapture as RunLoopBody, fifthCapture as FrameSource, null, 5))
        } finally {
            snapshot.dispose()
            synchronized(composition.stateLock) {
                // The runner job is cleared only if it is still this call's job, which leaves a
                // job set by another start untouched.
                if (composition.runnerJob === job) {
                    composition.runnerJob = null
                }
                if (composition.pendingWork() != null) {
                    ComposeChecks.fail("called outside of runRecomposeAndApplyChanges")
                }
            }
            // Mirrors the add loop above. A remove that returns the same set means the info was
            // already absent.
            while (true) {
                val currentState = RecomposeRunner.runningRunners.value as RunnerSet
                val nextState = currentState.remove(recomposerInfo)
                if (currentState === nextState || RecomposeRunner.runningRunners.compareAndSet(currentState, nextState)) {
                    break
                }
            }
        }
        return Unit
    }

    /**
     * Refreshes the SDK config under the manager's lock. Without a latest version it returns and
     * changes nothing. On success it parses the response, stores it in prefs with its next-check
     * time, sets it as current and applies it. It then removes the modules flagged TRUE from the
     * manager's module ids. On failure it schedules a retry.
     */
    private suspend fun updateSdkConfig(): Any? {
        val manager = fifthCapture as SdkConfigManager
        val mutex = manager.syncLock
        mutex.lock()
        try {
            // Returning through the elvis still passes through finally, so the lock is released.
            val latest = ConfigLoader.latest(manager.configSource) as ConfigVersion? ?: return Unit
            val cached = manager.cachedStore.loadCached() as CachedConfig?
            var response = SdkConfigManager.fetchConfig(manager, latest.version, cached) as ConfigResponse
            // A failed request with cached data is retried once without it.
            if (!response.success && cached != null) {
                // The retry passes null instead of the cached data, and its result replaces the
                // first whatever it is.
                response = SdkConfigManager.fetchConfig(manager, latest.version, null) as ConfigResponse
            }
            if (response.success) {
                // The parse time comes from manager.clock, the same clock used to schedule the
                // retry below.
                val update = SdkConfigParser.parse(response.payload, (manager.clock.invoke() as Number).toLong())
                val configText = update.toJson().toString()
                val editor = manager.prefs.edit()
                editor.putString("sdkConfigJson", configText)
                editor.putLong("sdkConfigNextCheckAfter", update.nextCheckAfter)
                editor.commit()
                // The stored sdkConfigJson string and the in-memory current pair hold the same
                // configText.
                manager.current = ValuePair(configText, update)
                SdkConfigManager.applyConfig(manager, update)
                val enabledModules = ArrayList<Int>()
                for (module in manager.moduleIds() as Iterable<Int>) {
                    // Only an exact Boolean.TRUE counts, so a missing or false flag keeps the
                    // module. For ids [1, 2, 3] with flags {1: true, 3: false}, only 1 is removed
                    // and [2, 3] remain.
                    if (update.moduleFlags.get(module) == java.lang.Boolean.TRUE) {
                        enabledModules.add(module)
                    }
                }
                val removedModules = ListUtils.toSet(enabledModules)
                if (!removedModules.isEmpty()) {
                    manager.setModuleIds(SetUtils.minus(manager.moduleIds(), removedModules as Iterable<Int>))
                }
                DebugLog.trace()
            } else {
                val interval = 300_000L
                // The retry time is the current clock value plus 300000; a reading of 1000 gives
                // 301000.
                manager.nextRetryAt = (manager.clock.invoke() as Number).toLong() + interval
                DebugLog.trace()
            }
        } finally {
            mutex.unlock(null)
        }
        return Unit
    }

    /**
     * Moves a seekable transition to the target in fourthCapture. If the target differs from the
     * current target state, it resets the controller and transition and records the new target. It
     * waits for frames and settling when the target differs from the pending one, and returns
     * early if the current state already equals the target. Otherwise, with progress below 1, it
     * prepares an interruption state before animating to the end.
     */
    private suspend fun animateValueChange(): Any? {
        val scope = fifthCapture as TransitionState
        // !! throws NullPointerException if no target was captured.
        val target = fourthCapture!!
        val animatable = thirdCapture as SeekController
        val current = animatable.targetState.value
        if (target != current) {
            SeekController.reset(animatable)
            animatable.setFraction(0.0f)
            scope.setTarget(target)
            scope.setPlayTime(0L)
            animatable.updateCurrent(current)
            animatable.targetState.value = target
        }
        val lock = animatable.lock
        lock.lock()
        // Only the read of pendingTarget takes the lock, and the lock is released before any frame
        // waiting starts.
        val pending = try {
            animatable.pendingTarget
        } finally {
            lock.unlock(null)
        }
        if (target != pending) {
            // A lastFrameTime of Long.MIN_VALUE sends this path through the context's frame clock
            // with frameCallback; any other value waits with awaitFrames.
            if (animatable.lastFrameTime == Long.MIN_VALUE) {
                FrameClocks.of(coroutineContext).withFrame(animatable.frameCallback)
            } else {
                animatable.awaitFrames()
            }
            SeekController.awaitSettle(animatable)
        }
        val lastValue = animatable.currentState
        val velocityVector = animatable.progress
        if (lastValue.value == target) {
            return Unit
        }
        if (velocityVector.floatValue() < 1.0f) {
            var interruptionSpec = animatable.interruption
            // A new interruption setup is built when no state exists or the existing state still
            // has a spec. An existing state whose spec is null is left as it is.
            if (interruptionSpec == null || interruptionSpec.spec != null) {
                val spec = interruptionSpec?.spec
                var velocity = SeekController.DEFAULT_VELOCITY
                if (spec != null) {
                    val state = interruptionSpec!!
                    velocity = spec.velocityAt(
                        state.startTime,
                        state.startVelocity,
                        SeekController.ZERO_VELOCITY,
                        state.velocity ?: velocity
                    ) as FloatVector
                } else if (interruptionSpec != null && interruptionSpec.startTime != 0L) {
                    val duration = interruptionSpec.duration
                    // Dividing by 1e9 gives the seconds value. A duration of 500000000 gives 0.5,
                    // and a velocity of 1 / 0.5 = 2. A duration of Long.MIN_VALUE falls back to
                    // totalDuration.
                    val seconds = (if (duration == Long.MIN_VALUE) animatable.totalDuration else duration) / 1.0E9f
                    // A zero or negative seconds value keeps the default velocity rather than
                    // dividing by it.
                    if (!(seconds <= 0.0f)) {
                        velocity = FloatVector(1.0f / seconds)
                    }
                }
                if (interruptionSpec == null) {
                    interruptionSpec = InterruptionState()
                }
                val startVelocity = interruptionSpec.startVelocity
                interruptionSpec.spec = null
                interruptionSpec.isFinished = false
                interruptionSpec.fraction = velocityVector.floatValue()
                startVelocity.set(0, velocityVector.floatValue())
                val totalDuration = animatable.totalDuration
                interruptionSpec.duration = totalDuration
                interruptionSpec.startTime = 0L
                interruptionSpec.velocity = velocity
                // Remaining time scales with unfinished progress. Progress 0.25 with totalDuration
                // 400 gives round(0.75 * 400) = 300.
                val durationFactor = 1.0 - velocityVector.floatValue()
                interruptionSpec.remaining = MathUtils.roundToLong(durationFactor * totalDuration)
                animatable.interruption = interruptionSpec
            }
        }
        SeekController.animateToEnd(animatable)
        animatable.updateCurrent(target)
        animatable.setFraction(0.0f)
        scope.complete()
        SeekController.finish(animatable)
        return Unit
    }

    /**
     * Emits the value read from state, then on each channel signal reads it again and emits only
     * if it changed. For reads A, A, B, only A and B are emitted. The loop ends only by an
     * exception, including cancellation. The catch then unregisters the channel, disposes the
     * delegate, clears it and rethrows.
     */
    private suspend fun collectFlowState(scope: Any?): Any? {
        val state = fifthCapture as StateSource
        val sink = scope as ValueCollector
        val collector = ObserverManager(14)
        collector.delegate = DefaultDelegate()
        val channel = SignalChannels.create(1, null, null, 6)
        try {
            var currentSubscription = collector.readValue(channel, state)
            sink.emit(currentSubscription)
            channel.awaitSignal()
            while (true) {
                val nextSubscription = collector.readValue(channel, state)
                if (nextSubscription != currentSubscription) {
                    sink.emit(nextSubscription)
                    currentSubscription = nextSubscription
                }
                channel.awaitSignal()
            }
        } catch (e: Throwable) {
            (collector.delegate as ManagerDelegate?)?.unregister(channel)
            val currentScope = collector.delegate as ManagerDelegate?
            if (currentScope == null) {
                // A delegate that is already null at this point is reported through
                // Failures.illegalState.
                Failures.illegalState("Called dispose on a manager that has been disposed of")
            }
            currentScope!!.dispose()
            collector.delegate = null
            throw e
        }
    }

    /**
     * Loads a record through RecordLoader using the report context's store and report, the entry
     * in fourthCapture and the layout held by the fifthCapture ref. The result is written into the
     * ref in secondCapture, because the method itself returns Unit.
     */
    private suspend fun fetchReportElement(): Any? {
        val resultRef = secondCapture as ValueRef
        val reportController = thirdCapture as ListReportContext
        val store = reportController.context
        val reportLink = reportController.report
        val callback = (fifthCapture as ValueRef).value as RecordLayout
        resultRef.value = RecordLoader.Companion.load(store, reportLink, null, fourthCapture as RecordEntry, callback, false, 64)
        return Unit
    }

    /**
     * Collects input from the state in secondCapture and hands each event to a GestureBlock built
     * from the scope and the other three slots. It returns only when collectInput returns.
     */
    private suspend fun runPageLoad(scope: Any?): Any? {
        val controller = scope as TaskScope
        ChannelUtils.collectInput(
            secondCapture as InputState,
            GestureBlock(controller, thirdCapture as GestureConfig, fourthCapture as GestureHandler, fifthCapture as InputStateAdapter, null)
        )
        return Unit
    }

    /**
     * Works like runPageLoad, but wraps the same input state in a new InputStateAdapter and passes
     * three callbacks to the gesture block.
     */
    private suspend fun collectLatestFlow(scope: Any?): Any? {
        val state = secondCapture as InputState
        val adapter = InputStateAdapter(state)
        ChannelUtils.collectInput(
            state,
            GestureBlock(scope as TaskScope, adapter, thirdCapture as Callback, fourthCapture as TriCallback, fifthCapture as Callback, null, 2)
        )
        return Unit
    }

    /**
     * Drives a drag from pointer samples held in sampleRef. The first sample's position is
     * converted and dispatched before the loop. Each pass reads the next sample, feeds x and y to
     * the axis trackers, merges in one extra polled sample if there is one and dispatches the
     * merged position. The loop ends when the current sample is marked finished.
     */
    private suspend fun runAnimationLoop(scope: Any?): Any? {
        val converter = fourthCapture as AxisMapper
        val sampleRef = fifthCapture as ValueRef
        val gesture = thirdCapture as DragState
        val dragScope = scope as DragScope
        var delta = converter.adjust(converter.axisValue((sampleRef.value as PointerSample).position))
        var axis = gesture.axis
        // The delta becomes an axis offset and is adjusted and passed to dragBy; the value dragBy
        // returns is dispatched back on the axis.
        axis.dispatch(axis.axisValue(dragScope.dragBy(1, axis.adjustOffset(axis.toOffset(delta)))))
        while (!(sampleRef.value as PointerSample).finished) {
            // The ref is overwritten before finished is checked again, so the final sample is
            // still tracked and dispatched.
            sampleRef.value = ScopeUtils.scoped(BackgroundBlock(gesture.input, null, 11))
            val sample = sampleRef.value as PointerSample
            val trackers = gesture.trackers
            val time = sample.time
            val position = sample.position
            // A packed position holds x in the high 32 bits and y in the low 32 bits.
            (trackers.xTracker as AxisTracker).addSample(time, Float.fromBits((position shr 32).toInt()))
            (trackers.yTracker as AxisTracker).addSample(time, Float.fromBits((position and 0xffffffffL).toInt()))
            // At most one extra sample is taken per pass. It is tracked on its own, then merged so
            // the dispatched position covers both samples.
            val extra = DragState.pollSample(gesture.input)
            if (extra != null) {
                val extraTrackers = gesture.trackers
                val extraTime = extra.time
                val extraPosition = extra.position
                (extraTrackers.xTracker as AxisTracker).addSample(extraTime, Float.fromBits((extraPosition shr 32).toInt()))
                (extraTrackers.yTracker as AxisTracker).addSample(extraTime, Float.fromBits((extraPosition and 0xffffffffL).toInt()))
                sampleRef.value = (sampleRef.value as PointerSample).merge(extra)
            }
            delta = converter.adjust(converter.axisValue((sampleRef.value as PointerSample).position))
            axis = gesture.axis
            axis.dispatch(axis.axisValue(dragScope.dragBy(1, axis.adjustOffset(axis.toOffset(delta)))))
        }
        return Unit
    }

    /**
     * Uses the cached token for the account if it has not expired and passes it to the callback on
     * the main dispatcher. Otherwise it requests a new token with the flag true and delivers that
     * result the same way.
     */
    private suspend fun handleTokenCacheAndRequest(): Any? {
        val request = thirdCapture as JSONObject
        val httpClient = firstCapture as OAuthHandler
        val tokenProvider = secondCapture as com.zoho.accounts.zohoaccounts.p
        val accountId = tokenProvider.h
        val cacheEntry = TokenCache.lookup(accountId, "TT")
        // An expiresAt equal to the current time counts as expired, so a new token is requested.
        if (cacheEntry.expiresAt > System.currentTimeMillis()) {
            DispatchUtils.runOn(UiDispatchers.main, MainBlock(httpClient, fourthCapture as Context, cacheEntry, fifthCapture as TokenCallback, null, 19))
            return Unit
        }
        val serviceConfig = OAuthHandler.scopeOf(request)
        val freshToken = OAuthHandler.requestToken(
            httpClient,
            fourthCapture as Context,
            secondCapture as com.zoho.accounts.zohoaccounts.p,
            request,
            true,
            serviceConfig
        )
        DispatchUtils.runOn(UiDispatchers.main, MainBlock(httpClient, fourthCapture as Context, freshToken, fifthCapture as TokenCallback, null, 18))
        return Unit
    }

    /**
     * Requests a token with the flag false without checking the cache, then passes the result to
     * the listener on the main dispatcher.
     */
    private suspend fun fetchTokenAndRequest(): Any? {
        val context = secondCapture as Context
        val httpClient = firstCapture as OAuthHandler
        val tokenProvider = thirdCapture as com.zoho.accounts.zohoaccounts.p
        val request = fourthCapture as JSONObject
        val serviceConfig = OAuthHandler.scopeOf(request)
        val freshToken = OAuthHandler.requestToken(
            httpClient,
            context,
            tokenProvider,
            request,
            false,
            serviceConfig
        )
        DispatchUtils.runOn(UiDispatchers.main, MainBlock(firstCapture as OAuthHandler, context, freshToken, fifthCapture as TokenListener, null, 20))
        return Unit
    }

    /**
     * Runs a design-page block for the pending requests with the given async properties. A
     * non-null result removes each request's key from pendingKeys and is posted as an
     * action-result event. A null result leaves the keys in place and posts nothing.
     */
    private suspend fun removeAndPostResult(): Any? {
        val viewModel = firstCapture as PageViewModel
        val exceptions = thirdCapture as ArrayList<PendingRequest>
        val result = runWithProperties(
            viewModel.application,
            secondCapture as AsyncProperties,
            null,
            DesignStudioBlock(exceptions, viewModel, fourthCapture as DesignPage, fifthCapture as PageConfig, null, 6)
        )
        result?.let {
            // Keys are removed before the post, so an observer of the event finds them already
            // gone.
            exceptions.forEach { exception -> viewModel.pendingKeys.remove(exception.key) }
            viewModel.actionResultEvents.post(ViewModelEvent(it))
        }
        return Unit
    }

    /**
     * Follows the same flow as removeAndPostResult for a ZML page, but posts to batchResultEvents.
     */
    private suspend fun removeItemsAndPost(): Any? {
        val viewModel = firstCapture as PageViewModel
        val items = thirdCapture as List<PendingRequest>
        val result = runWithProperties(
            viewModel.application,
            secondCapture as AsyncProperties,
            null,
            DesignStudioBlock(items, viewModel, fourthCapture as ZmlPage, fifthCapture as PageConfig, null, 7)
        )
        result?.let {
            items.forEach { item -> viewModel.pendingKeys.remove(item.key) }
            viewModel.batchResultEvents.post(ViewModelEvent(it))
        }
        return Unit
    }

    /**
     * Fetches the page and parses it either as design-studio JSON or as ZML. The JSON path builds
     * a DesignPage or throws an AppException using the response's text. The ZML path parses the
     * body, attaches any pending scripts, stores the parsed openUrl actions on the view model and
     * returns the page.
     */
    private suspend fun loadPage(): Any? {
        val viewModel = fourthCapture as PageViewModel
        val page = PageFetcher.fetch(viewModel.pageRequest())
        val body = page.body
        val config = fifthCapture as PageConfig
        if (page.isDesignStudio) {
            var pageMeta: Map<*, *> = emptyMap<Any?, Any?>()
            try {
                val root = JsonElements.asObject(DesignStudioParser.json.parseToElement(body))
                val layoutNode = root.get("layout") as JsonNode?
                if (layoutNode != null) {
                    val layoutObject = JsonElements.asObject(layoutNode)
                    // A layout with a page_content key is parsed as a content page; any other
                    // layout is parsed as a regular page.
                    val layout = if (layoutObject.containsKey("page_content")) {
                        DesignStudioParser.parseContentPage(layoutObject)
                    } else {
                        DesignStudioParser.parsePage(layoutObject)
                    }
                    // A missing or non-list onLoadActions reaches parseActions as null, and a
                    // missing elementActions node gives ElementActions.EMPTY.
                    val onLoadActions = DesignStudioParser.parseActions(root.get("onLoadActions") as? JsonList)
                    val elementActionsNode = root.get("elementActions") as JsonNode?
                    val elementActions = elementActionsNode?.let {
                        DesignStudioParser.parseElementActions(JsonElements.asObject(it))
                    } ?: ElementActions.EMPTY
                    val elemsNode = root.get("elems") as JsonNode?
                    val elems = if (elemsNode != null) JsonElements.asObject(elemsNode) else null
                    if (elems != null) {
                        val metaNode = elems.get("pageMeta") as JsonNode?
                        val meta = if (metaNode != null) JsonElements.asObject(metaNode) else null
                        if (meta != null) {
                            // pageMeta stays the empty map unless both elems and its pageMeta
                            // object are present.
                            pageMeta = PageMetaParser.parse(layout, meta, config)
                        }
                    }
                    val formElements = PageViewModel.parseFormElements(root.get("formRelatedElements") as? JsonList)
                    val scriptElements = PageViewModel.parseScriptElements(root.get("scriptRelatedElements") as? JsonList)
                    return DesignPage(layout, pageMeta, formElements, scriptElements, elementActions, onLoadActions)
                }
                // Without a layout, a non-blank description or message from the response becomes the error text.
                var message: String? = null
                val descriptionNode = root.get("description") as JsonNode?
                if (descriptionNode != null) {
                    val primitive = JsonElements.asPrimitive(descriptionNode)
                    // A JSON null primitive counts as no text, and so does blank text.
                    val text = if (primitive is JsonNullValue) null else primitive.contentOrNull()
                    if (text != null && !StringChecks.isBlank(text)) {
                        message = text
                    }
                }
                // message is read only when description gave no usable text, so description wins
                // when both are set.
                if (message == null) {
                    val messageNode = root.get("message") as JsonNode?
                    if (messageNode != null) {
                        val primitive = JsonElements.asPrimitive(messageNode)
                        val text = if (primitive is JsonNullValue) null else primitive.contentOrNull()
                        if (text != null && !StringChecks.isBlank(text)) {
                            message = text
                        }
                    }
                }
                if (message != null) {
                    throw AppException(message, "Unable to parse page response", 5, 8)
                }
                throw AppException(
                    Objects.requireNonNull(AppServices.resources().getString("an_error_has_occured")),
                    "Missing 'layout' in design-studio response",
                    5,
                    8
                )
            } catch (e: AppException) {
                // AppExceptions thrown above pass through unchanged. Only an
                // IllegalArgumentException from parsing is wrapped with the generic error text.
                throw e
            } catch (e: IllegalArgumentException) {
                throw AppException(
                    StringResources.get("an_error_has_occured"),
                    StringResources.join("\nUnable to parse design-studio response\n", e.message),
                    5,
                    8
                )
            }
        }
        val zmlPage = try {
            ZmlParser.parse(body, config)
        } catch (e: ZmlParseException) {
            // When the ZML parse fails on a JSON-looking body, its description or message is shown
            // as the error. That AppException escapes because the inner catch handles only
            // JSONException; JSON errors are printed and fall through to the generic ZML error.
            if (StringMatch.startsWith(body, "{", false)) {
                try {
                    val json = JSONObject(body)
                    if (json.has("message") || json.has("description")) {
                        // When both keys are present, description is used even if it is blank. The
                        // blank text skips the throw, so the generic error is raised instead of
                        // the message.
                        val text = if (json.has("description")) {
                            json.optString("description", "")
                        } else {
                            json.optString("message", "")
                        }
                        if (text != null && !StringChecks.isBlank(text)) {
                            throw AppException(text, "Unable to parse page response", 5, 8)
                        }
                    }
                } catch (jsonError: JSONException) {
                    jsonError.printStackTrace()
                }
            }
            throw AppException(
                StringResources.get("an_error_has_occured"),
                StringResources.join("\nUnable to parse ZML response\n", e.detail),
                2,
                8
            )
        }
        val pendingScripts = zmlPage.pendingScripts()
        // Scripts are fetched only when the page lists some, using a fresh call to pageRequest().
        if (!pendingScripts.isEmpty()) {
            val targets = zmlPage.scriptTargets
            val scripts = PageFetcher.fetchScripts(viewModel.pageRequest(), pendingScripts)
            ZmlParser.attachScripts(scripts, targets)
        }
        var urlActions: UrlActionSet? = null
        val actionsJson = zmlPage.actionsJson
        // An absent or empty actions string leaves urlActions null. That null is still assigned to
        // the view model below, replacing any earlier set.
        if (actionsJson != null && actionsJson.length != 0) {
            val actions = ArrayList<OpenUrlAction>()
            try {
                val array = JSONArray(actionsJson)
                val length = array.length()
                for (index in 0 until length) {
                    val item = array.get(index) as JSONObject
                    val functionName = if (item.has("FUNCTION_NAME")) item.getString("FUNCTION_NAME") else null
                    // Only entries whose FUNCTION_NAME equals openUrl, ignoring case, are kept. A
                    // missing urlString or windowSpecificArgument becomes an empty string, and a
                    // missing windowType keeps NEW_WINDOW.
                    if (functionName != null && functionName.equals("openUrl", ignoreCase = true)) {
                        var windowType = WindowType.NEW_WINDOW
                        val url = if (item.has("urlString")) item.getString("urlString") else ""
                        if (item.has("windowType")) {
                            windowType = ZmlParser.parseWindowType(item.getString("windowType"))
                        }
                        val argument = if (item.has("windowSpecificArgument")) item.getString("windowSpecificArgument") else ""
                        actions.add(OpenUrlAction(url, windowType, argument))
                    }
                }
            } catch (e: JSONException) {
                // A JSON error stops the loop but keeps the actions parsed so far. It is logged
                // only when the logger's minimum level is Error or lower.
                val message = e.message ?: ""
                val logger = AppLogger.shared
                val level = LogLevel.Error
                if (logger.config.minLevel.compareTo(level) <= 0) {
                    logger.log(level, "JSONParser", message, null)
                }
            }
            // The set is created even when no openUrl action was found, so the view model gets an
            // empty list rather than null.
            urlActions = UrlActionSet(2)
            urlActions.actions = actions
        }
        viewModel.urlActions = urlActions
        return zmlPage
    }

    // caseIndex selects the block to run; scope is the value the block is invoked with.
    private suspend fun invokeCase(scope: Any?): Any? {
        // Indices 0 to 21 run the cases above. Any other value, including the 22 set by the
        // view-model constructor, runs loadPage.
        return when (caseIndex) {
            0 -> logRequestBody()
            1 -> sendAuthorizedRequest()
            2 -> collectAttachments(scope)
            3 -> popEntries(scope)
            4 -> syncNotificationStats()
            5 -> runPageActions()
            6 -> submitFeedback()
            7 -> runSync()
            8 -> loadImage()
            9 -> loadAppIcon()
            10 -> runRecomposer(scope)
            11 -> updateSdkConfig()
            12 -> animateValueChange()
            13 -> collectFlowState(scope)
            14 -> fetchReportElement()
            15 -> runPageLoad(scope)
            16 -> collectLatestFlow(scope)
            17 -> runAnimationLoop(scope)
            18 -> handleTokenCacheAndRequest()
            19 -> fetchTokenAndRequest()
            20 -> removeAndPostResult()
            21 -> removeItemsAndPost()
            else -> loadPage()
        }
    }

    /**
     * Hands the argument straight to invokeCase, so only the cases that take a scope ever use the
     * value the caller passes.
     */
    override suspend fun invoke(scope: Any?): Any? {
        return invokeCase(scope)
    }
}
