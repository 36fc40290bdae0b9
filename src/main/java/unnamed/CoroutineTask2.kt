/*
 * Packs twenty-nine numbered coroutine bodies and one fallback into a single suspend-lambda class.
 * Each instance holds three things: a taskId that picks the body, a payload object that the body
 * works on, and a label that records how far the body has got. A caller passes a scope and a
 * completion to invoke, which asks create for a fresh copy bound to that completion and runs the
 * copy through invokeSuspend. Each body is a small state machine. It stores the next label before
 * a suspending call and returns the suspension marker when the callee suspends. When the callee
 * resumes it, it re-enters invokeSuspend and continues from the branch for that label. The bodies
 * cover delays, flow collection, crash saving, session start, remote-config rating checks and
 * queued install-state requests.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.feedback.AppticsFeedbackModuleImpl
import com.zoho.apptics.feedback.ui.AppticsFeedbackViewModel
import com.zoho.creator.a.services.CheckGalleryAppIsInstalledService
import com.zoho.creator.ui.report.calendarreport.CalendarReportScreen
import java.util.Locale
import java.util.Objects
import org.json.JSONObject

/**
 * Several suspend lambda bodies sharing one class; [taskId] selects the body that runs.
 */
class CoroutineTask2 : SuspendLambdaBase, TwoArgCallable {
    /**
     * Set once per instance and copied unchanged by create, so every copy runs the same body. Any
     * value outside 0 to 28 runs the fallback branch, which treats payload as a PendingEvent.
     */
    val taskId: Int
    /**
     * Cast back to a body-specific type each time it is used, so a taskId paired with the wrong
     * payload fails with a ClassCastException. Body 3 also uses this field to keep its
     * CrashDataManager across the first suspension, and clears it before the second.
     */
    var payload: Any? = null
    /**
     * Resume point of the state machine. It is 0 on first entry and is set to the next step before
     * each suspending call; a value no step sets reaches the 'resume before invoke' error. Body 20
     * keeps the service start id here instead and never advances it.
     */
    var label: Int = 0

    /**
     * Builds body 20. The arity of 2 matches the scope-and-completion call shape. startId is
     * parked in label because body 20 finishes in one pass and never needs label as a resume
     * point.
     */
    constructor(service: CheckGalleryAppIsInstalledService, startId: Int, completion: ContinuationRef?) : super(2, completion) {
        taskId = 20
        payload = service
        // create passes label back as the start id, so the id survives the copy made on each
        // invoke.
        label = startId
    }

    /**
     * Builds body 3, which takes no payload and looks up its CrashDataManager when it runs.
     */
    constructor(arity: Int, completion: ContinuationRef?) : super(arity, completion) {
        taskId = 3
    }

    /**
     * General constructor for every body except 3 and 20; the arity passed up is always 2.
     */
    constructor(payload: Any?, completion: ContinuationRef?, taskId: Int) : super(2, completion) {
        this.taskId = taskId
        this.payload = payload
    }

    /**
     * Returns a new instance bound to the given completion, with the same taskId and payload.
     * label starts at 0 in every copy except body 20's, which carries the start id over. The value
     * argument is never kept by any body. Casting payload here checks its type when the copy is
     * made, so a wrong payload fails before the body starts.
     */
    override fun create(value: Any?, completion: ContinuationRef?): ContinuationRef {
        return when (taskId) {
            0 -> CoroutineTask2(payload as ScaleHolder, completion, 0)
            1 -> CoroutineTask2(payload as ReadyWaiter, completion, 1)
            2 -> CoroutineTask2(payload as TargetHolder, completion, 2)
            // Body 3 carries no payload, so only the arity is passed on.
            3 -> CoroutineTask2(2, completion)
            4 -> CoroutineTask2(payload as ShutdownCallbacks, completion, 4)
            5 -> CoroutineTask2(payload as Throwable, completion, 5)
            6 -> CoroutineTask2(payload as JSONObject, completion, 6)
            7 -> CoroutineTask2(payload as ActivityTracker, completion, 7)
            8 -> CoroutineTask2(payload as AppticsFeedbackViewModel, completion, 8)
            9 -> CoroutineTask2(payload as RatingPromptController, completion, 9)
            10 -> CoroutineTask2(payload as TaskRunner, completion, 10)
            11 -> CoroutineTask2(payload as FlowOwner, completion, 11)
            12 -> CoroutineTask2(payload as PagedLoader, completion, 12)
            13 -> CoroutineTask2(payload as CalendarReportScreen, completion, 13)
            14 -> CoroutineTask2(payload as CalendarViewModel, completion, 14)
            15 -> CoroutineTask2(payload as EventConsumer, completion, 15)
            16 -> CoroutineTask2(payload as ChannelRegistry, completion, 16)
            17 -> CoroutineTask2(payload as SessionController, completion, 17)
            18 -> CoroutineTask2(payload as CameraSession, completion, 18)
            19 -> CoroutineTask2(payload as AwaitableTask, completion, 19)
            // The argument order differs from the other branches: label is passed in the start-id
            // position so body 20 keeps it.
            20 -> CoroutineTask2(payload as CheckGalleryAppIsInstalledService, label, completion)
            21 -> CoroutineTask2(payload as PrimaryStateProducer, completion, 21)
            22 -> CoroutineTask2(payload as SecondaryStateProducer, completion, 22)
            23 -> CoroutineTask2(payload as LogoDownloadManager, completion, 23)
            24 -> CoroutineTask2(payload as ConstraintTrackingWorker, completion, 24)
            25 -> CoroutineTask2(payload as RefreshableSource, completion, 25)
            26 -> CoroutineTask2(payload as FlowObserver, completion, 26)
            27 -> CoroutineTask2(payload as ProgressTracker, completion, 27)
            28 -> CoroutineTask2(payload as DeferredUiAction, completion, 28)
            else -> CoroutineTask2(payload as PendingEvent, completion, 29)
        }
    }

    /**
     * Entry point when the lambda is started. It builds a copy for the given completion and runs
     * that copy until its first suspension or its end. For most bodies the return value is either
     * the suspension marker or the body's own result, and the caller has to tell the two apart.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as ContinuationRef
        val task = create(p1 as CoroutineScopeRef, completion) as CoroutineTask2
        // Body 20 never suspends, so its return value is dropped and Unit is returned directly.
        if (taskId == 20) {
            task.invokeSuspend(UnitValue.INSTANCE)
            return UnitValue.INSTANCE
        }
        return task.invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Runs or resumes the body chosen by taskId. On the first call, result is the start value. On
     * later calls it is the outcome of the callee that suspended. throwOnFailure rethrows that
     * outcome if it holds an exception, so a failure in the awaited step surfaces inside the body
     * at the point where it resumes.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Each suspending call's return value is compared to this by identity. A match means the
        // callee will resume this object later, so the body must return at once and run no further
        // steps.
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (taskId) {
            // Waits half a second, then sets the holder's scale to 1.2 only if it is still 0.0.
            // For example, 0.0 becomes 1.2, while 0.8 is left as it is.
            0 -> {
                val holder = payload as ScaleHolder
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // label is written before the delay so that, if the delay suspends, the
                        // resume call enters the label 1 branch and goes straight to the scale
                        // check.
                        label = 1
                        if (Delays.delay(500L, this) === suspended) return suspended
                    }
                    // On resume the delay's outcome is checked; a failed delay throws here and the
                    // scale is not touched.
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        // Reached only when this instance is resumed with a label that no step
                        // ever set.
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The check runs after the delay, so a non-zero scale set by other code during
                // those 500 ms is kept.
                if (holder.getScale() == 0.0f) {
                    holder.setScale(1.2f)
                }
                return UnitValue.INSTANCE
            }
            // Waits for the owner's state flow to yield a value that the StatePredicate accepts,
            // then notifies the listener once.
            1 -> {
                val waiter = payload as ReadyWaiter
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val stateFlow = waiter.owner.stateFlow
                        val predicate = StatePredicate(2, null, 0)
                        label = 1
                        if (FlowOps.first(stateFlow, predicate, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached only after the wait for a matching state finishes without a failure
                // being rethrown.
                waiter.listener.onReady()
                return UnitValue.INSTANCE
            }
            // Passes the holder's target to the default handler and waits for it. The handler's
            // result is ignored and Unit is returned.
            2 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val handler = Handlers.DEFAULT
                        val target = (payload as TargetHolder).target
                        label = 1
                        if (handler.handle(target, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Runs two steps in order on the shared crash manager: prepare, then sync. Either step
            // may suspend.
            3 -> {
                val manager: CrashDataManager
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        manager = ModuleRegistry.crashManager.value as CrashDataManager
                        // The manager is kept in payload because locals are lost across a
                        // suspension; the label 1 branch reads it back from there.
                        payload = manager
                        label = 1
                        // If prepare finishes without suspending, control falls through to sync
                        // within this same call.
                        if (manager.prepare(this) === suspended) return suspended
                    }
                    1 -> {
                        manager = payload as CrashDataManager
                        ResultChecks.throwOnFailure(result)
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The label 2 branch only checks the outcome and never reads payload, so the
                // reference is dropped before sync.
                payload = null
                label = 2
                if (manager.sync(this) === suspended) return suspended
                return UnitValue.INSTANCE
            }
            // Session start. It runs the session initializer on its dispatcher, records session
            // times in preferences, detaches the lifecycle callbacks, tells each module the app
            // started, and finally syncs.
            4 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val initializer = ModuleRegistry.sessionInitializer.value as SessionInitializer
                        label = 1
                        AppticsLogger.isDebugEnabled()
                        // The SessionLambda runs on the initializer's dispatcher, and the steps
                        // below run only after it finishes, either in this call or on resume.
                        if (CoroutineOps.withContext(initializer.dispatcher, SessionLambda(initializer, null, 8), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val store = ModuleRegistry.sessionStore() as SessionStore
                val startTime = store.sessionStartTime
                // A start time of 0 means no start was recorded, so nothing is written. Otherwise
                // the open session's last-seen time is the later of the two values. For example,
                // start 1000 with last seen 900 stores 1000.
                if (startTime != 0L) {
                    store.preferences.edit().putLong("lastSessionStartTime", startTime).putLong("openSessionStartTime", startTime)
                        .putLong("openSessionLastSeen", Math.max(startTime, store.lastSeenTime.get()))
                        .putInt("openSessionBatteryIn", store.batteryLevel).apply()
                }
                (ModuleRegistry.activityTracker() as ActivityTracker).currentActivity = null
                // Unregistering before the module calls means these callbacks receive no further
                // activity events after this point.
                val callbacks = payload as ShutdownCallbacks
                callbacks.application.unregisterActivityLifecycleCallbacks(callbacks)
                var activity: Activity? = null
                val activityRef = callbacks.activityRef
                // Only an activity that is still referenced, not finishing and not destroyed is
                // passed to the modules; in every other case they receive null.
                if (activityRef != null) {
                    val candidate = activityRef.get() as Activity?
                    if (candidate != null && !candidate.isFinishing && !candidate.isDestroyed) {
                        activity = candidate
                    }
                }
                // Each registered module receives the same activity and startup state, in list
                // order.
                for (module in AppticsModule.modules) {
                    (module as AppticsModule).onAppStart(activity, callbacks.startupState)
                }
                val syncManager = ModuleRegistry.syncManager()
                // Sync runs last. The label 2 branch only checks its outcome before returning
                // Unit.
                label = 2
                if (syncManager.sync(false, this) === suspended) return suspended
                return UnitValue.INSTANCE
            }
            5 -> {
                // Records a caught throwable as a crash report. Exceptions and Errors raised
                // inside the try blocks, including a failed save delivered on resume, are
                // swallowed and Unit is returned. The throwOnFailure at the first entry sits
                // outside the try blocks.
                val throwable = payload as Throwable
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        try {
                            // The class is looked up by name so this check works without that
                            // library. If the class is absent, the ClassNotFoundException is
                            // ignored and the throwable is reported like any other.
                            try {
                                // React Native JS exceptions are not recorded here
                                if (Class.forName("com.facebook.react.common.JavascriptException").isInstance(throwable)) {
                                    return UnitValue.INSTANCE
                                }
                            } catch (e: ClassNotFoundException) {
                            }
                            val manager = AppticsCrashTracker.u.value as CrashDataManager
                            // The JSON is built on the calling thread, before the switch to the IO
                            // scheduler.
                            val crashJson = CrashReports.toJson(throwable, null)
                            val autoSend = CrashConfig.autoSend
                            label = 1
                            // Saved on the IO scheduler with two false flags and the configured
                            // autoSend flag. Body 6 passes true, true and false instead.
                            if (CoroutineOps.withContext(IoScheduler.INSTANCE, SaveCrashLambda(manager, crashJson, false, false, autoSend, null), this) === suspended) {
                                return suspended
                            }
                        } catch (e: Exception) {
                            return UnitValue.INSTANCE
                        } catch (e: Error) {
                            return UnitValue.INSTANCE
                        }
                    }
                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Exception) {
                            return UnitValue.INSTANCE
                        } catch (e: Error) {
                            return UnitValue.INSTANCE
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    AppticsLogger.isVerboseEnabled()
                } catch (e: Exception) {
                } catch (e: Error) {
                }
                return UnitValue.INSTANCE
            }
            // Saves a crash JSON that was already built, then resets the crash manager after the
            // save step finishes.
            6 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val manager = AppticsCrashTracker.INSTANCE.l()
                        val crashJson = payload as JSONObject
                        label = 1
                        if (CoroutineOps.withContext(IoScheduler.INSTANCE, SaveCrashLambda(manager, crashJson, true, true, false, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached only if the save step resumes without failure; a failure rethrown above
                // skips the reset.
                AppticsCrashTracker.INSTANCE.l().reset()
                return UnitValue.INSTANCE
            }
            // Calls ActivityTracker.flush for the payload tracker and returns Unit once it
            // completes.
            7 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val tracker = payload as ActivityTracker
                        label = 1
                        if (ActivityTracker.flush(tracker, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Wraps a value obtained from the feedback module in a FlowWrapper and collects it
            // with an ActionLambda bound to the view model. Unit is returned only when the
            // collection ends.
            8 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val events = AppticsFeedbackModuleImpl.INSTANCE.z().b
                        val flow = FlowWrapper(events, 1)
                        val action = ActionLambda(payload as AppticsFeedbackViewModel, null, 4)
                        label = 1
                        if (FlowOps.collectWith(flow, action, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Works out whether in-app rating is enabled. It fetches remote config, picks a value
            // for IS_IN_APP_RATING_ENABLED from the conditional values or the default, and passes
            // that value to the controller on the main dispatcher.
            9 -> {
                val controller = payload as RatingPromptController
                val fetched: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        // The fetch result is either returned here directly or arrives as result
                        // in the label 1 branch after a suspension; both paths meet at the cast
                        // below.
                        fetched = RemoteConfig.fetch(true, this)
                        if (fetched === suspended) return suspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        fetched = result
                    }
                    // Labels 2 and 3 are the two alternative final steps; in both, only the
                    // outcome is checked.
                    2, 3 -> {
                        ResultChecks.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val configData = fetched as RemoteConfigData?
                Objects.toString(configData)
                AppticsLogger.isDebugEnabled()
                // A null config means no rating value is computed; an ActionLambda bound to the
                // controller runs on the main dispatcher instead.
                if (configData == null) {
                    AppticsLogger.isDebugEnabled()
                    label = 2
                    if (CoroutineOps.withContext(RemoteConfig.mainDispatcher, ActionLambda(controller, null, 5), this) === suspended) {
                        return suspended
                    }
                } else {
                    // The key is lowercased before lookup, so it matches only if the map holds the
                    // lowercased form. A missing entry leaves selectedValue null, and null is
                    // still passed to the controller.
                    val entry = (configData.configs as HashMap<*, *>)["IS_IN_APP_RATING_ENABLED".lowercase()] as ConfigEntry?
                    var selectedValue: String? = null
                    if (entry != null) {
                        // The first conditional value with any matching criterion wins; otherwise the default applies.
                        var matched = false
                        // Each conditional value names a condition by its key. A conditional whose
                        // condition is missing, or whose criteria are null, is skipped.
                        outer@ for (conditional in entry.conditionalValues.entries) {
                            val condition = (configData.conditions as HashMap<*, *>)[conditional.key] as Condition?
                            val criteria = condition?.criteria ?: continue
                            // Criteria are checked one at a time. The labelled break on a match
                            // leaves both loops, so no later criterion or conditional is
                            // evaluated.
                            for (criterion in criteria.entries) {
                                val isMatch = try {
                                    when (criterion.key as String) {
                                        "appversion" -> {
                                            val values = criterion.value as List<*>
                                            // Matches when the current app version string appears
                                            // exactly in the listed values.
                                            values.contains(AppticsUtils.appVersion(ModuleRegistry.context()))
                                        }
                                        "osversion" -> {
                                            val values = criterion.value as List<*>
                                            // The SDK level is compared as a decimal string, so a
                                            // list holding "33" matches on API level 33 only.
                                            values.contains(Build.VERSION.SDK_INT.toString())
                                        }
                                        "devicetype" -> {
                                            // Only the first listed device type is compared,
                                            // ignoring case. An empty list throws here, and the
                                            // catch below turns that into no match.
                                            val deviceType = (criterion.value as List<*>)[0] as String?
                                            deviceType.equals(AppticsUtils.deviceType(ModuleRegistry.context()).getName(), ignoreCase = true)
                                        }
                                        "countries" -> {
                                            val values = criterion.value as List<*>
                                            val context = ModuleRegistry.context()
                                            val countryName = runCatching {
                                                // The network country code is turned into a display
                                                // name in the default locale. Any failure falls back
                                                // to getOrDefault's value instead of throwing.
                                                val networkCountryIso = (context.getSystemService("phone") as TelephonyManager).networkCountryIso
                                                Locale("", networkCountryIso).displayName
                                            }.getOrDefault("")
                                            values.contains(countryName)
                                        }
                                        else -> {
                                            // Any other key is looked up in the known device
                                            // attributes. A match needs at least one attribute
                                            // value that is in the criterion's list; an unknown
                                            // key never matches.
                                            val attributeValues = RemoteConfig.deviceAttributes[criterion.key] as List<*>?
                                            if (attributeValues == null) {
                                                false
                                            } else {
                                                val values = criterion.value as List<*>
                                                attributeValues.any { values.contains(it as String) }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // A malformed criterion, such as a value that is not a list,
                                    // is logged when debug is on and counts as no match instead of
                                    // failing the whole check.
                                    val message = "AppticsRemoteConfig: \n " + e.stackTraceToString()
                                    if (AppticsLogger.isDebugEnabled()) {
                                        Log.e("Apptics Debug", message, null)
                                    }
                                    false
                                }
                                if (isMatch) {
                                    AppticsLogger.isDebugEnabled()
                                    // The matched conditional's value, not the condition key, is
                                    // what the controller receives.
                                    selectedValue = conditional.value as String?
                                    matched = true
                                    break@outer
                                }
                            }
                        }
                        if (!matched) {
                            AppticsLogger.isDebugEnabled()
                            selectedValue = entry.defaultValue
                        }
                    }
                    // Label 3 tells this resume apart from the null-config path, which uses label
                    // 2; both end the body.
                    label = 3
                    if (CoroutineOps.withContext(RemoteConfig.mainDispatcher, RatingResultLambda(controller, selectedValue, null, 11), this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Runs a RunLambda on the runner's executor through AppticsUtils.runOn. On resume, the
            // delivered result becomes the body's value.
            10 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val executor = (payload as TaskRunner).executor
                        val block = RunLambda(2, null, 9)
                        label = 1
                        // Returned without comparing to the marker: the marker passes straight to
                        // the caller, and a direct value becomes this body's result.
                        return AppticsUtils.runOn(executor, block, this)
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Builds a flow from a StateReader over the owner and passes it through a
            // LatestTransform that wraps a MapperLambda. It then collects the combined channel
            // flow into a StateCollector bound to the owner, and finishes when the collection
            // ends.
            11 -> {
                val owner = payload as FlowOwner
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = FlowBuilders.fromProducer(StateReader(owner, 21))
                        val mapper = MapperLambda(owner, null, 21)
                        val transform = LatestTransform(mapper, null, 1)
                        val flow = ChannelFlowImpl(transform, source, EmptyContext.INSTANCE, -2, OverflowStrategy.SUSPEND)
                        val collector = StateCollector(owner)
                        label = 1
                        if (flow.collect(collector, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Calls the loader's load with the argument 1 and returns what it produces, directly
            // or after resuming.
            12 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val loader = payload as PagedLoader
                        label = 1
                        return loader.load(1, this)
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Waits 100 ms, then sets the screen view model's showProgress state to false. The
            // update runs only if the delay completes without failure.
            13 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        if (Delays.delay(100L, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val viewModel = (payload as CalendarReportScreen).viewModel
                viewModel.showProgress.updateState(null, false)
                return UnitValue.INSTANCE
            }
            // Emits one Unit into the view model's refreshEvents. The body ends once emit returns
            // or resumes.
            14 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val refreshEvents = (payload as CalendarViewModel).refreshEvents
                        label = 1
                        if (refreshEvents.emit(UnitValue.INSTANCE, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Collects the consumer's events with an EventCollector bound to the consumer; the
            // body ends only when that event flow completes.
            15 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val consumer = payload as EventConsumer
                        val events = consumer.events
                        val collector = EventCollector(consumer, 2)
                        label = 1
                        if (events.collect(collector, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Closes every registry entry. It cancels each entry's worker job, starts a
            // CloseLambda with async in that entry owner's scope, and then waits for all of them
            // together.
            16 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val registry = payload as ChannelRegistry
                        // label is set before the loop because only the awaitAll call can suspend.
                        label = 1
                        val entries = registry.entries
                        // Sized to the entry count, giving one deferred per entry; an empty
                        // registry gives awaitAll an empty list.
                        val pending = ArrayList<Any?>(entries.size)
                        for (mapEntry in entries.entries) {
                            val value = mapEntry.value as RegistryEntryImpl
                            // Each worker's job is asked to cancel before its close action is
                            // started.
                            JobOps.cancel(value.worker.job, null)
                            pending.add(CoroutineOps.async(value.owner.scope, null, null, CloseLambda(value, null, 27), 3))
                        }
                        if (AwaitHelpers.awaitAll(pending, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Waits for the controller's pending job to finish, then waits two more seconds before
            // completing.
            17 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // The cast requires pendingJob to be a DeferredImpl; any other type fails
                        // here before anything is awaited.
                        val job = (payload as SessionController).pendingJob as DeferredImpl
                        label = 1
                        if (job.join(this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The two-second delay follows even when join returned at once because the job had
                // already finished.
                label = 2
                if (Delays.delay(2000L, this) === suspended) return suspended
                return UnitValue.INSTANCE
            }
            // Waits for the camera session's state flow to yield a state that the predicate
            // accepts, then turns that state into an OpenResult.
            18 -> {
                val session = payload as CameraSession
                val state: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val stateFlow = session.stateFlow
                        val predicate = StatePredicate(2, null, 3)
                        label = 1
                        // The first matching state is either returned at once or delivered as
                        // result on resume; both paths assign state.
                        state = FlowOps.first(stateFlow, predicate, this)
                        if (state === suspended) return suspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        state = result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val cameraState = state as CameraState
                // A ready state returns the session with code 2. Failed and error states release
                // the session first and return their error with code 1.
                when (cameraState) {
                    is ReadyState -> return OpenResult(session, null, 2)
                    is FailedState -> {
                        session.release()
                        return OpenResult(null, cameraState.error, 1)
                    }
                    is ErrorState -> {
                        session.release()
                        return OpenResult(null, cameraState.cause, 1)
                    }
                    is UnexpectedState -> {
                        session.release()
                        // Released before reporting, as in the other non-ready branches.
                        UnexpectedStates.fail(cameraState, "Unexpected CameraState: ")
                        return null
                    }
                    else -> {
                        // Covers any CameraState subtype not listed above.
                        WhenErrors.noBranchMatched()
                        return null
                    }
                }
            }
            // Joins the task's job and returns join's own result, passing the suspension marker
            // through unchanged.
            19 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val job = (payload as AwaitableTask).job
                        label = 1
                        return job.join(this)
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Runs in one pass without suspending. It reads the current install-state source,
            // turns the selected table entries into records, and submits one keyed request per
            // record under this start id. Finally it stops the service for this start id if no
            // requests remain pending.
            20 -> {
                val startId = label
                val service = payload as CheckGalleryAppIsInstalledService
                ResultChecks.throwOnFailure(result)
                // A null source gives null records, so the loop is skipped and control goes
                // straight to the stop check.
                val source = InstallStateProvider.current().source
                val records = source?.let {
                    // Each key is resolved at most once per run. For example, entries with keys a,
                    // b, a call the resolver twice, and the second a reuses the cached result.
                    val resolvedKeys = HashMap<String, String>()
                    (ListFilters.select((it.table as EntryTable).entries, true, false, EntryFilterLambda(10)) as List<*>).map { item ->
                        val entry = item as TableEntry
                        val key = entry.key
                        val resolved = resolvedKeys.getOrPut(key) { InstallStateProvider.registry.resolver().mapper.resolve(key) }
                        EntrySource.createEntry(resolved, entry)
                    }
                }
                if (records != null) {
                    for (record in records) {
                        val item: EntryRecord = record as EntryRecordImpl
                        // Primary key, secondary key and extras must all be non-null. A null value
                        // throws here, and the remaining records are not submitted.
                        val keyPair = KeyPair(item.primaryKey!!, item.secondaryKey!!)
                        service.handleRequest(KeyedRequest(keyPair, item.extras!!), startId)
                    }
                }
                // The emptiness check and stopSelf run under the pendingRequests lock, so code
                // that takes the same lock cannot change the pending requests between the two.
                synchronized(service.pendingRequests) {
                    if (service.pendingRequests.isEmpty()) {
                        // Android stops the service only if this is its most recent start id, so a
                        // newer start keeps it running.
                        service.stopSelf(startId)
                    }
                }
                return UnitValue.INSTANCE
            }
            // Builds a flow from the primary state producer and returns the first value the
            // ValuePredicate accepts, directly or after resuming.
            21 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = FlowBuilders.fromProducer(payload as PrimaryStateProducer)
                        val predicate = ValuePredicate(2, null, 2)
                        label = 1
                        return FlowOps.first(flow, predicate, this)
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Same steps as body 21, using the secondary producer and a different ValuePredicate
            // argument.
            22 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = FlowBuilders.fromProducer(payload as SecondaryStateProducer)
                        val predicate = ValuePredicate(2, null, 3)
                        label = 1
                        return FlowOps.first(flow, predicate, this)
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Fetches the company logo on the IO scheduler. A FetchException, whether thrown
            // before suspending or delivered on resume, is logged and the body still returns Unit.
            // Other exceptions propagate.
            23 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        try {
                            val manager = payload as LogoDownloadManager
                            label = 1
                            if (CoroutineOps.withContext(IoScheduler.INSTANCE, LogoFetchLambda(manager, null, 5), this) === suspended) {
                                return suspended
                            }
                        } catch (e: FetchException) {
                            Logs.error("Exception in fetching company logo ::: ", e.message, "Logo Download Manager")
                        }
                    }
                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: FetchException) {
                            Logs.error("Exception in fetching company logo ::: ", e.message, "Logo Download Manager")
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Returns whatever ConstraintTrackingWorker.e gives for the worker, including the
            // suspension marker; on resume it returns the delivered result.
            24 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val worker = payload as ConstraintTrackingWorker
                        label = 1
                        return ConstraintTrackingWorker.e(worker, this)
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Calls refresh on the source and returns its outcome as the body's result, directly
            // or after resuming.
            25 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = payload as RefreshableSource
                        label = 1
                        return source.refresh(this)
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Collects the observer's source with an ItemLambda action that is not bound to the
            // observer. Unit is returned once the collection ends.
            26 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        AppticsLogger.isDebugEnabled()
                        val source = (payload as FlowObserver).source
                        val action = ItemLambda(2, null, 2)
                        label = 1
                        if (FlowOps.collectWith(source, action, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Collects the repository's observed updates with a ProgressCollector that shares
            // three new counters, each starting at 0, with the tracker. The counters live only for
            // this collection, so each run starts them from zero.
            27 -> {
                val tracker = payload as ProgressTracker
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val first = Counter(0)
                        val second = Counter(0)
                        val third = Counter(0)
                        val updates = tracker.repository.observe()
                        val collector = ProgressCollector(first, second, third, tracker, 5)
                        label = 1
                        if (updates.collect(collector, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Waits 800 ms, then runs the deferred UI action on the main dispatcher; label 2 marks
            // that final step.
            28 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        if (Delays.delay(800L, this) === suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The action is built only after the delay has completed without failure.
                val action = ActionLambda(payload as DeferredUiAction, null, 14)
                label = 2
                if (CoroutineOps.withContext(MainDispatchers.main, action, this) === suspended) return suspended
                return UnitValue.INSTANCE
            }
            else -> {
                // Handles any other taskId, which create always sets to 29. It passes the pending
                // event to the logger's handle and returns that call's result, including the
                // suspension marker.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val logger = AppticsLogger.INSTANCE
                        val event = payload as PendingEvent
                        label = 1
                        return logger.handle(event, this)
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}
