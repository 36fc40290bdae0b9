/*
 * Runs one of thirty suspending bodies, picked by kind, as a single SuspendLambda. A caller builds
 * a template with kind, arg and sometimes receiver. invoke calls create to copy that template into
 * a fresh instance bound to the new completion, then starts it with invokeSuspend and a successful
 * Unit. Inside each body, label records the suspension point, so a resumed call jumps to the code
 * after the awaited call. Because locals are lost on suspension, several bodies store a value in
 * receiver and read it back on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import com.zoho.apptics.core.AppticsDB
import com.zoho.creator.ui.form.FormFieldView
import com.zoho.creator.ui.report.base.ReportCell
import com.zoho.creator.ui.report.base.ReportUtils
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Implements Function2 so it can be called directly with one value and a continuation. The fields
 * below are the only state a body keeps across suspensions, because locals are gone once
 * invokeSuspend returns COROUTINE_SUSPENDED.
 */
class CoroutineBody : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {

    /** Resume point of the state machine. */
    @JvmField var label = 0

    /** Selects which body runs. */
    @JvmField val kind: Int

    /**
     * Fixed input for the body, copied unchanged by create. Kinds 1 and 19 cast it to String
     * there, so any other type fails before the body runs.
     */
    @JvmField val arg: Any?

    @JvmField var receiver: Any?

    constructor(receiver: Any?, arg: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.arg = arg
    }

    /**
     * Leaves receiver null. Kinds 10, 23 and 25 are created this way and set receiver themselves
     * later. Kinds 0, 4, 5, 21, 22 and 24 fill it from the invoke value right after construction.
     */
    constructor(arg: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg = arg
        this.receiver = null
    }

    /**
     * Builds the instance that actually runs, so one template can be launched many times without
     * sharing label. Most kinds copy the captured receiver. The kinds using also take the invoke
     * value as receiver instead.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val t = completion as Continuation<Any?>
        // Kinds 0 to 28 are listed one by one. Any other kind, including a negative or
        // out-of-range one, becomes 29, the page-loading body, rather than being rejected.
        return when (kind) {
            0  -> CoroutineBody(arg, t, 0).also { it.receiver = value }
            1  -> CoroutineBody(receiver, arg as String, t, 1)
            2  -> CoroutineBody(receiver, arg, t, 2)
            3  -> CoroutineBody(receiver, arg, t, 3)
            4  -> CoroutineBody(arg, t, 4).also { it.receiver = value }
            5  -> CoroutineBody(arg, t, 5).also { it.receiver = value }
            6  -> CoroutineBody(receiver, arg, t, 6)
            7  -> CoroutineBody(receiver, arg, t, 7)
            8  -> CoroutineBody(receiver, arg, t, 8)
            9  -> CoroutineBody(receiver, arg, t, 9)
            10 -> CoroutineBody(arg, t, 10)
            11 -> CoroutineBody(receiver, arg, t, 11)
            12 -> CoroutineBody(receiver, arg, t, 12)
            13 -> CoroutineBody(receiver, arg, t, 13)
            14 -> CoroutineBody(receiver, arg, t, 14)
            15 -> CoroutineBody(receiver, arg, t, 15)
            16 -> CoroutineBody(receiver, arg, t, 16)
            17 -> CoroutineBody(receiver, arg, t, 17)
            18 -> CoroutineBody(receiver, arg, t, 18)
            19 -> CoroutineBody(receiver, arg as String, t, 19)
            20 -> CoroutineBody(receiver, arg, t, 20)
            21 -> CoroutineBody(arg, t, 21).also { it.receiver = value }
            22 -> CoroutineBody(arg, t, 22).also { it.receiver = value }
            23 -> CoroutineBody(arg, t, 23)
            24 -> CoroutineBody(arg, t, 24).also { it.receiver = value }
            25 -> CoroutineBody(arg, t, 25)
            26 -> CoroutineBody(receiver, arg, t, 26)
            27 -> CoroutineBody(receiver, arg, t, 27)
            28 -> CoroutineBody(receiver, arg, t, 28)
            else -> CoroutineBody(receiver, arg, t, 29)
        } as Continuation<Unit>
    }

    /**
     * Each call builds and starts a new instance. The return value is COROUTINE_SUSPENDED or the
     * body's final value: usually Unit, a Boolean for kinds 25 and 26, an Int for kind 24, or a
     * passed-through value for kinds 8, 13, 14 and 20.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as CoroutineBody).invokeSuspend(Result.success(Unit))
    }

    /**
     * On resume, result holds the value or exception from the call that suspended. Each body calls
     * getOrThrow on it, so a failure is rethrown at the point where it was awaited.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {

            // ── CoroutineBody0 ──────────────────────────────────────────────────────────────
            0 -> {
                // The first run registers the availability callback on the camera manager with the
                // request's handler and pushes the current state at once. It then hands
                // closeAction, which wraps manager and callback, to awaitCloseBlock with the
                // scope.
                if (label == 0) {
                    result.getOrThrow()
                    val scope = receiver as ProducerScopeHandle
                    val request = arg as CameraProbeRequest
                    val callback = CameraAvailabilityCallback(request, scope)
                    val manager = request.cameraManager.get() as CameraManager
                    manager.registerAvailabilityCallback(callback, request.handler.get())
                    // pendingState is read under request.lock to get a consistent snapshot. A
                    // queued state takes priority over collectList. When collectList returns null,
                    // nothing is delivered at start.
                    val queued = synchronized(request.lock) { request.pendingState }
                    if (queued != null) {
                        CameraProbeRequest.deliver(scope, queued)
                    } else {
                        request.collectList()?.let { CameraProbeRequest.deliver(scope, it) }
                    }
                    val closeAction = DispatchTask(7, manager, callback)
                    // label is set before the call, so a later resume lands in the label 1 branch,
                    // which only rethrows a failure.
                    label = 1
                    if (ImageUtils.awaitCloseBlock(scope, closeAction, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
                check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                result.getOrThrow()
                return Unit
            }

            // ── CoroutineBody1 ──────────────────────────────────────────────────────────────
            1 -> {
                // The local named label holds the request info and shadows the state field. That
                // is why the state is written as this.label throughout this body.
                val h            = receiver as LocationResolver
                val label        = h.requestInfo
                val dispatchTask = h.listener
                val handle       = arg as String

                // On resume, the result is checked later, inside the try. A failure from
                // reverseGeocode is therefore caught and reported as a ResolveFailureEvent instead
                // of escaping.
                if (this.label == 0) {
                    result.getOrThrow()
                } else {
                    check(this.label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                }
                try {
                    try {
                        var resolved = this.label == 1
                        if (!resolved) {
                            // The SqlQueryTask event goes to the listener first. If h.cancelled is
                            // already true, resolved stays false, and the body only removes the
                            // handle and returns, with no success or failure event.
                            dispatchTask.invoke(SqlQueryTask(label, handle))
                            if (!h.cancelled) {
                                this.label = 1
                                if (LocationResolver.reverseGeocode(h, this) === COROUTINE_SUSPENDED)
                                    return COROUTINE_SUSPENDED
                                resolved = true
                            }
                        } else {
                            result.getOrThrow()
                        }
                        if (resolved) {
                            // handle is removed from activeRequests on every path: after success,
                            // in both catch blocks, and again at the end. The end removal also
                            // runs after the success and Exception paths.
                            LocationResolver.activeRequests.remove(handle)
                            // A cancel that arrives while reverseGeocode is suspended suppresses
                            // the success event, but the handle is still cleared.
                            if (!h.cancelled) dispatchTask.invoke(ResolveSuccessEvent(handle, h.resolvedValue, label))
                        }
                    } catch (e: Exception) {
                        LocationResolver.activeRequests.remove(handle)
                        dispatchTask.invoke(ResolveFailureEvent(handle, e, label))
                    }
                } catch (e: Throwable) {
                    LocationResolver.activeRequests.remove(handle)
                    throw e
                }
                LocationResolver.activeRequests.remove(handle)
                return Unit
            }

            // ── CoroutineBody2 ──────────────────────────────────────────────────────────────
            2 -> {
                // Waits for owner.job, then tells the controller's tracker that this owner has
                // finished. A failure delivered on resume throws before onFinished is called.
                val owner = receiver as ViewComponent
                if (label == 0) {
                    result.getOrThrow()
                    // The local label is the job and shadows the state field, so the next line
                    // writes this.label.
                    val label = owner.job
                    this.label = 1
                    if (label.join(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    result.getOrThrow()
                }
                (arg as ScrollCaptureController2).tracker.onFinished(owner)
                return Unit
            }

            // ── CoroutineBody3 ──────────────────────────────────────────────────────────────
            3 -> {
                // Runs up to three awaits in order: all deferreds in receiver, then
                // transitionTo(label, 0, 6), then transitionTo(label, 2, 6), each joined before
                // the next starts. Resume labels 1, 2 and 3 follow each await in turn. The local
                // label here is the session's state machine, not the resume point.
                val session = arg as CaptureSession
                val label = session.stateMachine
                var awaitingFinal = false
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        this.label = 1
                        if (DeferredUtils.awaitAll(receiver as List<*>, this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        awaitingFinal = true
                    }
                    3 -> {
                        result.getOrThrow()
                        DebugLog.isEnabled("CXCP")
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // awaitingFinal is true only when resuming at label 2. This keeps the first
                // transition from running again after its join has finished.
                if (!awaitingFinal) {
                    DebugLog.isEnabled("CXCP")
                    val first = CaptureStateMachine.transitionTo(label, 0, 6)
                    this.label = 2
                    if (first.join(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // Reached directly from label 2, or after the first join completes without
                // suspending.
                val second = CaptureStateMachine.transitionTo(label, 2, 6)
                this.label = 3
                if (second.join(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                DebugLog.isEnabled("CXCP")
                return Unit
            }

            // ── CoroutineBody4 ──────────────────────────────────────────────────────────────
            4 -> {
                // Delegates the whole producer to CameraStateSource.produceInto with the scope
                // from invoke. The body ends when that call returns.
                val scope = receiver as ProducerScopeHandle
                if (label == 0) {
                    result.getOrThrow()
                    val initStep = arg as CameraStateSource
                    // receiver is cleared before the delegate may suspend, so this instance holds
                    // no reference to the scope while waiting. The scope stays in a local for the
                    // call.
                    receiver = null
                    label = 1
                    if (initStep.produceInto(scope, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                } else {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    result.getOrThrow()
                }
                return Unit
            }

            // ── CoroutineBody5 ──────────────────────────────────────────────────────────────
            5 -> {
                // Same shape as body 4 but for a flow: StateEmitter.collectInto gets the collector
                // from invoke, and the body finishes when that call does.
                val collector = receiver as FlowCollectorHandle
                if (label == 0) {
                    result.getOrThrow()
                    val update = arg as StateEmitter
                    receiver = null
                    label = 1
                    if (update.collectInto(collector, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                } else {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    result.getOrThrow()
                }
                return Unit
            }

            // ── CoroutineBody6 ──────────────────────────────────────────────────────────────
            6 -> {
                // Runs receiver's ScopedAction against the ActionTarget in arg and completes with
                // it. A failure from run surfaces on resume through getOrThrow.
                if (label == 0) {
                    result.getOrThrow()
                    val initStep = receiver as ScopedAction
                    val mgr = arg as ActionTarget
                    label = 1
                    if (initStep.run(mgr, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                } else {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    result.getOrThrow()
                }
                return Unit
            }

            // ── CoroutineBody7 ──────────────────────────────────────────────────────────────
            7 -> {
                // If the sheet is partially expanded, its anchor offset is copied into the float
                // holder in arg. Float.MAX_VALUE is written instead when requireOffset throws. An
                // expanded sheet is then asked to collapse.
                val sm = receiver as BottomSheetHost
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (sm.currentState() == SheetState.PartiallyExpanded) {
                            val initStep = arg as FloatStateHolder
                            var offset = Float.MAX_VALUE
                            try {
                                offset = sm.anchors.requireOffset()
                            } catch (e: Exception) {
                            }
                            initStep.setFloatValue(offset)
                        }
                        // currentState is read again after the offset write. With a stable state
                        // only one of the two branches applies, since PartiallyExpanded and
                        // Expanded differ.
                        if (sm.currentState() == SheetState.Expanded) {
                            // Exceptions from collapse are swallowed, whether thrown right away or
                            // delivered on resume at label 1, and the body returns Unit.
                            // Throwables that are not Exceptions still propagate.
                            try {
                                this.label = 1
                                if (sm.collapse(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            } catch (e: Exception) {
                            }
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (e: Exception) {
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // ── CoroutineBody8 ──────────────────────────────────────────────────────────────
            8 -> {
                // The query result passes straight through. The first run returns whatever
                // DataSyncHelper.instance.query returns, a value or COROUTINE_SUSPENDED. A resume
                // returns the resumed value.
                if (label != 0) {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    return result.getOrThrow()
                }
                result.getOrThrow()
                // The owner's name and the element from arg are read only on the first run, before
                // the query suspends.
                val ownerId = (receiver as FieldSettingsHolder).name
                val req     = (arg as ElementHolder).element()
                label = 1
                return DataSyncHelper.instance.query(this, req, ownerId)
            }

            // ── CoroutineBody9 ──────────────────────────────────────────────────────────────
            9 -> {
                // Runs ItemLoader on DefaultContext.instance through withContext and waits for it.
                // UploadRequest's first and second supply the job and the observer, and the outer
                // holder goes along with them.
                if (label == 0) {
                    result.getOrThrow()
                    val outer = receiver as FileUploadHolder
                    val req   = arg as UploadRequest
                    val job   = req.first
                    val obs   = req.second
                    label = 1
                    val inner = ItemLoader(obs, outer, job, null)
                    if (CoroutineLauncher.withContext(DefaultContext.instance, inner, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                    return Unit
                }
                check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                result.getOrThrow()
                return Unit
            }

            // ── CoroutineBody10 ─────────────────────────────────────────────────────────────
            10 -> {
                // Runs ph.block with a flow adapted from ph.source, then requires that the counter
                // was marked collected. If shouldTrack returns false, nothing runs and the body
                // returns Unit at once.
                val ph = arg as ProgressHolder
                val counter: Counter
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (!ph.shouldTrack()) return Unit
                        counter = Counter(0)
                        val block = ph.block
                        val c2 = BlockFlow(
                            ChannelFlowAdapter(ph.source, true),
                            ProgressObserver(counter, null, 1),
                            0
                        )
                        // The counter is kept in receiver because locals do not survive
                        // suspension. On resume at label 1 it is read back from receiver before
                        // the check.
                        receiver = counter
                        label = 1
                        if (block.invoke(c2, this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        counter = receiver as Counter
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Throws IllegalStateException with this message if counter.collected is still
                // false after block returns. This also covers the case where block returns without
                // suspending.
                check(counter.collected) { "You must collect the progress flow" }
                return Unit
            }

            // ── CoroutineBody11 ── animation then Runnable ──────────────────────────────────
            11 -> {
                // Animates offset to the negation of its current value, for example from 120f to
                // -120f. It then sets the visibility state to false and runs the Runnable in arg.
                // If the animation fails, getOrThrow rethrows on resume and neither step runs.
                val holder = receiver as ProgressHolder2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val offset = holder.offset
                        label = 1
                        if (offset.animateTo(0.0f - offset.value, this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (holder.visibility.state as MutableValueState).setValue(false)
                (arg as Runnable).run()
                return Unit
            }

            // ── CoroutineBody12 ── 500 ms debounce ──────────────────────────────────────────
            12 -> {
                // After the 500 ms delay, onDebounced runs for the view in receiver, then the
                // optional callback in arg is disposed. A null arg skips disposal. A failed delay
                // rethrows and skips both.
                if (label != 0) {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    if (CoroutineDelays.delay(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                DebouncedView.onDebounced(receiver as DebouncedView)
                val callback = arg as DisposableCallbackHolder?
                if (callback != null) {
                    (callback as DisposableCallback).dispose()
                }
                return Unit
            }

            // ── CoroutineBody13 ─────────────────────────────────────────────────────────────
            13 -> {
                // Calls the suspend function in receiver with arg and returns its result as this
                // body's own. Both an immediate value and a resumed value pass through unchanged.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val outer = receiver as Function2<Any?, Continuation<Any?>, Any?>
                        val inner = arg
                        label = 1
                        val r = outer.invoke(inner, this)
                        return if (r === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else r
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // ── CoroutineBody14 ─────────────────────────────────────────────────────────────
            14 -> {
                // Same as body 13, but the argument is the value in the Counter2 from arg, read
                // once when the body starts.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val outer = receiver as Function2<Any?, Continuation<Any?>, Any?>
                        val inner = (arg as Counter2).value
                        label = 1
                        val r = outer.invoke(inner, this)
                        return if (r === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else r
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // ── CoroutineBody15 ── bring the cursor rectangle into view ─────────────────────
            15 -> {
                // Maps the selection start from original to transformed offsets and clamps it to
                // the laid-out text length. It then takes that cursor rectangle and asks the
                // JobHolder in arg to bring it into view.
                if (label != 0) {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                val holder     = receiver as FormFieldView2
                val mapping    = holder.offsetMapping
                val selection  = holder.currentValue().selection
                // shr 32 takes the high 32 bits of the packed selection. For example, (5L shl 32)
                // or 9L gives 5, which is then mapped through offsetMapping.
                val spanText   = mapping.originalToTransformed((selection shr 32).toInt())
                // A null layoutState and a null layoutResult both end in NullPointerException at
                // the !! operator.
                val split      = holder.layoutState?.layoutResult()!!.value
                val query      = split.cursorRect(
                    CloseableUtils.coerceIn(spanText, 0, split.layoutInput.text.text.length)
                )
                val lp         = arg as JobHolder
                label = 1
                if (lp.bringIntoView(query, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }

            // ── CoroutineBody16 ─────────────────────────────────────────────────────────────
            16 -> {
                if (label != 0) {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                // Hands the pointer scope and a TapCallback bound to the form field in arg to
                // GestureDetection.detectTaps. The body ends when that call returns.
                val collector = receiver as PointerScope
                val ffh       = arg as FormFieldView2
                val tap       = TapCallback(ffh, 1)
                label = 1
                if (GestureDetection.detectTaps(collector, null, null, tap, this, 7) ===
                    COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }

            // ── CoroutineBody17 ─────────────────────────────────────────────────────────────
            17 -> {
                // The previous job in receiver, if any, is cancelled and joined first. alpha is
                // then set to 1. With blinking off, the body waits in awaitCancellation; otherwise
                // it enters the toggle loop below.
                val holder = arg as CursorBlinkState
                // resumedAt pins the label on entry, so the second when picks the right resume
                // point even though label is reassigned before each suspension.
                val resumedAt = label
                when (resumedAt) {
                    0 -> {
                        result.getOrThrow()
                        val previous = receiver as CancellableJob?
                        if (previous != null) {
                            label = 1
                            previous.cancel(null)
                            if (previous.join(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    // Labels 2 to 4 skip the previous-job step. Their results are checked inside
                    // the try, so a failure there still reaches the handler that resets alpha.
                    2, 3, 4 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    var step: Int
                    when (resumedAt) {
                        2 -> {
                            result.getOrThrow()
                            // Even a normal resume from awaitCancellation ends in
                            // ErrorCodeException(13, false). This body never returns Unit; it only
                            // suspends or throws.
                            throw ErrorCodeException(13, false)
                        }
                        3 -> {
                            result.getOrThrow()
                            // step tells the loop where to continue. Resuming at label 3 means the
                            // delay with alpha at 1 has finished, so alpha goes to 0 next.
                            // Resuming at label 4 leads to setting alpha back to 1.
                            step = 1
                        }
                        4 -> {
                            result.getOrThrow()
                            step = 2
                        }
                        else -> {
                            holder.alpha.setFloatValue(1.0f)
                            if (!holder.blinkEnabled) {
                                label = 2
                                if (CoroutineDelays.awaitCancellation(this) === COROUTINE_SUSPENDED)
                                    return COROUTINE_SUSPENDED
                                throw ErrorCodeException(13, false)
                            }
                            step = 0
                        }
                    }
                    // Toggles the value between 1 and 0 every 500 ms until cancelled.
                    while (true) {
                        when (step) {
                            0 -> {
                                label = 3
                                if (CoroutineDelays.delay(500L, this) === COROUTINE_SUSPENDED)
                                    return COROUTINE_SUSPENDED
                                step = 1
                            }
                            1 -> {
                                holder.alpha.setFloatValue(0.0f)
                                label = 4
                                if (CoroutineDelays.delay(500L, this) === COROUTINE_SUSPENDED)
                                    return COROUTINE_SUSPENDED
                                step = 2
                            }
                            else -> {
                                holder.alpha.setFloatValue(1.0f)
                                step = 0
                            }
                        }
                    }
                } catch (t: Throwable) {
                    // Any exit, cancellation included, leaves alpha at 0 before rethrowing.
                    holder.alpha.setFloatValue(0.0f)
                    throw t
                }
            }

            // ── CoroutineBody18 ─────────────────────────────────────────────────────────────
            18 -> {
                if (label != 0) {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                // Builds a snapshot flow from a SnapshotReader over receiver and collects every
                // emission into a ValueForwarder over arg. The body finishes only when that flow
                // completes.
                val child = FlowBuilders.snapshotFlowOf(SnapshotReader(receiver, 23))
                val forwarder = ValueForwarder(arg, 3)
                label = 1
                if (child.collect(forwarder, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }

            // ── CoroutineBody19 ─────────────────────────────────────────────────────────────
            19 -> {
                // Runs MultiSuspendLambda on DefaultContext.instance with the DAO and the String
                // key from arg, then pushes the returned list into repo.metadata.
                val repo = receiver as FormSyncRepository
                val aggregates: Any?
                if (label != 0) {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    // On resume, the withContext result arrives through result. A failure there
                    // rethrows before metadata is touched.
                    aggregates = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val db = repo.dao
                    label = 1
                    aggregates = CoroutineLauncher.withContext(DefaultContext.instance,
                        MultiSuspendLambda(
                            db,
                            arg as String,
                            null,
                            7
                        ),
                        this
                    )
                    if (aggregates === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // The result must be a List. A null or any other type fails this cast and metadata
                // is not updated.
                repo.metadata.update(aggregates as List<*>)
                return Unit
            }

            // ── CoroutineBody20 ─────────────────────────────────────────────────────────────
            20 -> {
                // Same pass-through shape as body 13, with the argument taken from the
                // PendingValueHolder's value when the body starts.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val group = receiver as Function2<Any?, Continuation<Any?>, Any?>
                        val child = (arg as PendingValueHolder).value
                        label = 1
                        val r = group.invoke(child, this)
                        return if (r === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else r
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // ── CoroutineBody21 ─────────────────────────────────────────────────────────────
            21 -> {
                // Delegates to FormFieldHolder.handle with the input scope given to invoke, and
                // returns Unit once handle finishes.
                if (label != 0) {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val outer = receiver as InputScope
                    val fh = arg as FormFieldHolder
                    label = 1
                    if (FormFieldHolder.handle(fh, outer, this) === COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                return Unit
            }

            // ── CoroutineBody22 ─────────────────────────────────────────────────────────────
            22 -> {
                // While owner is active, pulls ReadingUpdates from ctx.source and emits the
                // acceptable ones to the collector. When no update arrives, it stops, or, if
                // ctx.repeat is set, runs ActionCoroutine in owner's context and starts over.
                val ctx       = arg as FormFieldHolder2
                val owner     = ctx.context
                val collector = receiver as FlowCollectorHandle
                var fetched: Any? = null
                var step: Int
                // Each label maps to a step. Label 1 carries a fetched update to inspect. Label 2
                // follows an emit and fetches again. Label 3 follows the repeat action and
                // re-checks owner.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        step = 0
                    }
                    1 -> {
                        fetched = result.getOrThrow()
                        step = 2
                    }
                    2 -> {
                        result.getOrThrow()
                        step = 1
                    }
                    3 -> {
                        result.getOrThrow()
                        step = 0
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                loop@ while (true) {
                    when (step) {
                        0 -> {
                            if (ContextState.isActive(owner)) {
                                step = 1
                                continue@loop
                            }
                            return Unit
                        }
                        1 -> {
                            if (ContextState.isActive(owner)) {
                                val source = ctx.source
                                // The collector is written back to receiver before every
                                // suspension, matching the cast at the top that reads it on
                                // resume.
                                receiver = collector
                                label = 1
                                fetched = FormFieldHolder2.fetchNext(ctx, source, this)
                                if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                step = 2
                                continue@loop
                            }
                        }
                        else -> {
                            val w = fetched as ReadingUpdate?
                            if (w != null) {
                                val textValue    = w.textValue
                                val numericValue = w.numericValue
                                val tertiary     = w.tertiary
                                val secondary    = w.secondary
                                val primary      = w.primary
                                // Updates carrying only one kind of value are skipped unless allowed.
                                if (primary == null && secondary == null && tertiary == null && numericValue == null
                                        && textValue != null && !ctx.allowTextOnly
                                    || primary == null && secondary == null && tertiary == null && textValue == null
                                        && numericValue != null && !ctx.allowNumericOnly) {
                                    // Reached, for example, for an update with only textValue set
                                    // while allowTextOnly is false. An update with both text and
                                    // number set, or with all five fields null, is not skipped and
                                    // is emitted.
                                    step = 1
                                    continue@loop
                                }
                                receiver = collector
                                label = 2
                                if (collector.emit(w, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                step = 1
                                continue@loop
                            }
                        }
                    }
                    // Reached when fetchNext yields null, or when owner is no longer active just
                    // before a fetch.
                    if (!ctx.repeat) return Unit
                    receiver = collector
                    label = 3
                    // After the repeat action, step 0 checks owner again before fetching. If owner
                    // is inactive, the body returns Unit.
                    val ind = CoroutineLauncher.withContext(owner, ActionCoroutine(ctx, null, 3), this)
                    if (ind === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    step = 0
                }
            }

            // ── CoroutineBody23 ─────────────────────────────────────────────────────────────
            23 -> {
                // Runs ReportCellLoader on DefaultContext.instance, then clears the loading span.
                // After that it either shows the error or swaps in the fallback text with a
                // highlight span, and schedules HighlightResetTask after highlightDuration.
                val holder = arg as ReportCell
                val cancel: Counter2
                when (label) {
                    0 -> {
                        // Label 0 does not call getOrThrow. The initial result goes to
                        // RefFactory.create, and cancel.value is later read as the ApiException,
                        // where null means no error.
                        cancel = RefFactory.create(result)
                        val c2 = DefaultContext.instance
                        val dispatchErr = ReportCellLoader(holder, cancel, null, 19)
                        receiver = cancel
                        label = 1
                        if (CoroutineLauncher.withContext(c2, dispatchErr, this) === COROUTINE_SUSPENDED)
                            return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        cancel = receiver as Counter2
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val error = cancel.value as ApiException?
                holder.loading = false
                val tv: TextView = holder.textView
                // The loading span is removed only when the text is Spannable. Its drawable is
                // stopped before removal and invalidated after it.
                if (holder.loadingSpan != null && tv.text is Spannable) {
                    val sp = tv.text as Spannable
                    val span: ImageSpan = holder.loadingSpan!!
                    val drawable: Drawable = span.drawable
                    (drawable as AnimatedLoadingDrawable).stop()
                    sp.removeSpan(holder.loadingSpan)
                    holder.loadingSpan!!.drawable.invalidateSelf()
                }
                if (error != null) {
                    holder.showError(error, false)
                    tv.text = tv.text
                } else {
                    val fallback = holder.fallbackText
                    if (fallback != null) {
                        val ctx   = holder.cellContext
                        // displayField.value is set to the fallback only while buildSpannable
                        // runs, then restored. For example, a value A becomes fallback B for the
                        // build and A again afterwards.
                        val orig2 = ctx.displayField.value
                        ctx.displayField.value = fallback
                        var sb = ReportUtils.buildSpannable(holder.report, holder.record, ctx.displayField,
                            holder.column, holder.textView, holder.style, true, holder.listener, null)
                        ctx.displayField.value = orig2
                        val t0 = tv.text
                        var hasStyles = true
                        if (t0 is Spannable) {
                            val spanned: Spanned = t0
                            // The cell is itself a span on the text, and st and en locate it. If
                            // it covers only part of the text, only that range is replaced with
                            // the highlighted build, and the cell span is removed.
                            val st = spanned.getSpanStart(holder)
                            val en = spanned.getSpanEnd(holder)
                            // For example, a 40-character text with the cell at 10..20 is patched
                            // in place. A cell spanning 0..40 takes the else branch, and sb
                            // replaces the whole text.
                            if (st > 0 || en < t0.length) {
                                if (holder.highlightSpan == null) holder.highlightSpan = HighlightSpan(1)
                                val ssb = if (t0 is SpannableStringBuilder) t0
                                          else SpannableStringBuilder(t0)
                                sb.setSpan(holder.highlightSpan, 0, sb.length, 33)
                                ssb.replace(st, en, sb)
                                ssb.removeSpan(holder)
                                sb = ssb
                            } else {
                                // hasStyles records whether the text was patched in place (true)
                                // or replaced whole (false). It is passed to HighlightResetTask
                                // together with the original text t0.
                                hasStyles = false
                            }
                        } else {
                            hasStyles = false
                        }
                        tv.text = sb
                        // The task is stored on the holder as restoreRunnable and also posted on
                        // the TextView with highlightDuration as the delay.
                        val resetTask = HighlightResetTask(t0, hasStyles, holder, 0)
                        holder.restoreRunnable = resetTask
                        tv.postDelayed(resetTask, holder.highlightDuration)
                    }
                }
                return Unit
            }

            // ── CoroutineBody24 ─────────────────────────────────────────────────────────────
            24 -> {
                // Runs a DaoTask built from the DAO and the record through
                // TaskHelper.instance.perform on the database, and returns the resulting Number
                // narrowed to Int.
                val result2: Any?
                if (label != 0) {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    result2 = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val dao = (receiver as AppticsDB).d()
                    val notif = arg as CrashRecord
                    label = 1
                    val database = dao.database
                    val dbCtx = DaoTask(4, dao, notif)
                    result2 = TaskHelper.instance.perform(database, true, dbCtx, this)
                    if (result2 === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // toLong().toInt() keeps the low 32 bits. For example, 4294967297L becomes 1, and
                // 42L stays 42.
                return (result2 as Number).toLong().toInt()
            }

            // ── CoroutineBody25 ─────────────────────────────────────────────────────────────
            25 -> {
                val ctx = arg as FormSyncRepositoryHolder
                val loaded: Any?
                val dest: ArrayList<Any?>
                // Collects entries from loadEntries(true) into a list built from the initial
                // result, stores that list on ctx.entries and returns true. A null load leaves the
                // list as ListHelper created it.
                if (label != 0) {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    dest = receiver as ArrayList<Any?>
                    loaded = result.getOrThrow()
                } else {
                    // The destination list is created before suspending and kept in receiver, so
                    // the resume path appends to the same list.
                    dest = ListHelper.newList(result) as ArrayList<Any?>
                    receiver = dest
                    label = 1
                    loaded = ctx.loadEntries(true, this)
                    if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val list = loaded as List<*>?
                if (list != null) {
                    for (item in list) {
                        dest.add(item as RecordEntry)
                    }
                }
                ctx.entries = dest
                return true
            }

            // ── CoroutineBody26 ─────────────────────────────────────────────────────────────
            26 -> {
                // Gets the encoder from the pipeline state under the session lock, encodes the
                // frame config, and returns whether the result status equals 1.
                val enc: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val zipListener = (receiver as FileUploadHolder).session as EncoderSession
                        val req         = (arg as FrameRequest).config
                        label = 1
                        // check throws IllegalStateException if the session is closed. The encoder
                        // is used outside the lock, and a null encoder fails checkNotNull.
                        val encoder = synchronized(zipListener.lock) {
                            check(!zipListener.closed)
                            (zipListener.pipeline.state.get() as PipelineState).encoder
                        }
                        enc = (checkNotNull(encoder) as FrameEncoder).encode(req, this)
                        if (enc === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> enc = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val request = arg as FrameRequest
                val rm = enc as EncodeResult
                if (DebugLog.isEnabled("CXCP")) {
                    val streams = request.config.streams
                    val list = ArrayList<Any?>(CollectionUtils.sizeOrDefault(streams, 10))
                    for (stream in streams as Iterable<StreamConfig>) {
                        val outputs = stream.outputs
                        val list1 = ArrayList<Any?>(CollectionUtils.sizeOrDefault(outputs, 10))
                        for (output in outputs as Iterable<OutputConfig>) {
                            list1.add("size=" + output.size + ", format=" + FormatNames.describe(output.format)
                                    + ", dynamicRangeProfile" + output.dynamicRangeProfile)
                        }
                        list.add(list1)
                    }
                    Objects.toString(request.config.extras)
                    list.toString()
                }
                // Any status other than 1 gives false.
                return rm.status == 1
            }

            // ── CoroutineBody27 ── dismiss dialog after 1.6 s ───────────────────────────────
            27 -> {
                // After the delay, the dialog in receiver is dismissed and the fragment's activity
                // is finished if it is non-null. A failed delay rethrows and skips both.
                if (label != 0) {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    if (CoroutineDelays.delay(1600L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                (receiver as CustomAlertDialog).dismiss()
                val activity: Activity? = (arg as FeedbackFragment).activity
                activity?.finish()
                return Unit
            }

            // ── CoroutineBody28 ─────────────────────────────────────────────────────────────
            28 -> {
                // Forwards events from the host's FormEventBus to the form field view in arg
                // through a ValueForwarder. Any Exception during setup or collection ends the body
                // with Unit.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val mgr = (receiver as FormActionHost).eventBus as FormEventBus
                            val dest2 = ValueForwarder(arg as FormFieldView, 5)
                            label = 1
                            if (FormEventBus.collectEvents(mgr, dest2, this) === COROUTINE_SUSPENDED)
                                return COROUTINE_SUSPENDED
                        } catch (e: Exception) {
                            return Unit
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (e: Exception) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    throw ErrorCodeException(13, false)
                } catch (e: Exception) {
                }
                return Unit
            }

            // ── CoroutineBody29 ── load the next page ───────────────────────────────────────
            else -> {
                // Loads the next page into the current FilterGroup, notifies the mapper of the
                // inserted range, copies nextPage and hasMore, and clears loading.
                val rrvh          = receiver as ReportMapper
                val stepGroupDiff = arg as FilterGroup
                val newGroupDiff: Any?
                if (label == 0) {
                    result.getOrThrow()
                    val loader = rrvh.pageLoader
                    label = 1
                    newGroupDiff = loader.loadNext(stepGroupDiff, this)
                    if (newGroupDiff === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
                    newGroupDiff = result.getOrThrow()
                }
                val g2d       = newGroupDiff as FilterGroup?
                val prevCount = stepGroupDiff.items.size
                // A null page leaves the items and paging fields unchanged but still clears
                // loading.
                if (g2d != null) {
                    val added = g2d.items
                    stepGroupDiff.items.addAll(added)
                    rrvh.notifyItemRangeInserted(prevCount, added.size)
                    stepGroupDiff.nextPage = g2d.nextPage
                    stepGroupDiff.hasMore = g2d.hasMore
                }
                // If loadNext fails, getOrThrow throws before this line and loading stays true.
                rrvh.loading = false
                return Unit
            }
        }
    }
}
