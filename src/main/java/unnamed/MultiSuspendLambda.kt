/*
 * Packs many unrelated suspend lambda bodies into one coroutine class, and each body runs as a
 * small resumable state machine. invoke builds a fresh instance through create and starts it with
 * invokeSuspend(Unit). Each later resumption re-enters invokeSuspend with the result of the
 * previous suspension. The label field records which suspension point has been passed, so it is
 * set before every suspending call, and receiver doubles as storage for values that must outlive a
 * suspension. create decides per caseIndex whether the incoming value, the current receiver or
 * nothing becomes the new instance's receiver, and it always carries capturedArg over unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.os.Build
import android.view.View
import androidx.compose.ui.R
import com.zoho.creator.app.SplashScreen
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineExtensionKt
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.report.base.ReportOpener
import com.zoho.creator.ui.richtexteditor.richtext.RichTextEditorActivity
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Several suspend lambda bodies share this class; caseIndex selects the body that runs.
class MultiSuspendLambda(
    var receiver: Any?,
    val capturedArg: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * State counter of the machine: 0 means not yet started, and 1 or 2 means resumed after the
     * first or second suspension point. A value the active case has no branch for makes it call
     * Logger4.fail and return null.
     */
    var label: Int = 0

    /**
     * Used where a body needs no initial receiver. receiver starts null and is then filled by
     * create (cases 2, 3, 4 and 23) or written by the body itself (cases 6, 10 and 26).
     */
    constructor(capturedArg: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(null, capturedArg, completion, caseIndex)

    /**
     * Called once with Unit to start and again on each resumption. Returning COROUTINE_SUSPENDED
     * hands control back, and any other value is the body's final result. Each state calls
     * result.throwOnFailure() before doing any work, so a failed resumption surfaces as an
     * exception rather than being used as a value.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            // Case 0 runs the editor script and writes its String result into the editor view
            // model's content. The same write happens in state 0 when runScript returns directly
            // and in state 1 when the result arrives by resumption.
            0 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    // label becomes 1 before the call, so that if runScript suspends, the
                    // resumption lands in the label == 1 branch and takes the same write path.
                    label = 1
                    val r = RichTextEditor.runScript(receiver as RichTextEditor, this)
                    if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    (capturedArg as RichTextEditorActivity).getEditorViewModel().content.value = r as String
                    return Unit
                }
                label == 1 -> {
                    result.throwOnFailure()
                    (capturedArg as RichTextEditorActivity).getEditorViewModel().content.value = result as String
                    return Unit
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Case 1 animates the holder's animation to 0.0f, using capturedArg as the motion
            // spec, and finishes when the animation call returns or resumes.
            1 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    label = 1
                    if (AnimatedValue.animateTo((receiver as Holder).animation, 0.0f, capturedArg as MotionSpec, null, null, this, 12) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    return Unit
                }
                label == 1 -> {
                    result.throwOnFailure()
                    return Unit
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Cases 2 and 3 collect the interaction source's events with a
            // ContinuationStartListener bound to the holder and to the scope that create stored in
            // receiver. The body ends only when that collection ends.
            2 -> {
                val holder: Holder = capturedArg as Holder
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        val listener = ContinuationStartListener(10, holder, receiver as CoroutineScope2)
                        label = 1
                        // The listener is built before label changes, so it exists only in state
                        // 0; state 1 just confirms that the collection completed.
                        if (holder.interactionSource.events().collect(listener, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            3 -> {
                val holder: InteractionHolder = capturedArg as InteractionHolder
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        val listener = ContinuationStartListener(11, holder, receiver as CoroutineScope2)
                        label = 1
                        if (holder.interactionSource.events().collect(listener, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Case 4 requires a TransactionContext.KEY element in the receiver scope's context;
            // without one it calls Logger4.fail and returns null.
            4 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    if ((receiver as CoroutineScope2).context().get(TransactionContext.KEY) != null) {
                        label = 1
                        // The captured function's return value, COROUTINE_SUSPENDED included, is
                        // returned as is, so this body's result is exactly that function's result,
                        // whether it arrives directly or through state 1.
                        return (capturedArg as Function1<Continuation<Any?>, Any?>).invoke(this)
                    } else {
                        Logger4.fail("Expected a TransactionElement in the CoroutineContext but none was found.")
                        return null
                    }
                }
                label == 1 -> {
                    result.throwOnFailure()
                    return result
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Case 5 scrolls by the timed value, negated when reversed. For example, a value v
            // with reversed == true passes OffsetMath.scale(v, -1.0f) to scrollBy, and with
            // reversed == false it passes scale(v, 1.0f).
            5 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    val timedValue: TimedValue2 = receiver as TimedValue2
                    val factor = if (timedValue.reversed) -1.0f else 1.0f
                    val scroller = (capturedArg as ScrollViewModel).scroller
                    val offset = OffsetMath.scale(timedValue.value, factor)
                    label = 1
                    if (scroller.scrollBy(offset, false, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    return Unit
                }
                label == 1 -> {
                    result.throwOnFailure()
                    return Unit
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Case 6 first loads a list on the background context and then produces a callback on
            // the background context. Only after both steps does it store them on
            // compositeSearchResults and post a TRUE loaded event. States 0 and 1 both fall
            // through to the second step with the list in hand.
            6 -> {
                val compositeSearchResults: CompositeSearchResults = capturedArg as CompositeSearchResults
                val callback2: Callback2
                val list: List<Any?>
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        label = 1
                        val r = CoroutineLauncher.runOn(DefaultContext.background,
                            ArityContinuation(compositeSearchResults, null, 26), this)
                        if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        list = r as List<Any?>
                        callback2 = compositeSearchResults.source.callback()
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                        // Resuming in state 1 delivers the list produced by the first background
                        // step in result.
                        list = result as List<Any?>
                        callback2 = compositeSearchResults.source.callback()
                    }
                    // Resuming in state 2 means the callback step finished: the list comes back
                    // from receiver and the callback from result.
                    label == 2 -> {
                        val loaded = receiver as List<Any?>
                        result.throwOnFailure()
                        compositeSearchResults.results = loaded
                        compositeSearchResults.callback = result as Callback2
                        compositeSearchResults.loadedEvent.post(ViewModelEvent(java.lang.Boolean.TRUE))
                        return Unit
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The list is parked in receiver before the second suspension because locals do
                // not survive it; the label == 2 branch reads it back from there.
                receiver = list
                label = 2
                val r = CoroutineLauncher.runOn(DefaultContext.background, ResultLoader(compositeSearchResults,
                    callback2, null, 9), this)
                if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                // The direct path publishes in the same order as state 2: results first, then the
                // callback, then the loaded event, so observers of the event see both fields set.
                compositeSearchResults.results = list
                compositeSearchResults.callback = r as Callback2
                compositeSearchResults.loadedEvent.post(ViewModelEvent(java.lang.Boolean.TRUE))
                return Unit
            }
            // Case 7 records the query on the holder's state before starting the background
            // search, so the state already holds the new query while the search is pending. The
            // runOn result, including COROUTINE_SUSPENDED, is returned directly.
            7 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    val queryHolder: QueryHolder = receiver as QueryHolder
                    val str: String? = capturedArg as String?
                    (queryHolder.state as QueryState).query = str
                    label = 1
                    return CoroutineLauncher.runOn(DefaultContext.background,
                        SuspendTaskRunner3(queryHolder, str, queryHolder.items as List<Any?>, null,
                            21), this)
                }
                label == 1 -> {
                    result.throwOnFailure()
                    return result
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Case 8 animates the span holder's animation toward ColorValue2(0L), using
            // capturedArg as the spec.
            8 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    label = 1
                    if (AnimatedValue.animateTo((receiver as SpanHolder).animation, ColorValue2(0L), capturedArg as OffsetSpec,
                            null, null, this, 12) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    return Unit
                }
                label == 1 -> {
                    result.throwOnFailure()
                    return Unit
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Case 9 collects the button events into an ActionInvoker4 wrapping capturedArg. The
            // code treats a normal end of that collection as impossible, which is why
            // Assertions.unreachable follows it.
            9 -> {
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        val events = (receiver as ButtonUtils).events
                        val invoker = ActionInvoker4(capturedArg, 12)
                        label = 1
                        if (events.collect(invoker, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Assertions.unreachable()
                return null
            }
            // Case 10 is a worker loop: it receives elements from the channel, hands each to the
            // action, and returns once the shared atomic counter in remaining is decremented to 0.
            // The counter must be positive when the worker starts.
            10 -> {
                val collectComments: CollectComments = capturedArg as CollectComments
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        // Example with a single worker and a starting counter of 2: the first
                        // element drops the counter to 1 and the loop continues, and the second
                        // drops it to 0, so the body returns Unit. A starting counter of 0 fails
                        // this check instead.
                        if (((collectComments.remaining as MessageLiteOrBuilder2).counter as AtomicInteger).get() <= 0) {
                            Logger4.fail("Check failed.")
                            return null
                        }
                    }
                    // Resuming in state 1 means receive delivered an element in result, so the
                    // action saved in receiver is taken back and run with label 2. Resuming in
                    // state 2 means the action itself finished, so only the counter step remains.
                    label == 1 || label == 2 -> {
                        if (label == 1) {
                            val function2 = receiver as Function2<Any?, Any?, Any?>
                            result.throwOnFailure()
                            // receiver is cleared before the action runs, so the instance does not
                            // keep the action referenced while the action is suspended.
                            receiver = null
                            label = 2
                            if (function2(result, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            result.throwOnFailure()
                        }
                        if (((collectComments.remaining as MessageLiteOrBuilder2).counter as AtomicInteger).decrementAndGet() == 0) return Unit
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    // The scope's context is checked at the top of every turn, before waiting for
                    // the next element.
                    JobChecks.ensureActive((collectComments.scope as CoroutineScope2).context())
                    val function2: Function2<Any?, Any?, Any?> = collectComments.action as Function2<Any?, Any?, Any?>
                    val channel = collectComments.channel as ContinuationImpl2
                    // The action is kept in receiver across receive's suspension so that state 1
                    // can call it.
                    receiver = function2
                    label = 1
                    val element = ContinuationImpl2.receive(channel, this)
                    if (element === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    receiver = null
                    label = 2
                    // After each handled element the counter is decremented. Reaching exactly 0
                    // ends this worker, and any other value loops back for another element.
                    if (function2(element, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    if (((collectComments.remaining as MessageLiteOrBuilder2).counter as AtomicInteger).decrementAndGet() == 0) return Unit
                }
            }
            // Case 11 runs a mutate on the receiver at UserInput priority. Once it completes,
            // directly or on resume, the case calls the function held in the captured ValueState
            // with 0.0f.
            11 -> {
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        label = 1
                        if ((receiver as Flow2).mutate(InputPriority.UserInput, ProtoBuilder(2, null,
                                11), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                ((capturedArg as ValueState).value as Function1<Float, Any?>).invoke(0.0f)
                return Unit
            }
            // Case 12 waits for a time derived from the handle's timeout and then dismisses the
            // handle. A null handle returns Unit at once and is never dismissed.
            12 -> {
                val handle = receiver as ContinuationHandle?
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        if (handle != null) {
                            val timeout: Timeout = handle.data
                            val kind = timeout.kind
                            val hasAction = timeout.actionLabel != null
                            val a11yManager = capturedArg as A11yManager?
                            var l: Long = Long.MAX_VALUE
                            var flags = 3
                            // A kind other than the three handled here calls
                            // ErrorLogger.unexpected and returns null without waiting or
                            // dismissing.
                            val l1: Long = when (kind) {
                                DurationKind.Indefinite -> Long.MAX_VALUE
                                DurationKind.Long -> 10000L
                                DurationKind.Short -> 4000L
                                else -> {
                                    ErrorLogger.unexpected()
                                    return null
                                }
                            }
                            // Without an accessibility manager the base wait is used unchanged.
                            if (a11yManager != null) {
                                val manager = (a11yManager as AndroidA11yManager).manager
                                // Only waits below Int.MAX_VALUE go through the accessibility
                                // adjustment, which makes the toInt() conversion below lossless.
                                // Indefinite skips the adjustment and waits Long.MAX_VALUE.
                                if (l1 < 2147483647L) {
                                    // flags starts at 3 and becomes 7 only when the timeout has an
                                    // action label; the value is handed to recommendedTimeout as
                                    // is.
                                    if (hasAction) {
                                        flags = 7
                                    }
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        val recommended = AccessibilityApi29.recommendedTimeout(manager, l1.toInt(), flags)
                                        // A recommended value of Int.MAX_VALUE leaves l at
                                        // Long.MAX_VALUE instead of being copied. Example: a Short
                                        // timeout without an action on API 29 passes 4000 and
                                        // flags 3, then waits whatever recommendedTimeout returns.
                                        if (recommended != Int.MAX_VALUE) {
                                            l = recommended.toLong()
                                        }
                                    } else if (!hasAction || !manager.isTouchExplorationEnabled) {
                                        l = l1
                                    }
                                } else {
                                    l = l1
                                }
                            } else {
                                l = l1
                            }
                            // The handle stays in receiver, which is how the label == 1 branch can
                            // dismiss it after resuming.
                            label = 1
                            if (DelayUtils.delay(l, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            handle.dismiss()
                        }
                        return Unit
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                        (receiver as ContinuationHandle).dismiss()
                        return Unit
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Case 13 runs an ArityContinuation task through executeAsync with the splash view
            // model's screen resource. It then reports completion to the view model with the same
            // asyncProperties.
            13 -> {
                val asyncProperties: AsyncProperties = capturedArg as AsyncProperties
                val splashScreen: SplashScreen = receiver as SplashScreen
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        val application = splashScreen.application
                        val screenResource = splashScreen.splashViewModel().screenResource
                        val task = ArityContinuation(splashScreen, null, 28)
                        label = 1
                        if (CoroutineExtensionKt.executeAsync(application, asyncProperties, screenResource,
                                task, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // onLoaded is reached only after executeAsync has returned or resumed without
                // failure; a failure is rethrown before this call.
                splashScreen.splashViewModel().onLoaded(asyncProperties)
                return Unit
            }
            // Case 14 runs the same kind of async load for an AsyncWorker and then chooses how to
            // continue. Lock verification runs only when the lock manager is enabled for the app
            // and CloseableUtils.isReady returns true; every other outcome calls
            // AsyncWorker.proceed directly.
            14 -> {
                val asyncProperties: AsyncProperties = capturedArg as AsyncProperties
                val asyncWorker: AsyncWorker = receiver as AsyncWorker
                val app = asyncWorker.app
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        val application = asyncWorker.application
                        val screenResource = asyncWorker.screenResource
                        val task = ArityContinuation(asyncWorker, null, 29)
                        label = 1
                        if (CoroutineExtensionKt.executeAsync(application, asyncProperties, screenResource,
                                task, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (CommonFunctions.lockManager().isEnabled(app)) {
                    if (CloseableUtils.isReady(app)) {
                        // keepLoading is set before verify starts, and the LockCallback receives
                        // the same asyncProperties instance.
                        asyncProperties.keepLoading = true
                        val callback = LockCallback(asyncWorker, asyncProperties)
                        CommonFunctions.lockManager().verify(app, callback, null)
                    } else {
                        AsyncWorker.proceed(asyncWorker, asyncProperties)
                    }
                } else {
                    AsyncWorker.proceed(asyncWorker, asyncProperties)
                }
                return Unit
            }
            // Case 15 does the same as case 1, but on a Handler2 whose animation is cast to
            // AnimatedValue.
            15 -> {
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        label = 1
                        if (AnimatedValue.animateTo((receiver as Handler2).animation as AnimatedValue, 0.0f,
                                capturedArg as MotionSpec, null, null, this, 12) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Case 16 resolves the receiver list and returns the resolved object itself, whether
            // it comes back directly or on resumption.
            16 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    if (DebugLog.isEnabled("CXCP")) Objects.toString(capturedArg)
                    label = 1
                    val obj = ValueProvider6.resolve(receiver as List<Any?>, this)
                    if (obj === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    if (DebugLog.isEnabled("CXCP")) Objects.toString(capturedArg)
                    return obj
                }
                label == 1 -> {
                    result.throwOnFailure()
                    if (DebugLog.isEnabled("CXCP")) Objects.toString(capturedArg)
                    return result
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Case 17 restarts the form layout's animation from 0.0f toward 1.0f, passing the
            // previous animation's current value as the fourth argument to animateTo. It calls
            // StateHolder5.release on success and on every failure path.
            17 -> {
                val stateHolder5: StateHolder5 = receiver as StateHolder5
                val formLayout: FormLayout = capturedArg as FormLayout
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        // The reset from Interrupted to Unchanged is done while holding
                        // stateHolder5.lock, so it cannot interleave with other code that
                        // synchronizes on that lock.
                        synchronized(stateHolder5.lock) {
                            if (formLayout.state === InterruptState.Interrupted) formLayout.state = InterruptState.Unchanged
                        }
                        try {
                            val animation = formLayout.animation
                            // The current value is read from the old animation's converter and
                            // vector before the animation is replaced; after the replacement the
                            // old state can no longer be reached through formLayout.
                            val floatValue: Float = (animation.converter.fromVector.invoke(animation.state.vector) as Number).toFloat()
                            formLayout.animation = CommonFunctions.animatable(0.0f)
                            label = 1
                            val c = AnimatedValue.animateTo(formLayout.animation, 1.0f, formLayout.spec, floatValue, null,
                                this, 8)
                            if (c === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (th: Throwable) {
                            // Any exception in state 0, including one thrown by animateTo itself,
                            // releases the holder before being rethrown.
                            StateHolder5.release(stateHolder5)
                            throw th
                        }
                    }
                    label == 1 -> {
                        try {
                            result.throwOnFailure()
                        } catch (th2: Throwable) {
                            StateHolder5.release(stateHolder5)
                            throw th2
                        }
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                StateHolder5.release(stateHolder5)
                return Unit
            }
            // Case 18 clears the selection flags at indices 1, 2 and 4, then collects the router
            // events into a MultiStateCollector built from three fresh ZeroHolders. Each run
            // therefore starts from cleared flags and new holders.
            18 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    val selection = (receiver as FormLayout2).selection
                    val router = capturedArg as RequestRouter
                    label = 1
                    val a1 = ZeroHolder()
                    val a2 = ZeroHolder()
                    val a3 = ZeroHolder()
                    selection.flags.set(1, false)
                    selection.flags.set(2, false)
                    selection.flags.set(4, false)
                    if (router.events().collect(
                            MultiStateCollector(a1, selection, a2, a3, 6), this
                        ) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    return Unit
                }
                label == 1 -> {
                    result.throwOnFailure()
                    return Unit
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Case 19 wraps the receiver in a StateReader, turns it into a flow and collects that
            // flow with an ActionInvoker4 over capturedArg.
            19 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    val flow = AiStateHolder.asFlow(StateReader(receiver, 9))
                    val invoker = ActionInvoker4(capturedArg, 13)
                    label = 1
                    if (flow.collect(invoker, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    return Unit
                }
                label == 1 -> {
                    result.throwOnFailure()
                    return Unit
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Case 20 loads through executeAsync on the fragment's base activity, with no screen
            // resource. It then clears isLoading and refreshes the views. A failed load throws
            // before these steps, so isLoading keeps its value.
            20 -> {
                val fragment = receiver as ScreenFragment
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        val activity = fragment.getBaseActivity()
                        val asyncProperties = capturedArg as AsyncProperties
                        val task = FragmentTask(fragment, null, 1)
                        label = 1
                        if (CoroutineExtensionKt.executeAsync(activity, asyncProperties, null, task,
                                this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    label == 1 -> result.throwOnFailure()
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                fragment.isLoading = false
                fragment.refreshViews()
                return Unit
            }
            // Case 21 runs the StartupStep and then the Finisher, in that order. Label 2 marks
            // that the step is done, so resuming in that state returns Unit without rerunning
            // either.
            21 -> {
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        label = 1
                        if ((receiver as StartupStep).run(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                    }
                    label == 2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                label = 2
                // label is set to 2 before complete is called, so resuming after the Finisher
                // suspends does not rerun the StartupStep.
                if ((capturedArg as Finisher).complete(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Case 22 loads the SetLoader and invokes onDone exactly once, whether the load
            // succeeds or throws, as a finally block would.
            22 -> {
                val onDone = capturedArg as Function0<Any?>
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        try {
                            val loader = receiver as SetLoader
                            label = 1
                            if (SetLoader.load(loader, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (th3: Throwable) {
                            onDone.invoke()
                            throw th3
                        }
                    }
                    label == 1 -> {
                        try {
                            result.throwOnFailure()
                        } catch (th4: Throwable) {
                            onDone.invoke()
                            throw th4
                        }
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                onDone.invoke()
                return Unit
            }
            // Case 23 emits the value that create placed in receiver. receiver is cleared before
            // emit, so this instance no longer holds the value while suspended.
            23 -> {
                val value = receiver
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        receiver = null
                        label = 1
                        if ((capturedArg as Emitter).emit(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Case 24 invokes the receiver function and binds the PendingResult it produces to the
            // captured ResultTarget, on both the direct path and the resumed path.
            24 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    label = 1
                    val r = (receiver as Function1<Continuation<Any?>, Any?>).invoke(this)
                    if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    ResultBinder.bind(r as PendingResult, capturedArg as ResultTarget)
                    return Unit
                }
                label == 1 -> {
                    result.throwOnFailure()
                    ResultBinder.bind(result as PendingResult, capturedArg as ResultTarget)
                    return Unit
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Case 25 invokes the ListProducer and binds each produced PendingResult to the
            // ResultTarget at the same index in the captured ArrayList. For example, the third
            // result goes to element 2. The list must have at least as many targets as there are
            // results.
            25 -> {
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        label = 1
                        val r = (receiver as ListProducer).invoke(this)
                        if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        var i: Int = 0
                        for (obj in r as Iterable<*>) {
                            val i2 = i + 1
                            // The index guard fires only if i has wrapped past Int.MAX_VALUE; it
                            // then calls Indices.overflow and throws NullPointerException.
                            if (i < 0) {
                                Indices.overflow()
                                throw NullPointerException()
                            }
                            ResultBinder.bind(obj as PendingResult, (capturedArg as ArrayList<*>).get(i) as ResultTarget)
                            i = i2
                        }
                        return Unit
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                        var i: Int = 0
                        // This is the same binding as the direct path, but it iterates over the
                        // list delivered by resumption.
                        val it: Iterator<*> = (result as Iterable<*>).iterator()
                        while (it.hasNext()) {
                            val next: Any? = it.next()
                            val i3 = i + 1
                            if (i < 0) {
                                Indices.overflow()
                                throw NullPointerException()
                            }
                            ResultBinder.bind(next as PendingResult, (capturedArg as ArrayList<*>).get(i) as ResultTarget)
                            i = i3
                        }
                        return Unit
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Case 26 fetches the report identified by the opener's component and name and stores
            // it on opener.report. The opener is saved in receiver so the resumed branch can reach
            // it.
            26 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    val opener = capturedArg as ReportOpener
                    val component = opener.component
                    val name = opener.name
                    receiver = opener
                    label = 1
                    val obj = KeyStoreManager.INSTANCE.fetch(component, true, name, true, this)
                    if (obj === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    opener.report = obj as Report
                    return Unit
                }
                label == 1 -> {
                    val opener = receiver as ReportOpener
                    result.throwOnFailure()
                    opener.report = result as Report
                    return Unit
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            27 -> {
                val opener = receiver as ReportOpener
                val activity = opener.activity
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        val asyncProperties = capturedArg as AsyncProperties
                        // Uses the secondary constructor, so the task runs case 26 with this
                        // opener as its capturedArg and starts with a null receiver.
                        val task = MultiSuspendLambda(opener, null, 26)
                        label = 1
                        if (CoroutineExtensionKt.executeAsync(activity, asyncProperties, null, task,
                                this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    label == 1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The report must have been stored by case 26 before executeAsync finishes; a null
                // report throws NullPointerException here.
                if (!opener.report!!.hasAccess) {
                    activity.finish()
                } else {
                    val report = opener.report
                    // With access granted, the report is opened with the opener's options and true
                    // as the third argument.
                    if (report != null) opener.open(report, opener.options, true)
                }
                return Unit
            }
            // Case 28 collects the EventFlow into an ActionInvoker4 over capturedArg.
            28 -> when {
                label == 0 -> {
                    result.throwOnFailure()
                    val invoker = ActionInvoker4(capturedArg, 14)
                    label = 1
                    if ((receiver as EventFlow).collect(invoker, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    return Unit
                }
                label == 1 -> {
                    result.throwOnFailure()
                    return Unit
                }
                else -> {
                    Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            else -> {
                // Every index not listed above lands here. The case runs ComposeUtils.run on the
                // owner's effect context and then, on success or failure, removes the view's
                // composition-context tag.
                val composed = receiver as CompositionOwner
                val v: View = capturedArg as View
                when {
                    label == 0 -> {
                        result.throwOnFailure()
                        try {
                            label = 1
                            if (ComposeUtils.run(composed.effectContext, ProtoBuilder(2, null,
                                    8), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (th5: Throwable) {
                            // The tag is cleared only while CompositionLookup.find still maps the
                            // view to this same owner, so a tag that points at another owner is
                            // left in place.
                            if (CompositionLookup.find(v) === composed) v.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            throw th5
                        }
                    }
                    label == 1 -> {
                        try {
                            result.throwOnFailure()
                        } catch (th6: Throwable) {
                            if (CompositionLookup.find(v) === composed) v.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            throw th6
                        }
                    }
                    else -> {
                        Logger4.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (CompositionLookup.find(v) === composed) v.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                return Unit
            }
        }
    }

    /**
     * Builds the instance that invoke will start. Cases 2, 3, 4 and 23 take value as their
     * receiver, either a scope or the item to emit. Cases 6, 10 and 26 start with a null receiver
     * because their bodies use it only as scratch storage. All other cases copy this instance's
     * receiver. label is not copied, so every new instance starts at state 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            2, 3, 4, 23 -> MultiSuspendLambda(capturedArg, continuation, caseIndex).also { it.receiver = value }
            6, 10, 26 -> MultiSuspendLambda(capturedArg, continuation, caseIndex)
            else -> MultiSuspendLambda(receiver, capturedArg, continuation, caseIndex)
        } as Continuation<Unit>
    }

    /**
     * Each call creates a fresh instance, so repeated calls never share label or receiver. The
     * first step runs with Unit as its result, and the return value is either COROUTINE_SUSPENDED
     * or the body's final result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Unit)
    }
}
