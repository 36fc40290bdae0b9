/*
 * Implements many unrelated suspend blocks as one continuation class. The constructor fixes kind,
 * and invokeSuspend switches on it to run the matching body, which is itself a small state machine
 * driven by label. A caller starts a block through invoke, which casts the receiver and calls
 * create to build a fresh instance with the same four captured slots plus that receiver; invoke
 * then runs invokeSuspend with Unit. A body suspends by setting label before a suspending call and
 * returning COROUTINE_SUSPENDED, and on resumption the same method re-enters and the label branch
 * picks up from there. Some blocks start others: kind 28 runs a kind 27 task, and kind 6 can
 * schedule a kind 5 task.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.zoho.apptics.core.AppticsDB
import com.zoho.creator.app.AddAndEditUsersActivity
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.form.FormUtil
import com.zoho.creator.ui.report.calendarreport.CalendarReportScreen

import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.function.Consumer

import org.json.JSONObject

/**
 * Message for the else branch of every label switch. That branch is reached when invokeSuspend
 * runs with a label value the selected body never sets; StateErrors.illegalState receives the
 * message and the body then returns null.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/**
 * Coroutine body shared by several suspend blocks; [kind] selects the block and
 * [label] holds the resume point of its state machine.
 */
class SuspendTask : CoroutineLambda, BinaryFunction {
    /**
     * Resume point of the running body. It is 0 on first entry, and each body writes the next
     * number just before a suspending call. When invokeSuspend is called again with that call's
     * result, the matching branch continues from there. Values a body never assigns fall to the
     * else branch.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chosen once by the constructor and never changed; both create and invokeSuspend switch on
     * it. Kinds 0 to 28 have their own branches, and create rebuilds any other value as kind 29,
     * which invokeSuspend handles in its else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The four value slots carry what a body captured at construction, in a per-kind layout that
     * create copies back slot by slot. Several bodies also write to them while running. Some keep
     * a local across a suspension (kind 12 keeps the lock and manager here), and kind 5 replaces
     * an input by swapping the database for its DAO. create copies whatever the slots hold when it
     * is called.
     */
    @JvmField
    var firstValue: Any? = null

    @JvmField
    var secondValue: Any? = null

    @JvmField
    var thirdValue: Any? = null

    @JvmField
    var fourthValue: Any? = null

    /**
     * Builds a kind 9 block, and the slots do not follow parameter order. target goes to
     * thirdValue, animatable to fourthValue, specState to firstValue and callbackState to
     * secondValue; create's kind 9 branch reads them back with the same mapping.
     */
    constructor(
        target: Any?,
        animatable: AnimatedValue?,
        specState: MutableValue?,
        callbackState: MutableValue?,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        kind = 9
        thirdValue = target
        fourthValue = animatable
        firstValue = specState
        secondValue = callbackState
    }

    /**
     * Kind 21 body. It acquires a session through the controller's lock provider, submits the
     * requests on it and closes it. When the requests call for a reset, it first stops the
     * repeating request, then waits for every pending request and finally runs the graph
     * processor. A CancellationException at any of these stages instead fails each pending request
     * with a CaptureException. Labels: 1 after the lock, 2 after joining the pending requests, 3
     * after processing.
     */
    private fun submitCaptureRequests(result: Any?): Any? {
        val pendingRequests = secondValue as ArrayList<*>
        val controller = firstValue as CameraController
        val requests = thirdValue as ArrayList<*>
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        var current = result
        // The two labelled do-while(false) blocks serve only as jump targets. break@cancelled
        // leads to the cancellation handling below the inner block, and break@finish skips that
        // handling and goes to the graph processor step.
        finish@ do {
            cancelled@ do {
                val stopped: BooleanHolder
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(current)
                        RuntimeChecks.isLoggable("CXCP")
                        // Records whether stopRepeating was called. It is spilled into fourthValue
                        // before suspending so the label 1 branch can read the same holder back.
                        stopped = BooleanHolder(0)
                        try {
                            val lock = controller.lockProvider.provide()
                            fourthValue = stopped
                            label = 1
                            // acquire either returns the session at once or suspends. In both
                            // cases the session reaches the block after the when, either directly
                            // through current or as result in the label 1 branch.
                            current = lock.acquire(this)
                            if (current === suspended) {
                                return suspended
                            }
                        } catch (e: CancellationException) {
                            break@cancelled
                        }
                    }
                    1 -> {
                        // Resumed after acquire. current now holds the session, and a failed
                        // result surfaces through throwOnFailure, where a cancellation is routed
                        // to the cancelled path.
                        stopped = fourthValue as BooleanHolder
                        try {
                            ResultChecks.throwOnFailure(current)
                        } catch (e: CancellationException) {
                            break@cancelled
                        }
                    }
                    // Resumed after joinAll of the pending requests; control continues with the
                    // graph processor step.
                    2 -> {
                        ResultChecks.throwOnFailure(current)
                        break@finish
                    }
                    // Resumed after process, so the block is complete and only the result is
                    // checked.
                    3 -> {
                        ResultChecks.throwOnFailure(current)
                        return unit
                    }
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // The session is closed exactly once on either path. If stopRepeating or submit
                // throws, closeFinally gets the thrown error, which is then rethrown; after a
                // successful submit it gets null.
                try {
                    val closeable = current as AutoCloseable
                    try {
                        val session = closeable as CameraSession
                        // requiresReset decides from the request list whether the current
                        // repeating request must be stopped before the new requests go in. The
                        // same outcome decides below whether to wait for pending requests.
                        stopped.element = RequestChecks.requiresReset(requests)
                        if (stopped.element) {
                            session.stopRepeating()
                        }
                        if (RuntimeChecks.isLoggable("CXCP")) {
                            Objects.toString(requests)
                        }
                        session.submit(requests)
                    } catch (e: Throwable) {
                        CloseableHelpers.closeFinally(closeable, e)
                        throw e
                    }
                    CloseableHelpers.closeFinally(closeable, null)
                } catch (e: CancellationException) {
                    break@cancelled
                }
                // Only after a reset does the body wait for the pending requests and then process;
                // without a reset it ends here with Unit. fourthValue is cleared first because the
                // holder isn't read after this point.
                if (stopped.element) {
                    fourthValue = null
                    label = 2
                    // joinAll waits for all entries of pendingRequests; if it completes without
                    // suspending, control goes straight to the graph processor.
                    if (Awaits.joinAll(pendingRequests, this) === suspended) {
                        return suspended
                    }
                    break@finish
                }
                return unit
            } while (false)
            // Cancellation path, reached from acquire, from the submit block or from a failed
            // resume at label 1. The body ends normally after failing the requests, so the
            // CancellationException itself is not rethrown to the caller.
            RuntimeChecks.logCancellation()
            // Every entry of pendingRequests is completed exceptionally with a new
            // CaptureException carrying the camera-closed message; an empty list just skips the
            // loop.
            for (request in pendingRequests) {
                (request as PendingRequest).completeExceptionally(
                    CaptureException("Capture request is cancelled because camera is closed", 3, null)
                )
            }
            return unit
        } while (false)
        // Reached after the pending requests completed. label 3 marks the final suspension, so the
        // resume only checks the result and returns Unit.
        val processor = controller.graphProcessor.getValue() as GraphProcessor
        label = 3
        val processed = processor.process(this)
        return if (processed === suspended) suspended else unit
    }

    /**
     * Kind 25 body. It converts the Android Rect into IntBounds and asks the handler to capture an
     * image for the session within those bounds. The resulting bounds, converted back to an
     * Android Rect, go to the Consumer in fourthValue. The captured bounds may be null and are
     * passed to toAndroidRect that way.
     */
    private fun captureScrollImage(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var current = result
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(current)
                val handler = firstValue as ScrollCaptureHandler
                val session = secondValue as ScrollCaptureSession
                val rect = thirdValue as Rect
                // IntBounds takes the edges in left, top, right, bottom order, so Rect(0, 0, 1080,
                // 600) becomes IntBounds(0, 0, 1080, 600).
                val bounds = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                label = 1
                current = ScrollCaptureHandler.captureImage(handler, session, bounds, this)
                if (current === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(current)
            else -> {
                StateErrors.illegalState(RESUME_ERROR)
                return null
            }
        }
        // current is the captureImage result, either returned directly or delivered through the
        // label 1 branch.
        val captured = current as IntBounds?
        @Suppress("UNCHECKED_CAST")
        (fourthValue as Consumer<Any?>).accept(SharedHelpers.toAndroidRect(captured))
        return UnitValue.INSTANCE
    }

    /**
     * Kind 26 body. It returns null without any call when the view model has no current setting.
     * Otherwise it submits the setting from fourthValue under the key in thirdValue. The service's
     * Boolean answer becomes the block's value instead of Unit.
     */
    private fun saveSetting(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var current = result
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(current)
                // Only the presence of a current setting is checked here; the setting actually
                // submitted is the one captured in fourthValue.
                if ((firstValue as SettingsViewModel).currentSetting.current() as AppSetting? == null) {
                    return null
                }
                val application = secondValue as CreatorApplication
                val key = thirdValue as String
                val setting = fourthValue as AppSetting
                val service = CreatorService.INSTANCE
                label = 1
                current = service.submitSetting(application, key, setting, this)
                if (current === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(current)
            else -> {
                StateErrors.illegalState(RESUME_ERROR)
                return null
            }
        }
        return current as Boolean
    }

    /**
     * Kind 28 body. It runs a nested kind 27 block through executeAsync and, when that finishes,
     * posts to the view model's saveEvent whatever the nested block left in the shared holder. The
     * holder is created here and shared by reference: kind 27 writes holder.element, and this body
     * reads it after resumption.
     */
    private fun loadSettingAsync(result: Any?): Any? {
        val viewModel = secondValue as SettingsViewModel
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val holder: ObjectHolder
        when (label) {
            0 -> {
                // The holder starts out empty, so if the inner block never assigns it, null is
                // what gets posted.
                holder = Refs.newObjectRef(null)
                val application: Application = viewModel.application
                val properties = thirdValue as AsyncProperties?
                val task = SuspendTask(viewModel, holder, fourthValue as CreatorApplication?, null, 27)
                // The holder is spilled to firstValue so the label 1 branch can read the same
                // object the nested task writes into.
                firstValue = holder
                label = 1
                // The nested kind 27 task is built with a null completion and handed to
                // executeAsync as the block to run, together with the application and the async
                // properties from thirdValue.
                if (executeAsync(application, properties, null, task, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                holder = firstValue as ObjectHolder
                // Resumed after executeAsync. The nested block's return value is ignored because
                // its outcome travels through the holder.
                ResultChecks.throwOnFailure(result)
            }
            else -> {
                StateErrors.illegalState(RESUME_ERROR)
                return null
            }
        }
        viewModel.saveEvent.post(holder.element)
        return UnitValue.INSTANCE
    }

    /**
     * Kind 27 body, started by kind 28. With no current setting it returns null and leaves the
     * holder untouched. Otherwise it formats the setting, loads through CreatorService and stores
     * the result in the holder from thirdValue.
     */
    private fun loadSetting(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var current = result
        val holder: ObjectHolder
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(current)
                val setting = (secondValue as SettingsViewModel).currentSetting.current() as AppSetting?
                if (setting == null) {
                    return null
                }
                holder = thirdValue as ObjectHolder
                val application = fourthValue as CreatorApplication
                val service = CreatorService.INSTANCE
                val formatted = AppSetting.format(setting, 1)
                // The holder is kept in firstValue across the suspension, and the label 1 branch
                // takes it from there.
                firstValue = holder
                label = 1
                current = service.loadSetting(application, formatted, this)
                if (current === suspended) {
                    return suspended
                }
            }
            1 -> {
                holder = firstValue as ObjectHolder
                ResultChecks.throwOnFailure(current)
            }
            else -> {
                StateErrors.illegalState(RESUME_ERROR)
                return null
            }
        }
        // Whatever loadSetting produced, including null, replaces the holder's element and is what
        // kind 28 later posts.
        holder.element = current
        return UnitValue.INSTANCE
    }

    /**
     * Builds the instance that actually runs: a new SuspendTask of the same kind, with the same
     * captured slots and the given completion. For kinds 4, 6, 8 and 13, value goes into
     * firstValue; for kind 5 it goes into secondValue. Kinds 4, 5, 6 and 8 read it there as their
     * receiver, and the other kinds ignore value. Each slot is passed to the constructor that kind
     * was built with, so the argument positions here must mirror those constructors.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (kind) {
            // Kind 0 passes thirdValue in second position because its constructor stores its
            // second parameter, the view model, in thirdValue and its third, the query state, in
            // secondValue.
            0 -> return SuspendTask(
                firstValue as MutableValue?,
                thirdValue as ListingViewModel?,
                secondValue as MutableValue?,
                fourthValue as ContentConfig?,
                completion
            )
            1 -> return SuspendTask(
                firstValue as SheetState?,
                secondValue as DismissHandler?,
                thirdValue as OnDismissAction?,
                fourthValue as ScopeHandle?,
                completion,
                1
            )
            // Kind 2, like kind 24 below, uses the constructor that stores its first argument in
            // thirdValue, so thirdValue is passed first to land back in thirdValue.
            2 -> return SuspendTask(
                thirdValue as ValueBox?,
                firstValue as MutableValue?,
                secondValue as MutableValue?,
                fourthValue as MutableValue?,
                completion,
                2
            )
            3 -> return SuspendTask(
                firstValue as BaseDetailViewModel?,
                secondValue as DetailResult?,
                thirdValue as String?,
                fourthValue as String?,
                completion,
                3
            )
            // The three-value constructor fills only secondValue to fourthValue, so firstValue is
            // set afterwards to the receiver.
            4 -> {
                val task = SuspendTask(
                    secondValue as List<*>?,
                    thirdValue as BaseDetailViewModel?,
                    fourthValue as String?,
                    completion,
                    4
                )
                task.firstValue = value
                return task
            }
            // Kind 5 has its own constructor that fills thirdValue and fourthValue. The database
            // receiver goes into secondValue, where the kind 5 body reads it.
            5 -> {
                val task = SuspendTask(thirdValue as ArrayList<*>?, fourthValue as EventSyncManager?, completion)
                task.secondValue = value
                return task
            }
            6 -> {
                val task = SuspendTask(
                    secondValue as ApiResponse?,
                    thirdValue as ArrayList<*>?,
                    fourthValue as EventSyncManager?,
                    completion,
                    6
                )
                task.firstValue = value
                return task
            }
            7 -> return SuspendTask(
                firstValue as AddAndEditUsersActivity?,
                secondValue as AsyncProperties?,
                thirdValue as UsersViewModel?,
                fourthValue as CreatorApplication?,
                completion,
                7
            )
            8 -> {
                val task = SuspendTask(
                    secondValue as UnaryFunction?,
                    thirdValue as ScopeState?,
                    fourthValue as ScopeConfig?,
                    completion,
                    8
                )
                task.firstValue = value
                return task
            }
            // Uses the same slot mapping as the kind 9 constructor: thirdValue back to target,
            // fourthValue to animatable, and firstValue and secondValue to the two states.
            9 -> return SuspendTask(
                thirdValue,
                fourthValue as AnimatedValue?,
                firstValue as MutableValue?,
                secondValue as MutableValue?,
                completion
            )
            10 -> return SuspendTask(
                secondValue as ObjectHolder?,
                thirdValue as AppViewModel?,
                fourthValue as AppItem?,
                completion,
                10
            )
            11 -> return SuspendTask(
                secondValue as RecordViewModel?,
                thirdValue as String?,
                fourthValue as String?,
                completion,
                11
            )
            // Kind 12 keeps only the manager, in fourthValue. Its body uses the other slots as
            // scratch space for the lock, the manager and the user.
            12 -> return SuspendTask(fourthValue as UserManager?, completion)
            13 -> {
                val task = SuspendTask(
                    secondValue as UserManager?,
                    thirdValue as AppticsUser?,
                    fourthValue as String?,
                    completion,
                    13
                )
                task.firstValue = value
                return task
            }
            14 -> return SuspendTask(
                firstValue as FeedbackRepository?,
                secondValue as String?,
                thirdValue as String?,
                fourthValue as String?,
                completion,
                14
            )
            15 -> return SuspendTask(
                firstValue as UploadTask?,
                secondValue as ProgressBar?,
                thirdValue as ZCCustomTextView?,
                fourthValue as FileFieldItem?,
                completion,
                15
            )
            16 -> return SuspendTask(
                firstValue as CreatorApplication?,
                secondValue as BooleanHolder?,
                thirdValue as DialogHost?,
                fourthValue as Activity?,
                completion,
                16
            )
            17 -> return SuspendTask(
                firstValue as CalendarPagerState?,
                secondValue as ValueHolder?,
                thirdValue as SelectionState?,
                fourthValue as Calendar?,
                completion,
                17
            )
            18 -> return SuspendTask(
                firstValue as CalendarPagerState?,
                secondValue as ValueHolder?,
                thirdValue as UnaryFunction?,
                fourthValue as Calendar?,
                completion,
                18
            )
            19 -> return SuspendTask(
                firstValue as CalendarPagerState?,
                secondValue as ValueHolder?,
                thirdValue as Calendar?,
                fourthValue as SelectionListener?,
                completion,
                19
            )
            20 -> return SuspendTask(
                firstValue as CalendarReportScreen?,
                secondValue as ReportEntry?,
                thirdValue as String?,
                fourthValue as String?,
                completion,
                20
            )
            // The kind 21 constructor takes completion first and sets no fourthValue; the body
            // later uses fourthValue to spill its BooleanHolder.
            21 -> return SuspendTask(
                completion,
                firstValue as CameraController?,
                secondValue as ArrayList<*>?,
                thirdValue as ArrayList<*>?
            )
            22 -> return SuspendTask(
                firstValue as DetailViewModel?,
                secondValue as String?,
                thirdValue as String?,
                fourthValue as RecordQuery?,
                completion,
                22
            )
            23 -> return SuspendTask(
                firstValue as LoadResult?,
                secondValue as DetailUiState?,
                thirdValue as ArrayList<*>?,
                fourthValue as DetailViewModel?,
                completion,
                23
            )
            // Same layout as kind 2: thirdValue first, so the list state returns to thirdValue.
            24 -> return SuspendTask(
                thirdValue as ListStateHolder?,
                firstValue as MutableValue?,
                secondValue as MutableValue?,
                fourthValue as MutableValue?,
                completion,
                24
            )
            25 -> return SuspendTask(
                firstValue as ScrollCaptureHandler?,
                secondValue as ScrollCaptureSession?,
                thirdValue as Rect?,
                fourthValue as Consumer<*>?,
                completion,
                25
            )
            26 -> return SuspendTask(
                firstValue as SettingsViewModel?,
                secondValue as CreatorApplication?,
                thirdValue as String?,
                fourthValue as AppSetting?,
                completion,
                26
            )
            // Kinds 27 and 28 use the three-value constructor. Their firstValue starts empty and
            // later holds the spilled holder.
            27 -> return SuspendTask(
                secondValue as SettingsViewModel?,
                thirdValue as ObjectHolder?,
                fourthValue as CreatorApplication?,
                completion,
                27
            )
            // Any kind beyond 28 falls to the following else branch and is rebuilt as kind 29.
            28 -> return SuspendTask(
                secondValue as SettingsViewModel?,
                thirdValue as AsyncProperties?,
                fourthValue as CreatorApplication?,
                completion,
                28
            )
            else -> return SuspendTask(
                firstValue as SettingsViewModel?,
                secondValue as AsyncProperties?,
                thirdValue as CreatorApplication?,
                fourthValue as SettingRequest?,
                completion,
                29
            )
        }
    }

    /**
     * Entry point taking a receiver and a completion. It casts value to the receiver type the kind
     * expects: AppticsDB for 5 and 6, ReceiverScope for 8, ScopeHandle otherwise. create then
     * builds a fresh instance, which starts with Unit as its result so the label 0 throwOnFailure
     * passes. The return is either the body's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        when (kind) {
            5, 6 -> return (create(value as AppticsDB?, completion as CoroutineContinuation) as SuspendTask).invokeSuspend(unit)
            8 -> return (create(value as ReceiverScope?, completion as CoroutineContinuation) as SuspendTask).invokeSuspend(unit)
            else -> return (create(value as ScopeHandle?, completion as CoroutineContinuation) as SuspendTask).invokeSuspend(unit)
        }
    }

    /**
     * Runs one step of the body selected by kind, and every branch follows the same protocol. At
     * label 0 it checks result with throwOnFailure, does its work, sets label and calls a
     * suspending function. If that returns COROUTINE_SUSPENDED, the marker is returned, and
     * invokeSuspend is later called again with the call's result, which the matching label branch
     * checks before continuing.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val executor: RoomExecutor = RoomExecutors.executor
        val unit = UnitValue.INSTANCE
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (kind) {
            // Kind 0: when the listing has items, waits 2000 ms, clears the view model's
            // pendingJob and rebuilds the content from the current query, using an empty string
            // when the query is null. An empty or null item list ends the block at once with no
            // delay.
            0 -> {
                val state = firstValue as MutableValue
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val items = (state.getValue() as ListingState).content.items
                        // A null item list is replaced by EmptyCollection so it counts as empty.
                        if ((items ?: EmptyCollection.INSTANCE).isEmpty()) {
                            return unit
                        }
                        label = 1
                        if (Delays.delay(2000L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                (thirdValue as ListingViewModel).pendingJob = null
                // The state is read again after the delay, so the copy is based on what it holds
                // now rather than on the value seen before suspending.
                val value = state.getValue() as ListingState
                val query = (secondValue as MutableValue).getValue() as String?
                state.setValue(
                    ListingState.copy(
                        value,
                        ContentBuilder.build(
                            query ?: "",
                            null,
                            (state.getValue() as ListingState).content,
                            fourthValue as ContentConfig?
                        ),
                        0L,
                        6
                    )
                )
                return unit
            }
            // Kind 1: if the sheet's anchors include Expanded, waits 200 ms and then chooses how
            // to dismiss. A visible sheet is dismissed right away. Otherwise a SheetTask is
            // launched in the scope from fourthValue, and the dismissal happens when that job
            // completes. Without an Expanded anchor nothing happens.
            1 -> {
                val onDismiss = thirdValue as OnDismissAction?
                val dismissHandler = secondValue as DismissHandler?
                val sheetState = firstValue as SheetState
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        if (!sheetState.anchoredState.anchors().hasAnchorFor(SheetValue.Expanded)) {
                            return unit
                        }
                        label = 1
                        if (Delays.delay(200L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // Visibility is checked after the delay, not before it.
                if (sheetState.isVisible()) {
                    DismissHandler.dismiss(dismissHandler)
                    // onDismiss is optional; when present it runs after the handler's dismiss.
                    if (onDismiss != null) {
                        (onDismiss as DismissActionImpl).run()
                    }
                } else {
                    // invokeOnCompletion fires once the launched job finishes, normally or not,
                    // and CompletionCallback gets the sheet state, handler and action.
                    CoroutineBuilders.launch(fourthValue as ScopeHandle?, null, null, SheetTask(sheetState, null, 2), 3)
                        .invokeOnCompletion(CompletionCallback(sheetState, dismissHandler, onDismiss, 1))
                }
                return unit
            }
            // Kind 2: collects the ScreenViewModel's event flow with a StateCollector over the
            // three states. outcome stays Unit unless collect suspends, so the block ends only
            // when collect returns.
            2 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // The view model is taken from the ValueBox at the moment collection
                        // starts.
                        val events = ((thirdValue as ValueBox).value as ScreenViewModel).events
                        val firstState = firstValue as MutableValue?
                        val secondState = secondValue as MutableValue?
                        val thirdState = fourthValue as MutableValue?
                        val collector = StateCollector(firstState, secondState, thirdState, 0)
                        label = 1
                        if (SharedEventFlow.collect(events, collector, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Kind 3: marks the view model as loading and not in error, fetches through a
            // FetchTask on DefaultScheduler.instance, and copies the result into the DetailResult
            // from secondValue. hasData is set from whether the copied payload is non-null. An
            // Exception during the fetch or the copy sets isError instead. isLoading is set back
            // to false on every exit: after success, after an Exception, and before rethrowing any
            // other Throwable.
            3 -> {
                val detail = secondValue as DetailResult
                val viewModel = firstValue as BaseDetailViewModel
                val isError = viewModel.isError
                val isLoading = viewModel.isLoading
                // Jump targets: break@failed leads to the isError step, and break@done leads to
                // the final isLoading reset.
                done@ do {
                    failed@ do {
                        var fetched: Any? = null
                        when (label) {
                            0 -> {
                                ResultChecks.throwOnFailure(result)
                                // FALSE.not() is true, so the view model is in the loading state
                                // before the fetch begins.
                                isLoading.setValue(java.lang.Boolean.FALSE.not())
                                isError.setValue(false)
                                try {
                                    val io = DispatcherHolder.io
                                    val ownerKey = thirdValue as String?
                                    val linkKey = fourthValue as String?
                                    val task = FetchTask(viewModel, ownerKey, linkKey, null, 0)
                                    label = 1
                                    // The FetchTask receives the owner and link keys from
                                    // thirdValue and fourthValue, and its result is the
                                    // DetailResult copied below.
                                    fetched = CoroutineBuilders.withContext(DefaultScheduler.instance, task, this)
                                    if (fetched === suspended) {
                                        return suspended
                                    }
                                } catch (e: Exception) {
                                    break@failed
                                } catch (e: Throwable) {
                                    isLoading.setValue(false)
                                    throw e
                                }
                            }
                            // Resumed with the fetch result. A failure that is an Exception goes
                            // to the error state, the same as one thrown before suspending.
                            1 -> {
                                try {
                                    ResultChecks.throwOnFailure(result)
                                    fetched = result
                                } catch (e: Exception) {
                                    break@failed
                                } catch (e: Throwable) {
                                    isLoading.setValue(false)
                                    throw e
                                }
                            }
                            else -> {
                                StateErrors.illegalState(RESUME_ERROR)
                                return null
                            }
                        }
                        // An Exception from updateFrom lands in the empty catch, which falls out
                        // of the failed block to the isError step, so it is handled like a fetch
                        // failure.
                        try {
                            detail.updateFrom(fetched as DetailResult?)
                            val hasData = detail.payload != null
                            viewModel.hasData.setValue(hasData)
                            break@done
                        } catch (e: Exception) {
                        } catch (e: Throwable) {
                            isLoading.setValue(false)
                            throw e
                        }
                    } while (false)
                    // Error step: isError becomes true, and control still passes to the isLoading
                    // reset below.
                    try {
                        isError.setValue(true)
                        break@done
                    } catch (e: Throwable) {
                        isLoading.setValue(false)
                        throw e
                    }
                } while (false)
                isLoading.setValue(false)
                return unit
            }
            // Kind 4: starts one async FetchTask per id in the scope from firstValue, all sharing
            // the same view model and link key, and awaits them together. The block's value is
            // whatever awaitAll produces. An empty id list gives an empty job list.
            4 -> {
                val scope = firstValue as ScopeHandle?
                var outcome: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val ids = secondValue as List<*>
                        val viewModel = thirdValue as BaseDetailViewModel?
                        val linkKey = fourthValue as String?
                        val capacity = CollectionHelpers.collectionSizeOrDefault(ids, 10)
                        val jobs = ArrayList<Any?>(capacity)
                        for (id in ids) {
                            jobs.add(CoroutineBuilders.async(scope, null, null, FetchTask(viewModel, id as String?, linkKey, null, 1), 3))
                        }
                        // The scope is cleared before suspending because the label 1 branch only
                        // needs the awaited result.
                        firstValue = null
                        label = 1
                        outcome = Awaits.awaitAll(jobs, this)
                        if (outcome === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Kind 5: runs a DatabaseTask for the events through the executor on the DAO's
            // database, logs, and returns the DAO as the block's value. On entry secondValue holds
            // the AppticsDB put there by create. The body overwrites it with the DAO and keeps the
            // events in firstValue so the label 1 branch can recover both.
            5 -> {
                val events: ArrayList<*>
                val dao: EventDao
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        dao = (secondValue as AppticsDB).b()
                        events = thirdValue as ArrayList<*>
                        // The last sync time is read once, before suspending, so the task gets the
                        // value current at the start.
                        val syncTime = (fourthValue as EventSyncManager).lastSyncTime.get()
                        secondValue = dao
                        firstValue = events
                        label = 1
                        if (executor.execute(dao.database, true, DatabaseTask(dao, events, syncTime, 0), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        events = firstValue as ArrayList<*>
                        dao = secondValue as EventDao
                        ResultChecks.throwOnFailure(result)
                    }
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                Objects.toString(events)
                val loggers: LinkedHashSet<*> = AppticsLog.listeners
                LogCalls.log()
                return dao
            }
            // Kind 6 handles an ApiResponse for a batch of events, with the AppticsDB in
            // firstValue. On success it runs a DatabaseUpdateTask with 1 as the last argument and
            // ends (label 1). If the network is paused it ends with no database update. For any
            // other status it runs a DatabaseUpdateTask with 0 (label 2). If the status is
            // UNKNOWN_HOST, it then also runs a new kind 5 task for the same events (label 3).
            6 -> {
                val response = secondValue as ApiResponse
                val events = thirdValue as ArrayList<*>?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val database = firstValue as AppticsDB
                        if (response.isSuccess) {
                            val dao = database.b()
                            label = 1
                            if (executor.execute(dao.database, true, DatabaseUpdateTask(dao, events, 1), this) === suspended) {
                                return suspended
                            }
                            // Reached when the success update finished without suspending; the
                            // same logging happens here as in the label 1 branch after a resume.
                            val loggers: LinkedHashSet<*> = AppticsLog.listeners
                            LogCalls.log()
                            return unit
                        }
                        if (response.status == ResponseStatus.NETWORK_PAUSED) {
                            return unit
                        }
                        val dao = database.b()
                        label = 2
                        if (executor.execute(dao.database, true, DatabaseUpdateTask(dao, events, 0), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        val loggers: LinkedHashSet<*> = AppticsLog.listeners
                        LogCalls.log()
                        return unit
                    }
                    2 -> ResultChecks.throwOnFailure(result)
                    3 -> {
                        ResultChecks.throwOnFailure(result)
                        Objects.toString(events)
                        val loggers: LinkedHashSet<*> = AppticsLog.listeners
                        LogCalls.log()
                        return unit
                    }
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // Reached after the label 2 update, either directly or through the resume. events
                // must be non-null on this path because of the !! used to build the kind 5 task.
                if (response.status == ResponseStatus.UNKNOWN_HOST) {
                    val syncManager = fourthValue as EventSyncManager
                    label = 3
                    // The nested kind 5 task gets no completion; AppticsHelpers.runOn receives it,
                    // together with the sync manager's dispatcher, as the block to run.
                    val retried = AppticsHelpers.runOn(syncManager.dispatcher, SuspendTask(events!!, syncManager, null), this)
                    if (retried === suspended) {
                        return suspended
                    }
                }
                Objects.toString(events)
                val loggers: LinkedHashSet<*> = AppticsLog.listeners
                LogCalls.log()
                return unit
            }
            // Kind 7: runs a LoadTask for the users view model through executeAsync with the
            // activity, the async properties and the view model's progressState. The block only
            // waits for it and returns Unit.
            7 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val activity = firstValue as AddAndEditUsersActivity?
                        val properties = secondValue as AsyncProperties?
                        val viewModel = thirdValue as UsersViewModel
                        val progressState = viewModel.progressState
                        val application = fourthValue as CreatorApplication?
                        val task = LoadTask(viewModel, application, null, 8)
                        label = 1
                        if (executeAsync(activity, properties, progressState, task, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Kind 8: runs a CollectTask built from the receiver scope in firstValue and the three
            // captured values through ScopeBuilders.runScoped.
            8 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val scope = firstValue as ReceiverScope?
                        val callback = secondValue as UnaryFunction?
                        val scopeState = thirdValue as ScopeState?
                        val config = fourthValue as ScopeConfig?
                        val task = CollectTask(scope, callback, scopeState, config, null, 3)
                        label = 1
                        if (ScopeBuilders.runScoped(task, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // The body has no normal result: if runScoped returns, control passes to
                // NothingErrors.throwNothing instead of producing a value.
                NothingErrors.throwNothing()
                return null
            }
            // Kind 9: animates toward the target in thirdValue using the settings read from
            // specState, then passes the animatable's current value to the callback in
            // callbackState, if there is one. If the target already equals the animatable's target
            // value, it returns without animating and without calling the callback. Example: a
            // target of 1f with targetValueState at 1f ends at once; with 0f it animates, then
            // hands currentValue() to the callback.
            9 -> {
                val animatable = fourthValue as AnimatedValue
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        if (RuntimeChecks.areEqual(thirdValue, animatable.targetValueState.getValue())) {
                            return unit
                        }
                        val target = thirdValue
                        val specState: ReadableValue = firstValue as MutableValue
                        val transitionSpec: TransitionSpec = TransitionDefaults.spec
                        val settings = specState.getValue() as AnimationSettings?
                        label = 1
                        if (AnimatedValue.animateTo(animatable, target, settings, null, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // The callback is read from its state after the animation ends, so whichever
                // callback the state holds at that moment is the one invoked.
                val callbackState: ReadableValue = secondValue as MutableValue
                val transitionSpec: TransitionSpec = TransitionDefaults.spec
                val callback = callbackState.getValue() as UnaryFunction?
                if (callback != null) {
                    callback.invoke(animatable.currentValue())
                }
                return unit
            }
            // Kind 10: loads the details of the named app item, stores the result in the holder
            // from secondValue, and returns ViewModelEvent(true) as the block's value. The holder
            // is spilled into firstValue across the load.
            10 -> {
                val viewModel = thirdValue as AppViewModel
                val holder: ObjectHolder
                var loaded: Any? = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        holder = secondValue as ObjectHolder
                        val api = CreatorApi.INSTANCE
                        val application = viewModel.application
                        val name = (fourthValue as AppItem).name
                        // Network availability is checked once, before the load, and passed to the
                        // API as a flag.
                        val networkAvailable = ZCBaseUtil.isNetworkAvailable(viewModel.getApplication())
                        firstValue = holder
                        label = 1
                        loaded = api.loadDetails(application, name, networkAvailable, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        holder = firstValue as ObjectHolder
                        ResultChecks.throwOnFailure(result)
                    }
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                holder.element = loaded
                return ViewModelEvent(true)
            }
            // Kind 11 requires the view model's zcApplication; if it is null, throwUninitialized
            // is called and a NullPointerException is thrown. Otherwise it loads the record for
            // the owner, the link name and the two strings from thirdValue and fourthValue. The
            // ApiResult is stored on the view model, which is kept in firstValue across the
            // suspension.
            11 -> {
                var viewModel = secondValue as RecordViewModel
                var loaded: Any? = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val application = viewModel.zcApplication
                        if (application == null) {
                            RuntimeChecks.throwUninitialized("zcApplication")
                            throw NullPointerException()
                        }
                        val ownerName = viewModel.ownerName
                        val appLinkName = viewModel.appLinkName
                        val first = thirdValue as String?
                        val second = fourthValue as String?
                        firstValue = viewModel
                        label = 1
                        loaded = CreatorService.loadRecord(application, ownerName, appLinkName, first, second, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        viewModel = firstValue as RecordViewModel
                        ResultChecks.throwOnFailure(result)
                    }
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                viewModel.result = loaded as ApiResult?
                return unit
            }
            // Kind 12 runs under the manager's mutex. It loads the store on its dispatcher, then
            // migrates once unless isMigratedFromOldSDK is already set. It builds the user for the
            // current context and looks up the stored one, then either adopts the stored rowId or
            // saves the new user and adopts the returned id. Labels 2 to 5 each resume one of
            // these steps, and lock and manager are spilled into firstValue and secondValue before
            // every suspension.
            12 -> {
                lateinit var lock: SyncLock
                lateinit var manager: UserManager
                var error: Throwable? = null
                // Nested labelled do-while(false) blocks act as jump targets: breaking out of one
                // continues at the step after it, so each resume label enters the sequence at its
                // own point. Any Throwable caught after the lock is held is kept in error and
                // leads to the failed exit.
                done@ do {
                    failed@ do {
                        var saved: Any? = null
                        afterSave@ do {
                            lateinit var user: AppticsUser
                            var stored: Any? = null
                            afterQuery@ do {
                                migrationChecked@ do {
                                    afterMigration@ do {
                                        afterStoreLoad@ do {
                                            when (label) {
                                                0 -> {
                                                    ResultChecks.throwOnFailure(result)
                                                    manager = fourthValue as UserManager
                                                    val mutex = manager.mutex
                                                    lock = mutex
                                                    firstValue = lock
                                                    secondValue = manager
                                                    label = 1
                                                    if (mutex.lock(this) === suspended) {
                                                        return suspended
                                                    }
                                                }
                                                1 -> {
                                                    manager = secondValue as UserManager
                                                    lock = firstValue as SyncLock
                                                    ResultChecks.throwOnFailure(result)
                                                }
                                                2 -> {
                                                    manager = secondValue as UserManager
                                                    lock = firstValue as SyncLock
                                                    try {
                                                        ResultChecks.throwOnFailure(result)
                                                        break@afterStoreLoad
                                                    } catch (e: Throwable) {
                                                        error = e
                                                        break@failed
                                                    }
                                                }
                                                3 -> {
                                                    manager = secondValue as UserManager
                                                    lock = firstValue as SyncLock
                                                    try {
                                                        ResultChecks.throwOnFailure(result)
                                                        break@afterMigration
                                                    } catch (e: Throwable) {
                                                        error = e
                                                        break@failed
                                                    }
                                                }
                                                4 -> {
                                                    user = thirdValue as AppticsUser
                                                    manager = secondValue as UserManager
                                                    lock = firstValue as SyncLock
                                                    try {
                                                        ResultChecks.throwOnFailure(result)
                                                        stored = result
                                                        break@afterQuery
                                                    } catch (e: Throwable) {
                                                        error = e
                                                        break@failed
                                                    }
                                                }
                                                5 -> {
                                                    manager = secondValue as UserManager
                                                    lock = firstValue as SyncLock
                                                    try {
                                                        ResultChecks.throwOnFailure(result)
                                                        saved = result
                                                        break@afterSave
                                                    } catch (e: Throwable) {
                                                        error = e
                                                        break@failed
                                                    }
                                                }
                                                else -> {
                                                    StateErrors.illegalState(RESUME_ERROR)
                                                    return null
                                                }
                                            }
                                            // Step 1 loads the store on the store's own
                                            // dispatcher, and label 2 resumes after it.
                                            try {
                                                val store = manager.store
                                                firstValue = lock
                                                secondValue = manager
                                                label = 2
                                                val loaded = CoroutineBuilders.withContext(store.dispatcher, PreferenceTask(store, null, 15), this)
                                                if (loaded === suspended) {
                                                    return suspended
                                                }
                                            } catch (e: Throwable) {
                                                error = e
                                                break@failed
                                            }
                                        } while (false)
                                        // Step 2: when the migration flag is already true,
                                        // break@migrationChecked skips both the migration and the
                                        // flag write.
                                        try {
                                            if (manager.preferences.getBoolean("isMigratedFromOldSDK", false)) {
                                                break@migrationChecked
                                            }
                                            firstValue = lock
                                            secondValue = manager
                                            label = 3
                                            val io = DispatcherHolder.io
                                            val migrated = CoroutineBuilders.withContext(DefaultScheduler.instance, LoadTask(manager, null, 16), this)
                                            if (migrated === suspended) {
                                                return suspended
                                            }
                                        } catch (e: Throwable) {
                                            error = e
                                            break@failed
                                        }
                                    } while (false)
                                    // Step 3 writes the flag with commit after the migration, so
                                    // later runs take the skip in step 2.
                                    try {
                                        manager.preferences.edit().putBoolean("isMigratedFromOldSDK", true).commit()
                                    } catch (e: Throwable) {
                                        error = e
                                        break@failed
                                    }
                                } while (false)
                                // Step 4: a fresh user is built from the context and kept in
                                // thirdValue during the lookup, since the label 4 branch needs it
                                // for the comparison.
                                try {
                                    user = UserManager.createUser(manager, manager.context)
                                    firstValue = lock
                                    secondValue = manager
                                    thirdValue = user
                                    label = 4
                                    // The stored user is queried on the manager's I/O dispatcher
                                    // and returns to the label 4 branch as result.
                                    stored = AppticsHelpers.runOn(manager.ioDispatcher, QueryTask(2, null, 5), this)
                                    if (stored === suspended) {
                                        return suspended
                                    }
                                } catch (e: Throwable) {
                                    error = e
                                    break@failed
                                }
                            } while (false)
                            // Step 5: if the stored user equals the fresh one, only its rowId is
                            // adopted. Otherwise the new user is marked active and in need of
                            // sync. When both users have the same base URL, the new one takes the
                            // stored orgId and appUserId, and a null stored value gives empty
                            // strings.
                            try {
                                val current = stored as AppticsUser?
                                if (RuntimeChecks.areEqual(current, user)) {
                                    manager.userId = current!!.rowId
                                    break@done
                                }
                                user.isActive = true
                                user.needsSync = true
                                if (RuntimeChecks.areEqual(current?.baseUrl, user.baseUrl)) {
                                    user.orgId = current?.orgId ?: ""
                                    user.appUserId = current?.appUserId ?: ""
                                }
                                firstValue = lock
                                secondValue = manager
                                thirdValue = null
                                label = 5
                                // thirdValue was cleared because the user isn't read after this
                                // save. SaveTask runs on the database dispatcher, and its result
                                // is the id adopted in the next step.
                                saved = CoroutineBuilders.withContext(manager.dbDispatcher, SaveTask(manager, user, null, 16), this)
                                if (saved === suspended) {
                                    return suspended
                                }
                            } catch (e: Throwable) {
                                error = e
                                break@failed
                            }
                        } while (false)
                        // The save result is the new row id as a Long, and null leaves userId
                        // unchanged. Example: a save returning 42L sets userId to 42.
                        try {
                            val number = saved as Long?
                            if (number != null) {
                                manager.userId = number.toInt()
                            }
                            break@done
                        } catch (e: Throwable) {
                            error = e
                        }
                    } while (false)
                    // Failure exit: the lock is released first, then the captured error is
                    // rethrown.
                    lock.unlock(null)
                    throw error!!
                } while (false)
                // Normal exit, reached after the rowId match or after a save; the lock is released
                // here.
                lock.unlock(null)
                return unit
            }
            // Kind 13: sends the user to the API as JSON in a payload built for its base URL, with
            // a bearer token and the per-URL keys from settings. Any Throwable while building or
            // executing the request yields the fallback ApiResponse instead of propagating. A null
            // response yields the same fallback: isSuccess false and UNKNOWN_FAILURE status.
            13 -> {
                var outcome: Any? = null
                done@ do {
                    var error: Throwable? = null
                    failed@ do {
                        var response: Any? = null
                        when (label) {
                            0 -> {
                                ResultChecks.throwOnFailure(result)
                                val manager = secondValue as UserManager
                                val user = thirdValue as AppticsUser
                                val token = fourthValue as String?
                                try {
                                    val context: Context = manager.context
                                    val settings = manager.settings
                                    val json: JSONObject = user.toJson()
                                    val baseUrl = user.baseUrl
                                    val body = json.toString()
                                    val payload = AppticsHelpers.buildPayload(context, body, baseUrl)
                                    val client = manager.apiClient
                                    // Example: a token "abc" gives the header value "Bearer abc".
                                    val authorization = "Bearer ".concat(token)
                                    val deviceId = user.deviceId
                                    val appVersionId = user.appVersionId
                                    val appUserId = user.appUserId
                                    val apiKey = settings.apiKeyFor(baseUrl)
                                    val accessToken = settings.tokenFor(baseUrl)
                                    val projectId = settings.projectIdFor(baseUrl)
                                    val platform = settings.platformFor(baseUrl)
                                    // only a base URL other than the configured default is sent along
                                    val customUrl = baseUrl.length > 0 && baseUrl != settings.config().getAppticsBaseUrl()
                                    val request = RequestFactory.buildUserRequest(
                                        authorization,
                                        deviceId,
                                        appVersionId,
                                        appUserId,
                                        payload,
                                        apiKey,
                                        accessToken,
                                        platform,
                                        projectId,
                                        if (customUrl) baseUrl else null
                                    )
                                    label = 1
                                    response = SharedHelpers.execute(client, request, this)
                                    if (response === suspended) {
                                        return suspended
                                    }
                                } catch (e: Throwable) {
                                    error = e
                                    break@failed
                                }
                            }
                            1 -> {
                                try {
                                    ResultChecks.throwOnFailure(result)
                                    response = result
                                } catch (e: Throwable) {
                                    error = e
                                    break@failed
                                }
                            }
                            else -> {
                                StateErrors.illegalState(RESUME_ERROR)
                                return null
                            }
                        }
                        try {
                            outcome = response as ApiResponse?
                            break@done
                        } catch (e: Throwable) {
                            error = e
                        }
                    } while (false)
                    // Reached only through break@failed; the caught error is wrapped so the shared
                    // code below maps it to the fallback response.
                    outcome = FailureResult(error)
                } while (false)
                // A FailureResult and a null response are both turned into the same fallback
                // ApiResponse.
                var response = (if (outcome is FailureResult) null else outcome) as ApiResponse?
                if (response == null) {
                    response = ApiResponse(null)
                    response.isSuccess = false
                    response.setStatus(ResponseStatus.UNKNOWN_FAILURE)
                }
                return response
            }
            // Kind 14: looks up the pending entry for the key in fourthValue, using the
            // repository's context. If the entry exists and isn't synced, the body adds the tag
            // from secondValue and sets the status from thirdValue. It then saves the entry with
            // an UpdateTask (label 2). A missing or already synced entry ends the block without an
            // update.
            14 -> {
                val context = (firstValue as FeedbackRepository).context
                var loaded: Any? = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val key = fourthValue as String?
                        val task = LookupTask(key, null, 5)
                        label = 1
                        loaded = AppticsHelpers.runOn(context, task, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // entry is the lookup result, delivered either directly or through the label 1
                // branch.
                val entry = loaded as PendingEntry?
                if (entry == null || entry.isSynced) {
                    return unit
                }
                entry.tags.add(secondValue as String)
                entry.status = thirdValue as String
                val task = UpdateTask(entry, null, 1)
                label = 2
                if (AppticsHelpers.runOn(context, task, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Kind 15 shows upload progress for a file field. If the newest replayed progress is
            // 100 percent, the progress view is hidden and the text shows the formatted file name.
            // Otherwise the progress flow is collected with a ValueCollector that gets the views
            // and the item. An empty replay cache is checked against a newly built UploadProgress
            // instead.
            15 -> {
                val item = fourthValue as FileFieldItem
                val text: TextView = thirdValue as ZCCustomTextView
                val progress: View = secondValue as ProgressBar
                val flow = (firstValue as UploadTask).progressFlow as SharedEventFlow
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val latest = ListHelpers.lastOrNull(flow.replayCache()) as UploadProgress?
                        if ((latest ?: UploadProgress(0, 0, 12, null, null)).percent == 100) {
                            // 8 is the Android value of View.GONE, so the progress view takes no
                            // space.
                            progress.setVisibility(8)
                            text.setText(FormUtil.formatFileName(item.attachment.fileName()))
                            return unit
                        }
                        val collector = ValueCollector(progress, text, item, 2)
                        label = 1
                        if (SharedEventFlow.collect(flow, collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // Like kind 8, the collecting path has no normal result and ends in
                // NothingErrors.throwNothing if collect returns.
                NothingErrors.throwNothing()
                return null
            }
            // Kind 16: refreshes access for the application's owner and link name, using empty
            // strings when either is null. It then runs a UiTask on the main dispatcher with the
            // holder, the dialog host and the activity. A CreatorException or any other Exception
            // from the refresh sets the holder to false first; success leaves the holder as it
            // was. Label 2 resumes after the UiTask.
            16 -> {
                val host = thirdValue as DialogHost?
                val holder = secondValue as BooleanHolder
                // Jump targets: break@pending returns COROUTINE_SUSPENDED, and break@proceed goes
                // to the UiTask step. break@failed sets the holder to false on the way there.
                pending@ do {
                    proceed@ do {
                        failed@ do {
                            when (label) {
                                0 -> {
                                    ResultChecks.throwOnFailure(result)
                                    try {
                                        val service = CreatorService.INSTANCE
                                        val application = firstValue as CreatorApplication
                                        val appOwner = application.appOwner
                                        val owner = appOwner ?: ""
                                        val linkName = application.appLinkName ?: ""
                                        label = 1
                                        if (service.refreshAccess(owner, linkName, this) === suspended) {
                                            break@pending
                                        }
                                        break@proceed
                                    } catch (e: CreatorException) {
                                        break@failed
                                    } catch (e: Exception) {
                                    }
                                }
                                1 -> {
                                    try {
                                        ResultChecks.throwOnFailure(result)
                                        break@proceed
                                    } catch (e: CreatorException) {
                                        break@failed
                                    } catch (e: Exception) {
                                    }
                                }
                                2 -> {
                                    ResultChecks.throwOnFailure(result)
                                    return unit
                                }
                                else -> {
                                    StateErrors.illegalState(RESUME_ERROR)
                                    return null
                                }
                            }
                            // Reached when the refresh threw an Exception that isn't a
                            // CreatorException, which ends with the same holder value as the
                            // CreatorException path.
                            holder.element = false
                            break@proceed
                        } while (false)
                        holder.element = false
                    } while (false)
                    val io = DispatcherHolder.io
                    val main: MainDispatcher = MainDispatcherHolder.main
                    val activity = fourthValue as Activity?
                    val task = UiTask(holder, host, activity, null, 1)
                    label = 2
                    // A suspended withContext falls through to the shared return of
                    // COROUTINE_SUSPENDED below, the same return used when the refresh suspends.
                    if (CoroutineBuilders.withContext(main, task, this) !== suspended) {
                        return unit
                    }
                } while (false)
                return suspended
            }
            // Kinds 17, 18 and 19 each build a snapshotFlow over the calendar pager state and
            // collect it until collect returns. They differ in the ValueProvider selector and the
            // ValueCollector variant. Kind 17 passes the selection state and the calendar.
            17 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val pagerState = firstValue as CalendarPagerState?
                        val flow = SnapshotFlows.snapshotFlow(ValueProvider(pagerState, 0))
                        val holder = secondValue as ValueHolder?
                        val selection = thirdValue as SelectionState?
                        val calendar = fourthValue as Calendar?
                        val collector = ValueCollector(holder, selection, calendar, 3)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Same pattern as kind 17, with a callback from thirdValue in place of the selection
            // state.
            18 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val pagerState = firstValue as CalendarPagerState?
                        val flow = SnapshotFlows.snapshotFlow(ValueProvider(pagerState, 2))
                        val holder = secondValue as ValueHolder?
                        val callback = thirdValue as UnaryFunction?
                        val calendar = fourthValue as Calendar?
                        val collector = ValueCollector(holder, callback, calendar, 4)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Same pattern as kind 17, with the calendar and a selection listener given to the
            // collector.
            19 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val pagerState = firstValue as CalendarPagerState?
                        val flow = SnapshotFlows.snapshotFlow(ValueProvider(pagerState, 3))
                        val holder = secondValue as ValueHolder?
                        val calendar = thirdValue as Calendar?
                        val listener = fourthValue as SelectionListener?
                        val collector = ValueCollector(holder, calendar, listener, 5)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Kind 20 requires the screen's viewModel, calling throwUninitialized and throwing a
            // NullPointerException otherwise. It then collects the source of the view model's
            // event flow with an EventCollector holding the entry, the two strings and the screen.
            // Like kind 8, it ends in NothingErrors.throwNothing if collect returns.
            20 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val screen = firstValue as CalendarReportScreen
                        val viewModel = screen.viewModel
                        if (viewModel == null) {
                            RuntimeChecks.throwUninitialized("viewModel")
                            throw NullPointerException()
                        }
                        val events = viewModel.eventFlow
                        val entry = secondValue as ReportEntry?
                        val first = thirdValue as String?
                        val second = fourthValue as String?
                        val collector = EventCollector(entry, first, second, screen, 1)
                        label = 1
                        if (events.source.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                NothingErrors.throwNothing()
                return null
            }
            21 -> return submitCaptureRequests(result)
            // Kind 22 takes the repository pair from the view model: the request context in first,
            // and a ValueBox holding a RecordService in second. fetchRecords' result is the
            // block's value, delivered either directly or through the label 1 branch.
            22 -> {
                var outcome: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val services = (firstValue as DetailViewModel).repository()
                        val first = secondValue as String?
                        val second = thirdValue as String?
                        val query = fourthValue as RecordQuery?
                        label = 1
                        val box = services.second as ValueBox
                        val requestContext = services.first as RequestContext?
                        outcome = (box.value as RecordService).fetchRecords(requestContext, first, second, query, this)
                        if (outcome === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Kind 23 publishes a LoadStatus built from the message and a 1 or 0 success value. On
            // success it also publishes the items, clears the loading flag, and then suspends on
            // the view model's refresh (label 1). On failure only the status changes, and the
            // block ends with Unit.
            23 -> {
                val loadResult = firstValue as LoadResult
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val requestId = loadResult.requestId
                        val success = if (loadResult.isSuccess) 1 else 0
                        val message = loadResult.message
                        val status = LoadStatus(message, success)
                        val uiState = secondValue as DetailUiState
                        val items = thirdValue as ArrayList<*>?
                        val statusFlow = uiState.status
                        // The status is always published first, before the items and the loading
                        // flag.
                        statusFlow.updateState(null, status)
                        if (success == 1) {
                            val itemsFlow = uiState.items
                            itemsFlow.updateState(null, items)
                            val loadingFlow = uiState.isLoading
                            loadingFlow.updateState(null, false)
                        }
                        // Same condition as the check above; success is either 1 or 0.
                        if (success != 0) {
                            val viewModel: BaseDetailViewModel = fourthValue as DetailViewModel
                            label = 1
                            if (viewModel.refresh(this) === suspended) {
                                outcome = suspended
                            }
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Kind 24 uses the same StateCollector layout as kind 2, but feeds it from a
            // snapshotFlow over the list state instead of a view model's event flow.
            24 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val listState = thirdValue as ListStateHolder?
                        val flow = SnapshotFlows.snapshotFlow(StateProvider(listState, 3))
                        val firstState = firstValue as MutableValue?
                        val secondState = secondValue as MutableValue?
                        val thirdState = fourthValue as MutableValue?
                        val collector = StateCollector(firstState, secondState, thirdState, 1)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Kinds 21 and 25 to 28 run in the private helpers above, and each helper manages
            // label itself.
            25 -> return captureScrollImage(result)
            26 -> return saveSetting(result)
            27 -> return loadSetting(result)
            28 -> return loadSettingAsync(result)
            else -> {
                // Kind 29, and any higher kind, runs a UserTask for the request through
                // executeAsync. It then posts the returned ApiResult, which may be null, to the
                // view model's resultEvent.
                val viewModel = firstValue as SettingsViewModel
                var loaded: Any? = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val application: Application = viewModel.application
                        val properties = secondValue as AsyncProperties?
                        val creatorApplication = thirdValue as CreatorApplication?
                        val request = fourthValue as SettingRequest?
                        val task = UserTask(viewModel, creatorApplication, request, null, 6)
                        label = 1
                        loaded = executeAsync(application, properties, null, task, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        StateErrors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                val apiResult = loaded as ApiResult?
                viewModel.resultEvent.post(apiResult)
                return unit
            }
        }
    }

    /**
     * Builds a kind 21 block; fourthValue stays null until the body stores its BooleanHolder
     * there.
     */
    constructor(
        completion: CoroutineContinuation?,
        controller: CameraController?,
        pendingRequests: ArrayList<*>?,
        requests: ArrayList<*>?
    ) : super(2, completion) {
        kind = 21
        firstValue = controller
        secondValue = pendingRequests
        thirdValue = requests
    }

    /**
     * Builds a kind 0 block. viewModel goes to thirdValue and queryState to secondValue, the
     * layout that both the kind 0 body and create rely on.
     */
    constructor(
        state: MutableValue?,
        viewModel: ListingViewModel?,
        queryState: MutableValue?,
        config: ContentConfig?,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        kind = 0
        firstValue = state
        thirdValue = viewModel
        secondValue = queryState
        fourthValue = config
    }

    /**
     * Builds a kind 12 block holding only the manager; the other slots are filled while the body
     * runs.
     */
    constructor(manager: UserManager?, completion: CoroutineContinuation?) : super(2, completion) {
        kind = 12
        fourthValue = manager
    }

    /**
     * Puts source in thirdValue and the three states in firstValue, secondValue and fourthValue,
     * the layout the kind 2 and kind 24 bodies read; those two kinds are built through it.
     */
    constructor(
        source: Any?,
        firstState: MutableValue?,
        secondState: MutableValue?,
        thirdState: MutableValue?,
        completion: CoroutineContinuation?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        thirdValue = source
        firstValue = firstState
        secondValue = secondState
        fourthValue = thirdState
    }

    /**
     * Three-value constructor that leaves firstValue null. Kinds 4, 6, 8 and 13 get their receiver
     * there from create, and kinds 10, 11, 27 and 28 spill a value there across a suspension.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: CoroutineContinuation?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        secondValue = first
        thirdValue = second
        fourthValue = third
    }

    /**
     * General four-value constructor, which fills the slots in parameter order.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: CoroutineContinuation?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        firstValue = first
        secondValue = second
        thirdValue = third
        fourthValue = fourth
    }

    /**
     * Builds a kind 5 block with the events and the sync manager. secondValue later receives the
     * AppticsDB from create, and firstValue is used while the body runs. Kind 6 also builds one
     * here with a null completion.
     */
    constructor(events: ArrayList<*>?, syncManager: EventSyncManager?, completion: CoroutineContinuation?) : super(2, completion) {
        kind = 5
        thirdValue = events
        fourthValue = syncManager
    }
}
