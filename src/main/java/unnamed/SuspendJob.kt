/*
 * Ten suspendable bodies share one class and are selected by kind. create copies the captured and
 * target objects into a fresh instance bound to a new completion and stores the incoming scope.
 * invoke casts its arguments and starts that instance, and invokeSuspend runs the chosen body as a
 * resumable state machine. Each body records in label where it will resume, and saves in receiver
 * or captured any value it needs after a suspension, before it calls the suspending function. The
 * bodies cover flow forwarding and emission, plus pointer-input loops that react to gesture events
 * for scroll interception, crop zoom and pan, press tracking, tap detection and waiting for
 * release.
 */
package unnamed

import android.graphics.Bitmap
import android.view.ViewGroup

import com.zoho.creator.ui.camera.ComposeCameraActivity

import java.util.concurrent.CancellationException

/**
 * Implements both CoroutineLambda and SuspendBlock, so an instance can be passed where a
 * two-argument suspending block is expected and also acts as its own continuation when it
 * suspends.
 */
class SuspendJob : CoroutineLambda, SuspendBlock {
    /**
     * Resume point of the state machine: 0 means not yet started, and each higher value names the
     * suspension that a resume returns from; invokeSuspend sends labels it does not expect to
     * CoroutineErrors.illegalState.
     */
    var label: Int = 0
    /**
     * Holds the scope given to create and is stored again before each suspension; kind 7 instead
     * uses it to keep the value it last emitted.
     */
    var receiver: Any? = null
    /**
     * Chooses which body create, invoke and invokeSuspend run; it is fixed at construction and
     * copied into every instance create makes, and create turns any value outside 0 to 8 into 9.
     */
    val kind: Int
    /**
     * Second object a body works on, such as a view group, callback or result holder, cast per
     * kind.
     */
    val target: Any?
    var captured: Any? = null

    /**
     * Used for every kind except 6 and 7. Kind 7 gets its captured value from create, and kind 6
     * uses captured only to park a pointer change.
     */
    constructor(captured: Any?, target: Any?, completion: ContinuationHandle?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.captured = captured
        this.target = target
    }

    /**
     * Leaves captured null; create uses this constructor for kinds 6 and 7.
     */
    constructor(target: Any?, completion: ContinuationHandle?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds a new instance with the same kind, captured and target but the new completion, so
     * each call starts at label 0. The value becomes the receiver, except for kind 7, which needs
     * it in captured because that body reuses receiver for the emitted value.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        val kind = this.kind
        val target = this.target
        return when (kind) {
            // These casts only check types; a captured or target of the wrong non-null type for
            // the kind fails here with a ClassCastException.
            0 -> SuspendJob(captured as FilePath?, target as FlowTarget?, completion, 0).also { it.receiver = value }
            1 -> SuspendJob(captured as ViewHolderState?, target as ViewGroup?, completion, 1).also { it.receiver = value }
            2 -> SuspendJob(captured as StateCell?, target as StateCell?, completion, 2).also { it.receiver = value }
            3 -> SuspendJob(captured as Pipeline?, target as SuspendBlock?, completion, 3).also { it.receiver = value }
            4 -> SuspendJob(captured as CropStateProvider?, target as TransformListener?, completion, 4).also { it.receiver = value }
            5 -> SuspendJob(captured as ListScrollController?, target as CallbackHolder?, completion, 5).also { it.receiver = value }
            6 -> SuspendJob(target as ObserverCallback?, completion, 6).also { it.receiver = value }
            7 -> SuspendJob(target as ValueSupplier?, completion, 7).also { it.captured = value }
            // Kind 8 keeps target uncast, because its body only hands it on to dispatch.
            8 -> SuspendJob(captured as ComposeHostView?, target, completion, 8).also { it.receiver = value }
            else -> SuspendJob(captured as EventPass?, target as ResultRef?, completion, 9).also { it.receiver = value }
        }
    }

    /**
     * Starts the body at once: kinds 0 and 7 take an EmitScope and all others a GestureScope. The
     * result is the body's return value, or the suspension marker if the body stopped to wait.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        return when (kind) {
            0 -> (create(p1 as EmitScope?, p2 as ContinuationHandle) as SuspendJob).invokeSuspend(unit)
            7 -> (create(p1 as EmitScope?, p2 as ContinuationHandle) as SuspendJob).invokeSuspend(unit)
            else -> (create(p1 as GestureScope?, p2 as ContinuationHandle) as SuspendJob).invokeSuspend(unit)
        }
    }

    /**
     * Runs or resumes the selected body. Returning the suspension marker tells the caller that the
     * body is waiting and will be resumed through this same object, with the awaited value in
     * result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        var unit: Any? = UnitValue.INSTANCE
        val target = this.target
        val suspendState = SuspensionMarker.COROUTINE_SUSPENDED
        when (kind) {
            // Forwards everything from the captured source into the target in one call. label is
            // set to 1 first, so that if forwardAll suspends, the resume only checks result for
            // failure and returns Unit.
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        // Any label other than 0 or 1 means the object was resumed without having
                        // been started.
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as EmitScope?
                    val source = captured as FilePath?
                    val state = ForwardingState()
                    val flowTarget = target as FlowTarget?
                    this.label = 1
                    if (FlowForwarding.forwardAll(scope, source, state, flowTarget, false, true, this) === suspendState) {
                        unit = suspendState
                    }
                }
                return unit
            }
            // Loops for as long as the gesture scope delivers events, deciding whether the parent
            // view may intercept touches from the list position and drag direction. It leaves only
            // by suspending.
            1 -> {
                val state = captured as ViewHolderState?
                val scope = receiver as GestureScope?
                val label = this.label
                var eventResult: Any? = null
                var phase: Int
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    // The awaited event arrives in result and goes straight to the event-handling
                    // phase.
                    eventResult = result
                    phase = 1
                } else {
                    ResultChecks.throwOnFailure(result)
                    phase = 0
                }
                while (true) {
                    if (phase != 0) {
                        val event = eventResult as GestureEvent
                        // current at or below 0 counts as the start, and at or above limit counts
                        // as the end.
                        val atStart = state!!.current.intValue() <= 0
                        val atEnd = state.current.intValue() >= state.limit.intValue()
                        // The position change packs x into the high 32 bits and y into the low 32
                        // bits as float bits, so masking the low word reads the vertical delta.
                        // For example, a delta of +5 with current 0 gives atStart and movingDown,
                        // so disallow becomes false and the parent can take the drag.
                        val movingDown = java.lang.Float.intBitsToFloat(
                            (BoundsProvider.positionChange(ListUtils.first(event.changes), false) and 0xffffffffL).toInt()
                        ) > 0.0f
                        val movingUp = java.lang.Float.intBitsToFloat(
                            (BoundsProvider.positionChange(ListUtils.first(event.changes), false) and 0xffffffffL).toInt()
                        ) < 0.0f
                        // the parent may intercept only when dragging past either end
                        val disallow = !(atStart && movingDown) && !(atEnd && movingUp)
                        (target as ViewGroup).requestDisallowInterceptTouchEvent(disallow)
                        // Returns to phase 0 to wait for the next event.
                        phase = 0
                        continue
                    }
                    // The scope is saved in receiver before suspending so that the resumed call
                    // can still read it.
                    this.receiver = scope
                    this.label = 1
                    // A result that is not the marker means the event was ready, and it is handled
                    // without suspending.
                    eventResult = scope!!.awaitEvent(EventPass.Main, this)
                    if (eventResult === suspendState) {
                        break
                    }
                    phase = 1
                }
                return suspendState
            }
            // Waits for the first pointer down, then passes the two captured state cells to
            // ComposeCameraActivity.clearPendingCapture and finishes with Unit.
            2 -> {
                val scope = receiver as GestureScope?
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // receiver is cleared because nothing after the wait needs the scope.
                    this.receiver = null
                    this.label = 1
                    // Whether the wait completes at once or after a resume at label 1, control
                    // reaches the clear call a single time.
                    if (DownDetector.awaitDown(scope, false, null, this, 2) === suspendState) {
                        return suspendState
                    }
                }
                ComposeCameraActivity.clearPendingCapture(captured as StateCell?, target as StateCell?)
                return unit
            }
            3 -> {
                // repeats the block while active, waiting for all pointers up after each run
                val context = captured as Pipeline?
                val label = this.label
                // Phase 1 runs the block while the context is active. Phase 2 waits on the Final
                // pass for every pointer to go up after a run. Phase 0 handles a
                // CancellationException from either step: it rethrows when the context is no
                // longer active and otherwise waits for all pointers up before the next run.
                val scope: GestureScope?
                var error: CancellationException? = null
                var phase = 0
                // Resume labels map back to phases: label 1 means the block finished (go to 2),
                // label 2 means the wait for pointers up finished (go to 1), and label 3 means the
                // wait after a cancellation finished (go to 1).
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            if (label != 3) {
                                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            scope = receiver as GestureScope?
                            ResultChecks.throwOnFailure(result)
                            phase = 1
                        } else {
                            scope = receiver as GestureScope?
                            try {
                                // A cancellation delivered through result is caught here and
                                // routed to phase 0, the same as one thrown directly.
                                ResultChecks.throwOnFailure(result)
                                phase = 1
                            } catch (e: CancellationException) {
                                error = e
                                phase = 0
                            }
                        }
                    } else {
                        scope = receiver as GestureScope?
                        try {
                            ResultChecks.throwOnFailure(result)
                            phase = 2
                        } catch (e: CancellationException) {
                            error = e
                            phase = 0
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = receiver as GestureScope?
                    phase = 1
                }
                while (true) {
                    when (phase) {
                        0 -> {
                            if (!Coroutines.isActive(context)) {
                                // error is non-null here, because phase 0 is entered only from a
                                // catch that sets it.
                                throw error!!
                            }
                            this.receiver = scope
                            this.label = 3
                            // A separate label 3 lets the resume skip the catch, since this wait
                            // sits outside any try.
                            if (BoundsProvider.awaitAllUp(scope, EventPass.Final, this) === suspendState) {
                                return suspendState
                            }
                            phase = 1
                        }
                        1 -> {
                            // Once the context stops being active, the loop ends normally with
                            // Unit instead of starting another run.
                            if (Coroutines.isActive(context)) {
                                try {
                                    val block = target as SuspendBlock?
                                    this.receiver = scope
                                    this.label = 1
                                    // The block receives the same gesture scope, and this object
                                    // as its continuation.
                                    if (block!!.invoke(scope, this) === suspendState) {
                                        return suspendState
                                    }
                                    phase = 2
                                } catch (e: CancellationException) {
                                    error = e
                                    phase = 0
                                }
                            } else {
                                return unit
                            }
                        }
                        else -> {
                            try {
                                this.receiver = scope
                                this.label = 2
                                if (BoundsProvider.awaitAllUp(scope, EventPass.Final, this) === suspendState) {
                                    return suspendState
                                }
                                phase = 1
                            } catch (e: CancellationException) {
                                error = e
                                phase = 0
                            }
                        }
                    }
                }
            }
            4 -> {
                // pinch zoom and pan, keeping the image within the container
                val scope = receiver as GestureScope?
                val label = this.label
                var eventResult: Any? = null
                var phase: Int
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    eventResult = result
                    phase = 1
                } else {
                    ResultChecks.throwOnFailure(result)
                    phase = 0
                }
                while (true) {
                    if (phase != 0) {
                        val event = eventResult as GestureEvent
                        val changes = event.changes
                        // Zoom and pan are computed only when at least two pointers are pressed; a
                        // single finger just keeps the loop alive.
                        val pressedCount = changes.count { it.pressed }
                        if (pressedCount >= 2) {
                            // The ratio of the current to the previous centroid size is the zoom
                            // factor. For example, sizes 120 and 100 give 1.2. It falls back to 1
                            // when either size is 0, which avoids dividing by zero or jumping to a
                            // zero scale.
                            val currentSize = PointerMath.centroidSize(event, true)
                            val previousSize = PointerMath.centroidSize(event, false)
                            val zoom = if (currentSize == 0.0f || previousSize == 0.0f) 1.0f else currentSize / previousSize
                            val centroid = PointerMath.centroid(event, true)
                            // A centroid equal to this fixed constant gives a pan of 0; otherwise
                            // the pan is the centroid's movement since the previous event.
                            val pan = if (ColorValue2.isSame(centroid, 9205357640488583168L)) {
                                0L
                            } else {
                                ColorValue2.minus(centroid, PointerMath.centroid(event, false))
                            }
                            // Nothing is written back when the gesture neither zooms nor moves.
                            if (zoom != 1.0f || !ColorValue2.isSame(pan, 0L)) {
                                // A fresh CropUiState snapshot is read on each event, so the
                                // clamping works from the latest scale and offset.
                                val snap = (captured as CropStateProvider).invoke() as CropUiState
                                val containerSize = snap.containerSize
                                val bitmap: Bitmap? = snap.bitmap
                                // Skipped until the container has a positive width and a bitmap is
                                // present.
                                if (!(java.lang.Float.intBitsToFloat((containerSize shr 32).toInt()) <= 0.0f) && bitmap != null) {
                                    // Keeps the scale between 1 and 5; for example, 4.5 times a
                                    // zoom of 1.2 gives 5.4, which is clamped to 5.
                                    val newScale = ValueUtils.clamp(snap.scale * zoom, 1.0f, 5.0f)
                                    val newOffset = ColorValue2.plus(snap.offset, pan)
                                    val imageRect = CropMath.fitInto(bitmap.width, bitmap.height, containerSize)
                                    CropMath.mapBounds(snap.bounds, containerSize)
                                    val size = snap.containerSize
                                    // The fitted image rectangle after applying the new scale and
                                    // offset, used below to keep the image covering or centred in
                                    // the container.
                                    val transformed = CropMath.transform(imageRect, size, newScale, newOffset)
                                    val top = transformed.top
                                    val bottom = transformed.bottom
                                    // Unpacks the offset from its Long: x comes from the high 32
                                    // bits and y from the low 32 bits, each as float bits.
                                    var tx = java.lang.Float.intBitsToFloat((newOffset shr 32).toInt())
                                    var ty = java.lang.Float.intBitsToFloat((newOffset and 0xffffffffL).toInt())
                                    val right = transformed.right
                                    val left = transformed.left
                                    val widthBits = (size shr 32).toInt()
                                    // When the scaled image is at least as wide as the container,
                                    // the offset is shifted to close any gap at either edge. For a
                                    // width of 1000 with left 50 and right 1150, tx drops by 50.
                                    // Both checks use the rectangle from before this shift.
                                    if (right - left >= java.lang.Float.intBitsToFloat(widthBits)) {
                                        if (left > 0.0f) {
                                            tx -= left
                                        }
                                        if (right < java.lang.Float.intBitsToFloat(widthBits)) {
                                            tx += java.lang.Float.intBitsToFloat(widthBits) - right
                                        }
                                    } else {
                                        // A narrower image is centred instead. With left 100,
                                        // right 700 and width 1000, the midpoint 400 is 100 left
                                        // of centre, so tx grows by 100.
                                        tx -= (left + right) / 2.0f - java.lang.Float.intBitsToFloat(widthBits) / 2.0f
                                    }
                                    val heightBits = (size and 0xffffffffL).toInt()
                                    // Applies the same cover-or-centre rule vertically, using top,
                                    // bottom and the container height.
                                    if (bottom - top >= java.lang.Float.intBitsToFloat(heightBits)) {
                                        if (top > 0.0f) {
                                            ty -= top
                                        }
                                        if (bottom < java.lang.Float.intBitsToFloat(heightBits)) {
                                            ty += java.lang.Float.intBitsToFloat(heightBits) - bottom
                                        }
                                    } else {
                                        ty -= (top + bottom) / 2.0f - java.lang.Float.intBitsToFloat(heightBits) / 2.0f
                                    }
                                    // Repacks tx and ty into the same layout, x high and y low,
                                    // before handing the scale and offset to the listener.
                                    val finalOffset = (java.lang.Float.floatToRawIntBits(tx).toLong() shl 32) or
                                            (java.lang.Float.floatToRawIntBits(ty).toLong() and 0xffffffffL)
                                    (target as TransformListener).invoke(newScale, ColorValue2(finalOffset))
                                    // Only pointers whose position actually changed are consumed.
                                    for (change in changes) {
                                        if (!ColorValue2.isSame(BoundsProvider.positionChange(change, false), 0L)) {
                                            change.consume()
                                        }
                                    }
                                }
                            }
                        }
                        // The loop ends with Unit once no pointer is pressed, so one call of this
                        // body handles one gesture.
                        if (changes.any { it.pressed }) {
                            phase = 0
                            continue
                        }
                        break
                    }
                    this.receiver = scope
                    this.label = 1
                    eventResult = scope!!.awaitEvent(EventPass.Initial, this)
                    if (eventResult === suspendState) {
                        unit = suspendState
                        break
                    }
                    phase = 1
                }
                return unit
            }
            // Watches events indefinitely. For each event whose type is 1, it tests the first
            // change's y position against the visible list items and fires the callback with Unit
            // only when y falls on none of them.
            5 -> {
                val scope = receiver as GestureScope?
                val label = this.label
                var eventResult: Any? = null
                var phase: Int
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    eventResult = result
                    phase = 1
                } else {
                    ResultChecks.throwOnFailure(result)
                    phase = 0
                }
                while (true) {
                    if (phase != 0) {
                        val event = eventResult as GestureEvent
                        if (event.type == 1) {
                            val change = ListUtils.firstOrNull(event.changes)
                            if (change != null) {
                                val y = java.lang.Float.intBitsToFloat((change.position and 0xffffffffL).toInt())
                                val items = (captured as ListScrollController).layoutInfo().visibleItems
                                // An item covers y from its offset up to, but not including,
                                // offset plus size. With items at 0 and 100, each of size 100, a y
                                // of 250 matches none, so the callback runs.
                                if (!items.any { y >= it.offset && y < it.offset + it.size }) {
                                    val callback = (target as CallbackHolder).callback
                                    // When the holder has no callback, the event is ignored.
                                    if (callback != null) {
                                        callback.dispatch(unit)
                                    }
                                }
                            }
                        }
                        phase = 0
                        continue
                    }
                    this.receiver = scope
                    this.label = 1
                    eventResult = scope!!.awaitEvent(EventPass.Main, this)
                    if (eventResult === suspendState) {
                        return suspendState
                    }
                    phase = 1
                }
            }
            // Waits for one pointer down and reports onPress. It then follows that same pointer by
            // id and reports onRelease as soon as no pressed change carries its id, returning
            // Unit.
            6 -> {
                val observer = target as ObserverCallback?
                val label = this.label
                val down: PointerChange?
                val scope: GestureScope?
                var eventResult: Any? = null
                var phase: Int
                // Label 2 resumes inside the tracking loop and restores the down change from
                // captured. Labels 0 and 1 reach the down handling, either by awaiting it or by
                // taking it from result.
                if (label != 0 && label != 1) {
                    if (label != 2) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    down = captured as PointerChange?
                    scope = receiver as GestureScope?
                    ResultChecks.throwOnFailure(result)
                    eventResult = result
                    phase = 1
                } else {
                    val downResult: Any?
                    if (label != 0) {
                        scope = receiver as GestureScope?
                        ResultChecks.throwOnFailure(result)
                        downResult = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        scope = receiver as GestureScope?
                        this.receiver = scope
                        this.label = 1
                        downResult = DownDetector.awaitDown(scope, false, null, this, 2)
                        if (downResult === suspendState) {
                            return suspendState
                        }
                    }
                    down = downResult as PointerChange?
                    val downPosition = down!!.position
                    // onPress runs once per invocation, before any follow-up event is read.
                    observer!!.onPress()
                    phase = 0
                }
                while (true) {
                    if (phase != 0) {
                        val changes = (eventResult as GestureEvent).changes
                        // While a change with the down pointer's id is still pressed, the loop
                        // keeps waiting. Any other set of changes, including one where that
                        // pointer is missing, ends tracking.
                        if (changes.any { ValueUtils.areEqual(it.id, down!!.id) && it.pressed }) {
                            phase = 0
                            continue
                        }
                        observer!!.onRelease()
                        return unit
                    }
                    this.receiver = scope
                    // down is parked in captured because a resumed call has no locals left; the
                    // label 2 branch reads it back.
                    this.captured = down
                    this.label = 2
                    eventResult = scope!!.awaitEvent(EventPass.Main, this)
                    if (eventResult === suspendState) {
                        break
                    }
                    phase = 1
                }
                return suspendState
            }
            // Emits every non-null value returned by the supplier and calls the supplier again
            // after each emit. It finishes with Unit at the first null.
            7 -> {
                val label = this.label
                var value: Any? = null
                val emitScope: EmitScope?
                var phase: Int
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // After resuming from an emit, receiver holds the value just emitted, which is
                    // non-null, so the loop asks the supplier again.
                    value = receiver
                    emitScope = captured as EmitScope?
                    ResultChecks.throwOnFailure(result)
                    phase = 1
                } else {
                    ResultChecks.throwOnFailure(result)
                    emitScope = captured as EmitScope?
                    phase = 0
                }
                while (true) {
                    if (phase != 0) {
                        if (value == null) {
                            break
                        }
                        phase = 0
                    } else {
                        value = (target as ValueSupplier).invoke()
                        if (value != null) {
                            // Both the scope and the value are saved before emit may suspend.
                            this.captured = emitScope
                            this.receiver = value
                            this.label = 1
                            if (emitScope!!.emit(this, value) === suspendState) {
                                unit = suspendState
                                break
                            }
                            phase = 1
                        } else {
                            // A null value with phase 1 makes the next pass break out of the loop.
                            value = null
                            phase = 1
                        }
                    }
                }
                return unit
            }
            // Loops indefinitely on the Main pass, handing target to the host view's dispatch for
            // every event that still has a pressed pointer.
            8 -> {
                val scope = receiver as GestureScope?
                val label = this.label
                var eventResult: Any? = null
                var phase: Int
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    eventResult = result
                    phase = 1
                } else {
                    ResultChecks.throwOnFailure(result)
                    phase = 0
                }
                while (true) {
                    if (phase != 0) {
                        val changes = (eventResult as GestureEvent).changes
                        if (changes.any { it.pressed }) {
                            (captured as ComposeHostView).dispatch(target)
                        }
                        phase = 0
                        continue
                    }
                    this.receiver = scope
                    this.label = 1
                    eventResult = scope!!.awaitEvent(EventPass.Main, this)
                    if (eventResult === suspendState) {
                        return suspendState
                    }
                    phase = 1
                }
            }
            else -> {
                // waits until every pointer is up, stopping early on consumption or leaving the bounds
                val resultRef = target as ResultRef?
                val label = this.label
                // The same cancelled value is stored both for a consumed change and for one
                // outside the scope's bounds.
                val cancelled = CancelledGesture.INSTANCE
                val scope: GestureScope?
                var finalResult: Any? = null
                var eventResult: Any? = null
                var phase: Int
                // Label 1 resumes with the event read on the captured pass, and label 2 with the
                // follow-up event read on the Final pass.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        scope = receiver as GestureScope?
                        ResultChecks.throwOnFailure(result)
                        finalResult = result
                        phase = 2
                    } else {
                        scope = receiver as GestureScope?
                        ResultChecks.throwOnFailure(result)
                        eventResult = result
                        phase = 1
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = receiver as GestureScope?
                    phase = 0
                }
                while (true) {
                    when (phase) {
                        0 -> {
                            // The first wait uses the pass held in captured; the check that
                            // follows uses Final.
                            val pass = captured as EventPass?
                            this.receiver = scope
                            this.label = 1
                            eventResult = scope!!.awaitEvent(pass, this)
                            if (eventResult === suspendState) {
                                return suspendState
                            }
                            phase = 1
                        }
                        1 -> {
                            val event = eventResult as GestureEvent
                            val changes = event.changes
                            // When every change has gone up, the first change is wrapped as the
                            // result and the body ends.
                            if (!changes.all { BoundsProvider.changedToUp(it) }) {
                                // An event status of 2 ends the wait with InterruptedGesture
                                // instead.
                                if (event.status == 2) {
                                    resultRef!!.value = InterruptedGesture.INSTANCE
                                    return unit
                                }
                                // Each change is checked for consumption and against the scope's
                                // bounds size and touch padding.
                                if (changes.any {
                                        it.isConsumed() ||
                                                BoundsProvider.isOutOfBounds(it, scope!!.bounds.size, scope.touchPadding())
                                    }) {
                                    resultRef!!.value = cancelled
                                    return unit
                                }
                                this.receiver = scope
                                this.label = 2
                                // The Final pass of the next event is also read, so that a change
                                // consumed there cancels the wait.
                                finalResult = scope!!.awaitEvent(EventPass.Final, this)
                                if (finalResult === suspendState) {
                                    return suspendState
                                }
                                phase = 2
                            } else {
                                resultRef!!.value = WrappedSource(changes[0])
                                return unit
                            }
                        }
                        else -> {
                            // A consumed change at this point cancels; otherwise the loop goes
                            // back to waiting on the captured pass.
                            if ((finalResult as GestureEvent).changes.any { it.isConsumed() }) {
                                resultRef!!.value = cancelled
                                return unit
                            }
                            phase = 0
                        }
                    }
                }
            }
        }
    }
}
