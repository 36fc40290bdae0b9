/*
 * Runs one of eleven suspend blocks, chosen by caseId, behind a single two-argument function
 * object. caseId 0 to 9 each have their own branch in create and invokeSuspend; any other value,
 * such as the 10 set by the first constructor, takes the default branch. A call to invoke clones
 * the receiver through create, giving the clone the new completion and resumeLabel 0, then starts
 * the clone's invokeSuspend with the unit value. Before each call that may suspend, a branch
 * stores the next resumeLabel and returns the suspended marker; the resumed call jumps straight
 * past that call using the passed result. The five Any? slots hold each branch's captured values,
 * and the mutable firstArg and secondArg also carry values across a suspension, so create, the
 * constructors and invokeSuspend must agree on which slot holds what for every case.
 */
package unnamed

import android.app.Application

import com.zoho.accounts.zohoaccounts.AccountUser
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineExtensionKt
import com.zoho.creator.ui.base.ZCBaseUtil

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds several suspend blocks in one class; [caseId] picks the block and
 * [resumeLabel] tracks where a suspended block continues.
 */
class CaseSuspendLambda : SuspendLambdaBase, BinaryFunction {

    /**
     * Zero means the block has not started. 1 and 2 (and 3 in case 9) name the suspension points a
     * resumed call continues from. Any other value reaches the state error in the running branch.
     */
    var resumeLabel: Int = 0
    /**
     * Fixed at construction and never changed. Both create and invokeSuspend switch on it, so a
     * clone always runs the same branch as its source.
     */
    val caseId: Int
    /**
     * Mutable because case 2's create puts the emitter here after construction. Case 2 then clears
     * it once the emitter is no longer needed.
     */
    var secondArg: Any? = null
    /**
     * Depending on the case this holds a store, view model, field, counter holder, scope string or
     * payload. Only the matching branch knows its type.
     */
    val thirdArg: Any?
    val fourthArg: Any?
    val flag: Boolean
    /**
     * In case 2 this is the value that is emitted and dispatched. In other cases it holds a live
     * data, callback, context, view model, form screen or token state.
     */
    val fifthArg: Any?
    var firstArg: Any? = null

    /**
     * Builds the default-branch block. Its arguments fill all five slots in parameter order, and
     * create's fallback uses this constructor to clone it.
     */
    constructor(
        flag: Boolean,
        firstValue: String?,
        component: ComponentRef?,
        secondValue: String?,
        target: SyncTarget?,
        thirdValue: String?,
        completion: ContinuationHandle?
    ) : super(2, completion) {
        // No when branch matches 10, so both create and invokeSuspend handle this instance in
        // their else paths.
        caseId = 10
        this.flag = flag
        firstArg = firstValue
        secondArg = component
        thirdArg = secondValue
        fourthArg = target
        fifthArg = thirdValue
    }

    /**
     * Produces a fresh copy that keeps the captured slots and flag but takes the given completion,
     * so each run gets its own resumeLabel starting at 0. The value argument is ignored except in
     * case 2, where it becomes the emitter. Slots that a constructor leaves unset, such as
     * firstArg in cases 1 and 5 to 9, start out null in the copy.
     */
    override fun create(value: Any?, completion: ContinuationHandle?): ContinuationHandle {
        val fifth = fifthArg
        val fourth = fourthArg
        val third = thirdArg
        when (caseId) {
            // The order passed here lands the view model in firstArg, properties in secondArg,
            // store in thirdArg, request in fourthArg and live data in fifthArg, which is where
            // invokeSuspend reads them.
            0 -> {
                val viewModel = firstArg as RecordViewModel?
                val properties = secondArg as AsyncProperties?
                val store = third as RecordStore?
                val request = fourth as RecordRequest?
                val liveData = fifth as ResultLiveData?
                return CaseSuspendLambda(viewModel, properties, store, request, flag, liveData, completion, 0)
            }
            // The list view model lives in thirdArg rather than firstArg. firstArg is left empty
            // so invokeSuspend can park the holder it creates there across the suspension.
            1 -> {
                val listViewModel = third as ListViewModel?
                val properties = secondArg as AsyncProperties?
                val query = fourth as ListQuery?
                val holder = fifth as ObjectHolder?
                return CaseSuspendLambda(listViewModel, properties, flag, query, holder, completion)
            }
            2 -> {
                // The counter holder, dispatcher and value to emit are copied over. secondArg is
                // then set separately because none of this constructor's parameters covers it.
                val lambda = CaseSuspendLambda(third as IntHolder?, fourth as EventDispatcher?, fifthArg, flag, completion)
                // The value given to create is the flow emitter. invokeSuspend later casts
                // secondArg back to FlowEmitter before it emits.
                lambda.secondArg = value
                return lambda
            }
            // Field branch. The request goes to fourthArg and the live data to fifthArg, matching
            // the slot order of the field constructor.
            3 -> {
                val viewModel = firstArg as FieldViewModel?
                val properties = secondArg as AsyncProperties?
                val field = third as FieldModel?
                val liveData = fifth as ResultLiveData?
                val request = fourth as FieldRequest?
                return CaseSuspendLambda(viewModel, properties, field, flag, liveData, request, completion)
            }
            // Token branch. The scope string sits in thirdArg and is passed both to the cache
            // refresh and to the retry task.
            4 -> {
                val tokenManager = firstArg as TokenManager?
                val user = secondArg as AccountUser?
                val scope = third as String?
                val listener = fourth as EnhanceListener?
                val callback = fifth as TokenCallback?
                return CaseSuspendLambda(tokenManager, user, scope, listener, flag, callback, completion, 4)
            }
            // The form view model takes secondArg, leaving firstArg free to hold the action
            // outcome while the form reload suspends.
            5 -> {
                val viewModel = secondArg as FormViewModel?
                val target = third as ActionTarget?
                val items = fourth as ArrayList<*>
                val context = fifth as ActionContext?
                return CaseSuspendLambda(viewModel, target, items, flag, context, completion, 5)
            }
            // Same slot layout as the form case, but the view model is a ReportViewModel and the
            // follow-up step reloads the report page.
            6 -> {
                val viewModel = secondArg as ReportViewModel?
                val target = third as ActionTarget?
                val items = fourth as ArrayList<*>
                val context = fifth as ActionContext?
                return CaseSuspendLambda(viewModel, target, items, flag, context, completion, 6)
            }
            // The action type goes in secondArg, payload in thirdArg, screen in fourthArg and
            // report view model in fifthArg. firstArg stays null until the result is saved before
            // the reload.
            7 -> return CaseSuspendLambda(
                secondArg as ActionType?,
                third as ActionPayload?,
                fourth as ScreenModel?,
                fifth as ReportViewModel?,
                flag,
                completion,
                7
            )
            // Like case 7, except fifthArg holds the form screen whose component is refreshed
            // after the transition.
            8 -> {
                val actionType = secondArg as ActionType?
                val payload = third as ActionPayload?
                val screen = fourth as ScreenModel
                val formScreen = fifth as FormScreen?
                return CaseSuspendLambda(actionType, payload, screen, flag, formScreen, completion, 8)
            }
            // Auth response handling. The device id string sits in fourthArg and is used only when
            // the response fails with an invalid-UUID error.
            9 -> return CaseSuspendLambda(
                secondArg as AuthResponse?,
                third as AuthSession?,
                fourth as String?,
                fifth as AuthTokenState?,
                flag,
                completion,
                9
            )
            else -> {
                // Fallback clone. The first constructor places these values back into the same
                // slots they came from, so ComponentSync gets identical arguments.
                val first = firstArg as String?
                val component = secondArg as ComponentRef?
                val second = third as String?
                val target = fourth as SyncTarget?
                val thirdValue = fifth as String?
                return CaseSuspendLambda(flag, first, component, second, target, thirdValue, completion)
            }
        }
    }

    /**
     * Never runs the block on the receiver itself. Each call clones it through create, so the same
     * object can be invoked many times, each run keeping its own state. Case 2 receives a
     * FlowEmitter as its first argument; every other case receives a scope, which create ignores.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (caseId) {
            // The freshly created copy starts at resumeLabel 0, so invokeSuspend takes the
            // first-run path. The unit value is the initial result.
            2 -> (create(first as FlowEmitter?, second as ContinuationHandle?) as CaseSuspendLambda).invokeSuspend(unit)
            else -> (create(first as ScopeHandle?, second as ContinuationHandle?) as CaseSuspendLambda).invokeSuspend(unit)
        }
    }

    /**
     * Each branch first checks resumeLabel. Zero runs from the top; a known label rethrows any
     * failure carried in result, then continues with result as the awaited call's value. Either
     * the suspended marker or the branch's final value is returned.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (caseId) {
            // Runs the record task off the main path, then on a true outcome applies the request
            // to the store with flag. An event is always posted: an outcome of null or false posts
            // ResultEvent(false) and leaves the store untouched.
            0 -> {
                val liveData = fifthArg as ResultLiveData
                val viewModel = firstArg as RecordViewModel
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val outcome: Any?
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        // A label other than 0 or 1 means the block was resumed at a point this
                        // branch never set.
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Rethrows a failure from the async task before its value is treated as the
                    // outcome.
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val application = viewModel.getApplication<Application>()
                    val properties = secondArg as AsyncProperties?
                    val request = fourthArg as RecordRequest?
                    val block = RecordTaskLambda(flag, viewModel, request, liveData, null, 1)
                    // Set before the call so that, if the call suspends, the resume lands in the
                    // label-1 path and reuses result as the outcome.
                    resumeLabel = 1
                    outcome = CoroutineExtensionKt.runAsync(application, properties, null, block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A null outcome compares unequal to true, so it counts as failure just as false
                // does.
                val succeeded = (outcome as Boolean?) == true
                if (succeeded) {
                    (thirdArg as RecordStore).applyRequest(fourthArg as RecordRequest?, flag)
                }
                liveData.post(ResultEvent(succeeded))
                return unit
            }
            // Loads list items through ListLoadLambda. When the list is non-null, it stores the
            // items, records the offline state and launches a view update. A null list leaves the
            // view model unchanged.
            1 -> {
                val listViewModel = thirdArg as ListViewModel
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val holder: ObjectHolder
                val outcome: Any?
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the holder cannot be rebuilt from result, which now carries the
                    // loaded list, so it is read back from firstArg.
                    holder = firstArg as ObjectHolder
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    // Built only on the first run and handed to the load block. That block can
                    // fill it, and the check after loading reads its value.
                    holder = RefFactory.newObjectHolder(result)
                    val application = listViewModel.appContext
                    val properties = secondArg as AsyncProperties?
                    val query = fourthArg as ListQuery?
                    val sourceHolder = fifthArg as ObjectHolder?
                    val block = ListLoadLambda(listViewModel, holder, flag, query, sourceHolder, null)
                    // Saved so the same holder is available if runAsync suspends and the block
                    // resumes at label 1.
                    firstArg = holder
                    resumeLabel = 1
                    outcome = CoroutineExtensionKt.runAsync(application, properties, null, block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The cast accepts null, and the null check below then skips every update.
                val items = outcome as List<*>?
                if (items != null) {
                    // A refresh on the view model's channel is launched only when the loader
                    // stored something in the holder, and it is launched before the items are
                    // replaced.
                    if (holder.value != null) {
                        val channel = listViewModel.refreshChannel
                        CoroutineHelpers.launch(channel.scope as LaunchScope, null, null, ChannelTaskLambda(channel, null, 23), 3)
                    }
                    listViewModel.items = items
                    // Computed once and used both for the view model's isOffline field and for the
                    // update lambda, so both see the same value.
                    val offline = !ZCBaseUtil.isNetworkAvailable(listViewModel.appContext)
                    listViewModel.isOffline = offline
                    CoroutineHelpers.launch(
                        ViewModelScopes.scopeOf(listViewModel),
                        null,
                        null,
                        ListUpdateLambda(listViewModel, offline, null, 0),
                        3
                    )
                }
                return unit
            }
            // Bumps the dispatcher's shared atomic counter, copies it into counterRef, emits
            // fifthArg, and, when flag is set, sends a DispatchedEvent. For example, a counter at
            // 4 becomes 5, counterRef.value is set to 5, and with flag true a value v is sent as
            // (v, v.hashCode(), 5); a null value is sent with hash 0.
            2 -> {
                val dispatcher = fourthArg as EventDispatcher
                val counterRef = thirdArg as IntHolder
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                // Label 2 is the resume after emit, so only the failure check runs before the
                // optional dispatch.
                if (resumeLabel == 2) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    val target: IntHolder
                    val emitter: FlowEmitter
                    val counterValue: Any?
                    if (resumeLabel != 0) {
                        if (resumeLabel != 1) {
                            StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Restores the holder and emitter saved in firstArg and secondArg before
                        // the label-1 suspension.
                        target = firstArg as IntHolder
                        emitter = secondArg as FlowEmitter
                        ResultChecks.throwOnFailure(result)
                        counterValue = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        emitter = secondArg as FlowEmitter
                        // The counter lives in the dispatcher's shared store, so concurrent runs
                        // each get a distinct value from incrementAndGet.
                        val counterStore = dispatcher.counterStore()
                        secondArg = emitter
                        firstArg = counterRef
                        resumeLabel = 1
                        val incremented = (counterStore.state.counter as AtomicInteger).incrementAndGet()
                        counterValue = incremented
                        if (counterValue === suspended) {
                            return suspended
                        }
                        target = counterRef
                    }
                    // Stores the new count where the later dispatch step reads it back from
                    // thirdArg.
                    target.value = (counterValue as Number).toInt()
                    // Cleared because nothing after emit reads these slots; the counter is read
                    // again through thirdArg.
                    secondArg = null
                    firstArg = null
                    // Set before emit so a suspended emit resumes at the dispatch step and does
                    // not increment again.
                    resumeLabel = 2
                    if (emitter.emit(fifthArg, this) === suspended) {
                        return suspended
                    }
                }
                // Dispatch happens only after a completed emit, and only when flag is true.
                if (flag) {
                    val sink = dispatcher.sink
                    val hash = fifthArg?.hashCode() ?: 0
                    val counter = counterRef.value
                    sink.send(DispatchedEvent(fifthArg, hash, counter))
                }
                return unit
            }
            // Mirrors the record branch for a field. A true outcome passes the field and flag to
            // the repository's update, when a repository exists, and the Boolean result is always
            // posted to fifthArg's live data.
            3 -> {
                val field = thirdArg as FieldModel?
                val viewModel = firstArg as FieldViewModel
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val outcome: Any?
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val application = viewModel.getApplication<Application>()
                    val properties = secondArg as AsyncProperties?
                    val request = fourthArg as FieldRequest?
                    val block = FieldTaskLambda(flag, request, field, null, 7)
                    resumeLabel = 1
                    outcome = CoroutineExtensionKt.runAsync(application, properties, null, block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val succeeded = (outcome as Boolean?) == true
                if (succeeded) {
                    val repository = viewModel.repository
                    if (repository != null) {
                        // The update runs only when the task reported success and the view model
                        // has a repository; otherwise the result is posted without a write.
                        JobUtils.consume(repository.update(field, flag))
                    }
                }
                (fifthArg as ResultLiveData).post(succeeded)
                return unit
            }
            // Fetches a token for the user. A null or non-OK result ends the block silently.
            // Otherwise the shared cache refreshes the token for the scope in thirdArg, and the
            // result either starts a seamless enhance with a retry task or is delivered to the
            // callback on the main dispatcher.
            4 -> {
                val callback = fifthArg as TokenCallback?
                val user = secondArg as AccountUser?
                val tokenManager = firstArg as TokenManager
                val context = tokenManager.context
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val fetched: Any?
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        // Label 2 is the resume after main-dispatcher delivery, and there is
                        // nothing left to do.
                        if (resumeLabel == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    fetched = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    resumeLabel = 1
                    fetched = tokenManager.fetchToken(user, this)
                    if (fetched === suspended) {
                        return suspended
                    }
                }
                val token = fetched as TokenResult?
                if (token == null || token.status != TokenStatus.OK) {
                    return unit
                }
                // The shared instance is created at most once, but the config is re-read on every
                // successful fetch. The map is created only when absent.
                if (TokenCache.instance == null) {
                    TokenCache.instance = TokenCache(context)
                }
                TokenCache.config = ConfigReader.read(context)
                if (TokenCache.cache == null) {
                    TokenCache.cache = HashMap()
                }
                val cache = TokenCache.instance
                // thirdArg holds the scope string; the refreshed status decides which of the two
                // paths below runs.
                val refreshed = cache.refresh(context, user, token, thirdArg as String?)
                // On this status the callback is not called here. enhanceToken receives a
                // TokenRetryTask built from the same manager, user, token, scope and callback.
                if (refreshed.status == TokenStatus.seamless_enhance_failed) {
                    val listener = fourthArg as EnhanceListener?
                    val currentUser = secondArg as AccountUser?
                    val scope = thirdArg as String?
                    tokenManager.enhanceToken(
                        currentUser,
                        listener,
                        TokenRetryTask(tokenManager, currentUser, token, scope, callback, 9),
                        flag
                    )
                    return unit
                }
                val background = DispatcherProvider.background
                val main = MainDispatcherHolder.main
                val delivery = TokenDeliveryLambda(tokenManager, refreshed, callback, null, 0)
                // Set before withContext so a suspended delivery resumes at the label-2 exit.
                resumeLabel = 2
                if (CoroutineHelpers.withContext(main, delivery, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Runs the form action. When the response is missing or has an error, the outcome is
            // returned at once; otherwise the form is reloaded with the view model's component and
            // current form state. Either way the caller receives the same ActionOutcome.
            5 -> {
                val viewModel = secondArg as FormViewModel
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val outcome: Any?
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        if (resumeLabel == 2) {
                            // The outcome saved in firstArg before the reload is what the block
                            // returns once the reload resumes.
                            val previous = firstArg as ActionOutcome?
                            ResultChecks.throwOnFailure(result)
                            return previous
                        }
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val target = thirdArg as ActionTarget?
                    val items = fourthArg as ArrayList<*>?
                    val context = fifthArg as ActionContext?
                    resumeLabel = 1
                    outcome = viewModel.performAction(target, items, flag, context, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val actionOutcome = outcome as ActionOutcome
                val response = actionOutcome.response as ActionResponse?
                if (response == null || response.hasError) {
                    return actionOutcome
                }
                val formHelper = viewModel.formHelper()
                val component = viewModel.component
                // Kept in firstArg because the reload may suspend, and the outcome must be
                // returned after the resume.
                firstArg = actionOutcome
                resumeLabel = 2
                if (formHelper.reload(flag, component, formHelper.formState, this) !== suspended) {
                    return actionOutcome
                }
                return suspended
            }
            // Runs the report action, then always resets the loader. The current page is reloaded
            // only when the view model has neither a pending request nor a pending selection; the
            // action outcome is returned in every case.
            6 -> {
                val viewModel = secondArg as ReportViewModel
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val outcome: Any?
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        if (resumeLabel == 2) {
                            val previous = firstArg as ReportActionOutcome?
                            ResultChecks.throwOnFailure(result)
                            return previous
                        }
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val target = thirdArg as ActionTarget?
                    val items = fourthArg as ArrayList<*>?
                    val context = fifthArg as ActionContext?
                    resumeLabel = 1
                    outcome = viewModel.performAction(target, items, flag, context, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val actionOutcome = outcome as ReportActionOutcome
                val loader = viewModel.loader
                // The reset happens before the pending check, so it applies even when no reload
                // follows.
                loader.reset()
                if (viewModel.pendingRequest != null || viewModel.pendingSelection != null) {
                    return actionOutcome
                }
                val currentLoader = viewModel.loader
                val pageIndex = viewModel.pageIndex
                // Saved so the label-2 resume can return it after the page load.
                firstArg = actionOutcome
                resumeLabel = 2
                if (currentLoader.load(flag, pageIndex, this) !== suspended) {
                    return actionOutcome
                }
                return suspended
            }
            // Executes a blueprint transition only for BLUEPRINT_TRANSITION with a
            // TransitionPayload; any other type or payload leaves response null. It wraps the
            // result in ActionResult and then reloads the report's current page when a loader
            // exists.
            7 -> {
                val payload = thirdArg as ActionPayload?
                val actionType = secondArg as ActionType
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                var response: ActionResponse? = null
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        if (resumeLabel == 2) {
                            val previous = firstArg as ActionResult?
                            ResultChecks.throwOnFailure(result)
                            return previous
                        }
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    // On the label-1 resume, result is the transition's response. Execution then
                    // continues to build the ActionResult as it would without suspension.
                    response = result as ActionResponse?
                } else {
                    ResultChecks.throwOnFailure(result)
                    when (actionType) {
                        // A BLUEPRINT_TRANSITION whose payload is not a TransitionPayload skips
                        // the call, and response stays null.
                        ActionType.BLUEPRINT_TRANSITION -> if (payload is TransitionPayload) {
                            val screen = fourthArg as ScreenModel?
                            val blueprintId = payload.blueprint.id
                            val transitionId = payload.transition.id
                            val remarks = payload.remarks
                            resumeLabel = 1
                            val transitionResult = BlueprintService.instance.executeTransition(
                                screen,
                                blueprintId,
                                transitionId,
                                remarks,
                                this
                            )
                            if (transitionResult === suspended) {
                                return suspended
                            }
                            response = transitionResult as ActionResponse?
                        }
                        else -> {
                        }
                    }
                }
                val actionResult = ActionResult(actionType, payload, response)
                val reportViewModel = fifthArg as ReportViewModel
                val loader = reportViewModel.loader
                // Without a loader there is nothing to reload, so the result is returned without
                // setting label 2.
                if (loader == null) {
                    return actionResult
                }
                val pageIndex = reportViewModel.pageIndex
                firstArg = actionResult
                resumeLabel = 2
                if (loader.load(flag, pageIndex, this) === suspended) {
                    return suspended
                }
                return actionResult
            }
            // Same transition handling as case 7, but afterwards the screen in fourthArg is
            // refreshed with the form screen's component and flag. No null check is made on the
            // loader here.
            8 -> {
                val screen = fourthArg as ScreenModel
                val payload = thirdArg as ActionPayload?
                val actionType = secondArg as ActionType
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                var response: ActionResponse? = null
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        if (resumeLabel == 2) {
                            val previous = firstArg as ActionResult?
                            ResultChecks.throwOnFailure(result)
                            return previous
                        }
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    response = result as ActionResponse?
                } else {
                    ResultChecks.throwOnFailure(result)
                    when (actionType) {
                        ActionType.BLUEPRINT_TRANSITION -> if (payload is TransitionPayload) {
                            val blueprintId = payload.blueprint.id
                            val transitionId = payload.transition.id
                            val remarks = payload.remarks
                            resumeLabel = 1
                            val transitionResult = BlueprintService.instance.executeTransition(
                                screen,
                                blueprintId,
                                transitionId,
                                remarks,
                                this
                            )
                            if (transitionResult === suspended) {
                                return suspended
                            }
                            response = transitionResult as ActionResponse?
                        }
                        else -> {
                        }
                    }
                }
                val actionResult = ActionResult(actionType, payload, response)
                val component = (fifthArg as FormScreen).component
                firstArg = actionResult
                resumeLabel = 2
                // Label 2 and the saved result are set first, so a suspended refresh resumes by
                // returning the ActionResult from firstArg.
                if (screen.refresh(flag, component, this) !== suspended) {
                    return actionResult
                }
                return suspended
            }
            // Handles an auth response. On success it records and saves the token and returns it.
            // On invalid data or attempt it resets the device registry; on an invalid UUID it
            // syncs the device id. Any other error returns null, and a resumed reset or sync also
            // yields null.
            9 -> {
                val tokenState = fifthArg as AuthTokenState
                val session = thirdArg as AuthSession
                val registry = session.deviceRegistry
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                var outcome: Any? = null
                if (resumeLabel != 0) {
                    // Labels 1 and 2 fall through with outcome still null. Label 3 restores the
                    // token saved before the IO save.
                    if (resumeLabel != 1 && resumeLabel != 2) {
                        if (resumeLabel != 3) {
                            StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        outcome = firstArg as String?
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val response = secondArg as AuthResponse
                    if (response.isSuccess) {
                        val payload = response.payload
                        // The JSON key depends on whether the token state is anonymous. optString
                        // yields a string even when the key is absent.
                        val token: String = if (tokenState.isAnonymous) {
                            payload.optString("anon_token")
                        } else {
                            payload.optString("token")
                        }
                        // A token with no characters is returned as is, before any field of
                        // tokenState changes.
                        if (token.length <= 0) {
                            return token
                        }
                        val now = System.currentTimeMillis()
                        // fetchedAt is always stamped, while refreshedAt gets the same timestamp
                        // only when flag is true.
                        tokenState.fetchedAt = now
                        if (flag) {
                            tokenState.refreshedAt = now
                        }
                        tokenState.token = token
                        val ioContext = session.ioContext
                        val saveBlock = TokenSaveLambda(tokenState, null, 4)
                        // The token is parked in firstArg so the label-3 resume can return it
                        // after the save.
                        firstArg = token
                        resumeLabel = 3
                        if (ContextRunner.run(ioContext, saveBlock, this) !== suspended) {
                            return token
                        }
                    } else {
                        val error = response.errorCode
                        // INVALID_DATA and INVALID_ATTEMPT lead to a registry reset, INVALID_UUID
                        // leads to a device sync, and any other error ends with null.
                        if (error != AuthError.INVALID_DATA && error != AuthError.INVALID_ATTEMPT) {
                            if (error != AuthError.INVALID_UUID) {
                                return null
                            }
                            val deviceId = fourthArg as String?
                            val safeDeviceId = deviceId ?: ""
                            resumeLabel = 2
                            val syncResult = CoroutineHelpers.withContext(
                                registry.context,
                                DeviceSyncLambda(safeDeviceId, registry, null, 29),
                                this
                            )
                            if ((if (syncResult === suspended) syncResult else unit) !== suspended) {
                                return null
                            }
                        } else {
                            resumeLabel = 1
                            val resetResult = CoroutineHelpers.withContext(
                                registry.context,
                                DeviceResetLambda(registry, null, 0),
                                this
                            )
                            if ((if (resetResult === suspended) resetResult else unit) !== suspended) {
                                return null
                            }
                        }
                    }
                    // Reached only after a save, sync or reset suspended, so the suspended marker
                    // is returned.
                    outcome = suspended
                }
                return outcome
            }
            else -> {
                // Default branch. It passes flag and all five slots to ComponentSync.sync under
                // label 1, and returns unit whether or not the call suspends.
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (resumeLabel != 0) {
                    if (resumeLabel == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val first = firstArg as String?
                    val component = secondArg as ComponentRef?
                    val second = thirdArg as String?
                    val target = fourthArg as SyncTarget?
                    val third = fifthArg as String?
                    resumeLabel = 1
                    if (ComponentSync.sync(flag, first, component, second, target, third, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }

    /**
     * Field constructor. The request lands in fourthArg and the live data in fifthArg, and the
     * field branches of create and invokeSuspend read them from there.
     */
    constructor(
        viewModel: FieldViewModel?,
        properties: AsyncProperties?,
        field: FieldModel?,
        flag: Boolean,
        liveData: ResultLiveData?,
        request: FieldRequest?,
        completion: ContinuationHandle?
    ) : super(2, completion) {
        caseId = 3
        firstArg = viewModel
        secondArg = properties
        thirdArg = field
        this.flag = flag
        fifthArg = liveData
        fourthArg = request
    }

    /**
     * Counter constructor. firstArg and secondArg stay null here; create sets the emitter
     * afterwards, and the block uses both slots only while suspended.
     */
    constructor(
        counterRef: IntHolder?,
        dispatcher: EventDispatcher?,
        value: Any?,
        flag: Boolean,
        completion: ContinuationHandle?
    ) : super(2, completion) {
        caseId = 2
        thirdArg = counterRef
        fourthArg = dispatcher
        fifthArg = value
        this.flag = flag
    }

    /**
     * Used where the third value is a Cloneable, as with the ArrayList in cases 5 and 6. It fills
     * secondArg through fifthArg and leaves firstArg null for the outcome saved before the second
     * suspension.
     */
    constructor(
        first: Any?,
        second: Any?,
        cloneable: Cloneable?,
        flag: Boolean,
        third: Any?,
        completion: ContinuationHandle?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        secondArg = first
        thirdArg = second
        fourthArg = cloneable
        this.flag = flag
        fifthArg = third
    }

    /**
     * Four values, then flag, fill secondArg through fifthArg. firstArg is left for the result
     * saved before a later suspension, as in cases 7 and 9.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        flag: Boolean,
        completion: ContinuationHandle?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        secondArg = first
        thirdArg = second
        fourthArg = third
        fifthArg = fourth
        this.flag = flag
    }

    /**
     * The only general constructor that fills firstArg. The record and token cases use it because
     * their branches read the view model or token manager from that slot.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        flag: Boolean,
        fifth: Any?,
        completion: ContinuationHandle?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
        this.flag = flag
        fifthArg = fifth
    }

    /**
     * List constructor. firstArg starts null and is filled with the holder the block creates on
     * its first run.
     */
    constructor(
        listViewModel: ListViewModel?,
        properties: AsyncProperties?,
        flag: Boolean,
        query: ListQuery?,
        holder: ObjectHolder?,
        completion: ContinuationHandle?
    ) : super(2, completion) {
        caseId = 1
        thirdArg = listViewModel
        secondArg = properties
        this.flag = flag
        fourthArg = query
        fifthArg = holder
    }
}
