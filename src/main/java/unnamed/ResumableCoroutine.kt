/*
 * Implements several three-argument suspending lambdas in one SuspendLambda class, with switchCase
 * choosing which body runs. invoke is the entry point: it builds a fresh instance bound to the
 * caller's continuation and stores the call arguments in capturedValue, label or resumeCase. It
 * then starts that instance through invokeSuspend with a successful Unit result. invokeSuspend
 * reads those fields back and calls the stored target, passing this instance as the continuation.
 * The fields hold different types in each case, so each case's casts must match what the
 * constructor and invoke stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ResumableCoroutine : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects the body in both invoke and invokeSuspend. Values 0 to 5 have their own branches,
     * and any other value, such as 6 from the first constructor, takes the else branch.
     */
    val switchCase: Int
    /**
     * The target the body calls; its type depends on switchCase, e.g. a Function2 in case 1 or a
     * List in case 3.
     */
    val suspendFunction: Any?
    var label: Any? = null
    var caseIndex: Int = 0
    var resumeCase: Any? = null
    var capturedValue: Any? = null

    /**
     * Sets switchCase 6, the else branch, with the owner in label and the settings in
     * suspendFunction; arity 3 goes to SuspendLambda.
     */
    constructor(owner: ListOwner, settings: SettingsState, completion: Continuation<Any?>?) : super(3, completion) {
        this.switchCase = 6
        this.label = owner
        this.suspendFunction = settings
    }

    /**
     * Used by case 5. It keeps the wrapper in label so that invoke can pass it on to each new
     * instance.
     */
    constructor(function: Function3<*, *, *, *>, wrapper: ResponseWrapper?, completion: Continuation<Any?>?) : super(3, completion) {
        this.switchCase = 5
        this.suspendFunction = function
        this.label = wrapper
    }

    /**
     * The index becomes switchCase directly, so the instance that invoke creates runs the same
     * branch as its creator.
     */
    constructor(target: Any?, completion: Continuation<Any?>?, index: Int) : super(3, completion) {
        this.switchCase = index
        this.suspendFunction = target
    }

    /**
     * Every branch creates a new instance instead of reusing this one, so the same instance can be
     * invoked repeatedly while each call keeps its own arguments.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        var outcome: Any?
        var labelValue: Any?
        when (switchCase) {
            0 -> {
                val emitter: ValueEmitter = p1 as ValueEmitter
                val completion: Continuation<Any?> = p3 as Continuation<Any?>
                val coroutine = ResumableCoroutine(this.suspendFunction as Function3<*, *, *, *>, completion, 0)
                coroutine.capturedValue = emitter
                coroutine.label = p2
                outcome = coroutine.invokeSuspend(Result.success(Unit))
                return outcome
            }
            1 -> {
                val collector: ResultCollector = p1 as ResultCollector
                val completion: Continuation<Any?> = p3 as Continuation<Any?>
                val coroutine = ResumableCoroutine(this.suspendFunction as Function2<*, *, *>, completion, 1)
                coroutine.capturedValue = collector
                coroutine.label = p2
                outcome = coroutine.invokeSuspend(Result.success(Unit))
                return outcome
            }
            2 -> {
                val collector: ResultCollector = p1 as ResultCollector
                labelValue = p2
                val next: Continuation<Any?> = p3 as Continuation<Any?>
                // Throws ClassCastException if the second argument is not an array.
                val arguments: Array<*> = labelValue as Array<*>
                val coroutine = ResumableCoroutine(this.suspendFunction as PairTransform, next, 2)
                coroutine.capturedValue = collector
                coroutine.label = arguments
                outcome = coroutine.invokeSuspend(Result.success(Unit))
                return outcome
            }
            3 -> {
                val sender: RequestSender = p1 as RequestSender
                val state: StateContainer = p2 as StateContainer
                val completion: Continuation<Any?> = p3 as Continuation<Any?>
                val coroutine = ResumableCoroutine(this.suspendFunction as List<*>, completion, 3)
                coroutine.capturedValue = sender
                coroutine.label = state
                outcome = coroutine.invokeSuspend(Result.success(Unit))
                return outcome
            }
            4 -> {
                val state: StateContainer = p1 as StateContainer
                val block: Function1<*, *> = p2 as Function1<*, *>
                val completion: Continuation<Any?> = p3 as Continuation<Any?>
                val coroutine = ResumableCoroutine(this.suspendFunction as ClientHolder, completion, 4)
                coroutine.capturedValue = state
                coroutine.label = block
                outcome = coroutine.invokeSuspend(Result.success(Unit))
                return outcome
            }
            5 -> {
                val step: SendStep = p1 as SendStep
                val state: StateContainer = p2 as StateContainer
                val completion: Continuation<Any?> = p3 as Continuation<Any?>
                // The step goes in resumeCase because label already holds the wrapper.
                val coroutine = ResumableCoroutine(this.suspendFunction as Function3<*, *, *, *>, this.label as ResponseWrapper, completion)
                coroutine.resumeCase = step
                coroutine.capturedValue = state
                outcome = coroutine.invokeSuspend(Result.success(Unit))
                return outcome
            }
            else -> {
                val first: String = p1 as String
                val second: String = p2 as String
                val completion: Continuation<Any?> = p3 as Continuation<Any?>
                // The first string goes in resumeCase and the second in capturedValue.
                val coroutine = ResumableCoroutine(this.label as ListOwner, this.suspendFunction as SettingsState, completion)
                coroutine.resumeCase = first
                coroutine.capturedValue = second
                outcome = coroutine.invokeSuspend(Result.success(Unit))
                return outcome
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (switchCase) {
            0 -> {
                val emitter: ValueEmitter = capturedValue as ValueEmitter
                val value: Any? = label
                // A failed result rethrows its exception here; from invoke the result is always
                // success, so the body runs.
                result.throwOnFailure()
                // Any value other than a ReadySignal ends the body with Unit, without calling the
                // target or sending.
                if (value !is ReadySignal) {
                    return Unit
                }
                val produced = (this.suspendFunction as Function3<Any?, Any?, Any?, Any?>).invoke(emitter.input, value, this)
                // The target's result is sent, and the body itself returns Unit rather than that
                // value.
                emitter.send(this, produced)
                Unit
            }
            1 -> {
                val collector: ResultCollector = capturedValue as ResultCollector
                val argument: Any? = label
                result.throwOnFailure()
                val produced = (this.suspendFunction as Function2<Any?, Any?, Any?>).invoke(argument, this)
                collector.emit(produced, this)
                Unit
            }
            2 -> {
                val collector: ResultCollector = capturedValue as ResultCollector
                val arguments: Array<Any?> = label as Array<Any?>
                result.throwOnFailure()
                // The array needs at least two elements: arrayOf(a) throws an index exception
                // here, and elements after the second are ignored.
                val first: Any? = arguments[0]
                val second: Any? = arguments[1]
                val produced = (this.suspendFunction as PairTransform).invoke(first, second, this)
                collector.emit(produced, this)
                Unit
            }
            3 -> {
                val sender: RequestSender = capturedValue as RequestSender
                val state: StateContainer = label as StateContainer
                result.throwOnFailure()
                val request: BaseStreamRequest = sender.delegate.execute(state, this) as BaseStreamRequest
                // The request's response is checked against the stored list before the request is
                // returned as the result.
                ResponseValidation.validate(this.suspendFunction as List<*>, request.response(), this)
                request
            }
            4 -> {
                val state: StateContainer = capturedValue as StateContainer
                val block: Function1<Any?, Any?> = label as Function1<Any?, Any?>
                result.throwOnFailure()
                // A new job wraps the state's current execution job and replaces it while the
                // block runs.
                val job: ResultCallback2 = ResultCallback2(state.executionJob)
                val parentJob = (this.suspendFunction as ClientHolder).client.context.get(JobKeyHolder.key) as ParentJob
                val tag = RequestLifecycle.tag
                // Registers a completion callback on the client's parent job that carries the new
                // job, then one on the new job that carries the returned handle.
                val handle = parentJob.onCompletion(CompletionCallback(job, 1))
                job.onCompletion(CompletionCallback(handle, 2))
                try {
                    state.executionJob = job
                    block.invoke(this)
                } catch (e: Throwable) {
                    // A failing block first records the failure on the job and then rethrows, so
                    // the caller still sees the exception.
                    job.finishWith(FailureState(false, e))
                    throw e
                } finally {
                    // complete runs on both paths, so after a failure it follows finishWith.
                    job.complete()
                }
                Unit
            }
            5 -> {
                val step: SendStep = resumeCase as SendStep
                val state: StateContainer = capturedValue as StateContainer
                result.throwOnFailure()
                val function: Function3<Any?, Any?, Any?, Any?> = this.suspendFunction as Function3<Any?, Any?, Any?, Any?>
                // Each run builds a RequestSender from the step and the wrapper's scope, then
                // hands it to the function together with the state.
                val sender: RequestSender = RequestSender(step, (this.label as ResponseWrapper).scope)
                function.invoke(sender, state, this)
            }
            else -> {
                val first: String = resumeCase as String
                val second: String = capturedValue as String
                result.throwOnFailure()
                val owner: ListOwner = label as ListOwner
                val settings: SettingsState = this.suspendFunction as SettingsState
                // fetch receives the strings in the reverse of invoke's order, e.g. invoke("a",
                // "b") leads to fetch("b", "a", settings, this).
                owner.fetch(second, first, settings, this)
            }
        }
    }
}
