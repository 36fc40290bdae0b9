/*
 * Packs eight suspend bodies, numbered 0 to 7, into one SuspendLambda. Each constructor stores the
 * captured values in first, second, holder and delayMillis and fixes caseIndex. invoke calls
 * create to build a fresh copy bound to the new completion, then starts it through invokeSuspend.
 * invokeSuspend branches on caseIndex and uses label to pick the resume point after each
 * suspension, keeping any value it needs later in holder or delayMillis. The bodies emit press
 * interactions, run timed press-state updates, sync crash or non-fatal rows in a transaction,
 * cancel focus and metering after a delay, and animate offsets or flings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zoho.apptics.core.AppticsDB
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several coroutine bodies share this class; [caseIndex] selects which one runs.
 */
class FocusMeteringCoroutine : SuspendLambda, Function2<Any?, Continuation<Unit>, Any?> {

    /**
     * Holds a different Long in each case: the delay in case 3, the PressStart time in cases 0 and
     * 7, the saved press position in case 1, the packed target offset in case 4, the fling input
     * in case 5, and the value given to the sync tasks in case 2.
     */
    var delayMillis: Long = 0L
    /**
     * Carries a value across a suspension, such as the pending PressRelease in case 0 or the
     * chosen MotionSpec in case 4, and the receiver passed to create in cases 2 and 5. It is set
     * to null once that value is no longer needed.
     */
    var holder: Any? = null
    val first: Any?
    val second: Any?
    var label: Int = 0
    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        // The result of create is always a new instance, so each invocation runs with a fresh
        // label and this template stays unchanged.
        return (create(p1, p2) as FocusMeteringCoroutine).invokeSuspend(Result.success(Unit))
    }
    val caseIndex: Int

    constructor(first: Any?, delayMillis: Long, second: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.first = first
        this.delayMillis = delayMillis
        this.second = second
    }

    /**
     * Case 3: the delayed cancel of focus and metering.
     */
    constructor(delayMillis: Long, handler: FocusMeteringHandler, dispatcher: Dispatcher2, controller: CameraController, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 3
        this.delayMillis = delayMillis
        this.holder = handler
        this.first = dispatcher
        this.second = controller
    }

    /**
     * Case 1: the timed press sequence, with no delay value.
     */
    constructor(pressState: rsa, targetState: rsa, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 1
        this.first = pressState
        this.second = targetState
    }

    /**
     * Case 6: refresh, then handle the context-menu anchor.
     */
    constructor(viewModel: StateViewModel, delayMillis: Long, anchorHandler: AnchorHandler, anchor: ContextMenuAnchor, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 6
        this.holder = viewModel
        this.delayMillis = delayMillis
        this.first = anchorHandler
        this.second = anchor
    }

    constructor(first: Any?, second: Any?, delayMillis: Long, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.delayMillis = delayMillis
    }

    /**
     * Copies the captured fields into a new instance under the same caseIndex. The two general
     * constructors differ only in argument order, so cases 0, 5 and 7 use one and cases 2 and 4
     * use the other. Only cases 2 and 5 keep value, storing it in holder as their receiver. Any
     * caseIndex above 6 is rebuilt as 7.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val parent = completion as Continuation<Any?>
        val created: FocusMeteringCoroutine = when (this.caseIndex) {
            0 -> FocusMeteringCoroutine(this.first, this.delayMillis, this.second, parent, 0)
            1 -> FocusMeteringCoroutine(this.first as rsa, this.second as rsa, parent)
            2 -> {
                val coroutine = FocusMeteringCoroutine(this.first, this.second, this.delayMillis, parent, 2)
                coroutine.holder = value
                coroutine
            }
            3 -> FocusMeteringCoroutine(this.delayMillis, this.holder as FocusMeteringHandler, this.first as Dispatcher2, this.second as CameraController, parent)
            4 -> FocusMeteringCoroutine(this.first, this.second, this.delayMillis, parent, 4)
            5 -> {
                val coroutine = FocusMeteringCoroutine(this.first, this.delayMillis, this.second, parent, 5)
                coroutine.holder = value
                coroutine
            }
            6 -> FocusMeteringCoroutine(this.holder as StateViewModel, this.delayMillis, this.first as AnchorHandler, this.second as ContextMenuAnchor, parent)
            else -> FocusMeteringCoroutine(this.first, this.delayMillis, this.second, parent, 7)
        }
        return created as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.caseIndex) {
            0 -> {
                val source = this.second as InteractionSink
                // Label 3 means the release emit already suspended and has now finished.
                if (this.label == 3) {
                    return Unit
                }
                if (this.label == 0) {
                    this.label = 1
                    // Waits on the gate before any press is emitted. A resume at label 1 falls
                    // through to build the press.
                    if ((this.first as PressGate).await(this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val release: PressRelease
                if (this.label == 2) {
                    release = this.holder as PressRelease
                } else {
                    val press = PressStart(this.delayMillis)
                    // The release is built and saved before the press emit, so a resume at label 2
                    // can send the same release object.
                    release = PressRelease(press)
                    this.holder = release
                    this.label = 2
                    if (source.emit(press, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                this.holder = null
                this.label = 3
                if (source.emit(release, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            1 -> {
                val pressState = this.first as rsa
                // Resuming after the last frame wait only has to clear the press state.
                if (this.label == 4) {
                    pressState.value = null
                    return Unit
                }
                if (this.label == 0) {
                    val value = pressState.value as TrackedPress?
                    if (value == null) {
                        return Unit
                    }
                    val start = value.position
                    val updater = PressStateUpdater(this.second as rsa, start, 1)
                    val timeout = Durations.toDuration(2, TimeScale.SECONDS)
                    val action = TimedAction(updater, null, 21)
                    this.holder = updater
                    // The press position is saved in delayMillis because the local start does not
                    // survive a suspension.
                    this.delayMillis = start
                    this.label = 1
                    if (Timeouts.runWithTimeout(timeout, action, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val position = this.delayMillis
                // A resume at label 1 runs the second timed step with a 15-second limit, reusing
                // the updater saved in holder.
                if (this.label <= 1) {
                    val updater = this.holder as PressStateUpdater
                    val timeout = Durations.toDuration(15, TimeScale.SECONDS)
                    val action = TimedAction(updater, null, 22)
                    this.holder = null
                    this.delayMillis = position
                    this.label = 2
                    if (Timeouts.runWithTimeout(timeout, action, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Two frame waits follow, labels 3 and 4. A resume at label 3 falls through to the
                // second wait, and only after it is the press state cleared.
                if (this.label <= 2) {
                    val frameAction = FrameAction(6)
                    this.holder = null
                    this.delayMillis = position
                    this.label = 3
                    if (FrameClocks.forContext(context).awaitFrame(frameAction, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val frameAction = FrameAction(6)
                this.holder = null
                this.delayMillis = position
                this.label = 4
                if (FrameClocks.forContext(context).awaitFrame(frameAction, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                pressState.value = null
                return Unit
            }
            2 -> {
                val runner = TransactionRunners.shared
                val ids = this.second as ArrayList<*>
                // Labels 1 and 2 mean a transaction suspended and has completed, so only the trace
                // is recorded. Event types other than CRASH and NONFATAL do no work.
                if (this.label == 0) {
                    val db = this.holder as AppticsDB
                    val type = this.first as EventType
                    if (type == EventType.CRASH) {
                        val dao = db.d()
                        this.label = 1
                        if (runner.runInTransaction(dao.db, true, CrashSyncTask(dao, ids, this.delayMillis, 1), this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        DebugTrace.record()
                    } else if (type == EventType.NONFATAL) {
                        val dao = db.j()
                        this.label = 2
                        if (runner.runInTransaction(dao.db, true, NonFatalSyncTask(dao, ids, this.delayMillis, 2), this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        DebugTrace.record()
                    }
                } else {
                    DebugTrace.record()
                }
                return Unit
            }
            3 -> {
                val controller = this.second as CameraController
                val dispatcher = this.first as Dispatcher2
                val handler = this.holder as FocusMeteringHandler
                // Rethrows a failure passed in at resume, for example when the delay is cancelled,
                // so the controller is never failed.
                result.getOrThrow()
                if (this.label == 0) {
                    this.label = 1
                    if (Delays.delay(this.delayMillis, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                CameraLog.isLoggable("CXCP")
                // After the delay, the controller is failed with a cancellation exception. The
                // pending action is then cleared under the state's lock before refresh, so refresh
                // sees no pending action, and only after that is the dispatcher released.
                controller.fail(OperationCancelledException("Cancelled by cancelFocusAndMetering()", 0))
                val meteringState = handler.state
                synchronized(meteringState.lock) {
                    meteringState.pendingAction = null
                }
                meteringState.refresh()
                dispatcher.release()
                return Unit
            }
            4 -> {
                val target = this.delayMillis
                val state = this.first as OffsetAnimationState
                val animator = state.animator
                try {
                    // Label 2 is the resume after animateTo, and a failure there is rethrown into
                    // the catch below.
                    if (this.label == 2) result.getOrThrow()
                    if (this.label != 2) {
                        val spec: MotionSpec
                        if (this.label == 1) {
                            spec = this.holder as MotionSpec
                            state.onSnap.invoke()
                        } else {
                            val running = animator.isRunning()
                            var chosen = this.second as MotionSpec
                            // While the animator is already running, a spring spec is kept and any
                            // other spec becomes MotionSpecs.DEFAULT. When it is idle, the spec
                            // passed in is used as it is.
                            if (running) {
                                chosen = if (chosen is SpringMotionSpec) chosen else MotionSpecs.DEFAULT
                            }
                            spec = chosen
                            // An idle animator is first snapped to the target and onSnap is
                            // called. A running one skips the snap and onSnap.
                            if (!animator.isRunning()) {
                                this.holder = spec
                                this.label = 1
                                if (animator.snapTo(this, PackedOffset(target)) == COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                                state.onSnap.invoke()
                            }
                        }
                        // The end point is the animator's current packed offset plus target. After
                        // a snap to target, this moves it on by target again.
                        val offset = PackedOffset.plus((animator.current() as PackedOffset).packed, target)
                        val listener = OffsetFrameListener(state, offset, 1)
                        this.holder = null
                        this.label = 2
                        if (OffsetAnimator.animateTo(state.animator, PackedOffset(offset), spec, null, listener, this, 4) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // These flags are reset only when the animation finishes normally. A
                    // CancellationException skips the reset.
                    state.setRunning(false)
                    state.pending = false
                } catch (e: CancellationException) {
                    // a cancelled animation ends without resetting the state
                }
                return Unit
            }
            5 -> {
                val model = this.first as FlingDistanceModel
                if (this.label == 0) {
                    val scope = this.holder as ScrollingScope
                    // The fling animates a float from 0 to the model's distance for delayMillis.
                    // ScrollStepHandler receives each step with the scroll target, model and
                    // receiver scope.
                    val distance = model.distanceFor(this.delayMillis)
                    val scrollTarget = this.second as ScrollTarget
                    val stepHandler = ScrollStepHandler(scrollTarget, model, scope, 6)
                    this.label = 1
                    if (FloatAnimations.animate(0.0f, distance, null, stepHandler, this, 12) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            6 -> {
                if (this.label == 2) {
                    return Unit
                }
                if (this.label == 0) {
                    val refresher = (this.holder as StateViewModel).refresher
                    // With no refresher, the body goes straight to the anchor handler.
                    if (refresher != null) {
                        this.label = 1
                        if (RefreshTask(refresher.source, this, 0).invokeSuspend(Unit) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                val anchorHandler = this.first as AnchorHandler
                val anchor = this.second as ContextMenuAnchor
                this.label = 2
                if (anchorHandler.handle(anchor, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            else -> {
                val source = this.second as InteractionSink?
                val pressState = this.first as rsa
                // Label 2 means the new press was emitted and only needs to be stored.
                if (this.label == 2) {
                    val press = this.holder as PressStart
                    pressState.value = press
                    return Unit
                }
                // Label 1 means the cancel for the old press was emitted, so the old state is
                // cleared here.
                if (this.label == 1) {
                    val state = this.holder as rsa
                    state.value = null
                } else {
                    val value = pressState.value as PressStart?
                    if (value != null) {
                        val cancel = PressCancel(value)
                        // With no source, no emits happen and the state is simply replaced with
                        // the new press.
                        if (source != null) {
                            this.holder = pressState
                            this.label = 1
                            if (source.emit(cancel, this) == COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        pressState.value = null
                    }
                }
                val press = PressStart(this.delayMillis)
                if (source != null) {
                    this.holder = press
                    this.label = 2
                    if (source.emit(press, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                pressState.value = press
                return Unit
            }
        }
    }
}
