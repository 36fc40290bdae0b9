/*
 * Packs seven coroutine bodies into one suspend lambda, with kind choosing the body: a database
 * call, a delayed reset of a long state, a callback call, row trimming, a fetch, a timed await and
 * a bitmap load. invoke always builds a fresh instance through create, then runs invokeSuspend
 * from label 0. create copies kind, longValue and argument, and for kinds 0 to 3 takes the scope
 * or database as receiver. Each body is a small state machine: it sets label before a suspending
 * call and returns the suspended marker if that call suspends. On resume it re-enters with the
 * call's result and the saved label.
 */
package unnamed

import android.graphics.Bitmap
import android.os.CancellationSignal
import com.zoho.apptics.core.AppticsDB
import java.util.ArrayList
import java.util.Objects

/** Suspend lambda shared by several call sites; [kind] selects which body runs. */
class CacheSuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine: 0 on first entry, then the step that a suspended call
     * resumes into; a label that a body does not expect makes it throw an illegal-state error.
     */
    var label: Int = 0
    /**
     * Chooses the branch in create, invoke and invokeSuspend; values 0 to 5 have their own branch,
     * and anything else runs the bitmap body.
     */
    val kind: Int
    /**
     * Per-kind number: the delay for kind 1, the session id bound into the query for kind 3, the
     * timeout for kind 5 and the cache key for kind 6; the other kinds pass it on to their call.
     */
    val longValue: Long
    val argument: Any?
    var receiver: Any? = null

    /**
     * Builds only kind 5, with the executor as receiver and timeoutMillis as the limit on the
     * await.
     */
    constructor(executor: ScopedExecutor, block: Block, timeoutMillis: Long, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        kind = 5
        receiver = executor
        argument = block
        longValue = timeoutMillis
    }

    /**
     * Leaves receiver null; create sets it right after construction for kinds 1 and 3.
     */
    constructor(longValue: Long, argument: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.longValue = longValue
        this.argument = argument
    }

    /**
     * Same as the constructor above but with argument first; create uses it for kinds 0 and 2.
     */
    constructor(argument: Any?, longValue: Long, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.argument = argument
        this.longValue = longValue
    }

    /**
     * Used for kinds 4 and 6, whose receiver comes from the current task rather than from the
     * create value.
     */
    constructor(receiver: Any?, longValue: Long, argument: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.receiver = receiver
        this.longValue = longValue
        this.argument = argument
    }

    /**
     * Makes a fresh task of the same kind, so each run keeps its own label and receiver; for kinds
     * 0 to 3 the value becomes receiver, while kinds 4 to 6 ignore value and carry over this
     * task's receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val argument = this.argument
        when (kind) {
            0 -> {
                val task = CacheSuspendTask(argument as ArrayList<*>, longValue, completion, 0)
                task.receiver = value
                return task
            }
            1 -> {
                val state = argument as LongState
                val task = CacheSuspendTask(longValue, state, completion, 1)
                task.receiver = value
                return task
            }
            2 -> {
                val task = CacheSuspendTask(argument as LongCallbackHolder, longValue, completion, 2)
                task.receiver = value
                return task
            }
            3 -> {
                val statsLimit = argument as StatsLimit
                val task = CacheSuspendTask(longValue, statsLimit, completion, 3)
                task.receiver = value
                return task
            }
            4 -> {
                val host = receiver as RequestHost
                val source = argument as RequestSource
                return CacheSuspendTask(host, longValue, source, completion, 4)
            }
            // Kind 5 goes through its own constructor, which fixes kind to 5.
            5 -> return CacheSuspendTask(receiver as ScopedExecutor, argument as Block, longValue, completion)
            else -> {
                // Reached for kind 6 and for any kind above 5.
                val loader = receiver as BitmapLoader
                val target = argument as BitmapTarget
                return CacheSuspendTask(loader, longValue, target, completion, 6)
            }
        }
    }

    /**
     * Kinds 0 and 3 expect the database as p1 and all others a CoroutineScope, and a wrong type
     * fails the cast; the new task starts at label 0 with Unit as its first result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        return when (kind) {
            0 -> (create(p1 as AppticsDB, p2 as Continuation<*>) as CacheSuspendTask).invokeSuspend(unit)
            1 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CacheSuspendTask).invokeSuspend(unit)
            2 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CacheSuspendTask).invokeSuspend(unit)
            3 -> (create(p1 as AppticsDB, p2 as Continuation<*>) as CacheSuspendTask).invokeSuspend(unit)
            4 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CacheSuspendTask).invokeSuspend(unit)
            5 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CacheSuspendTask).invokeSuspend(unit)
            else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CacheSuspendTask).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        // Shared runner for the database calls in kinds 0 and 3.
        val dbRunner = DbCoroutines.runner
        // Unit is the normal result of every branch except kind 5; a branch replaces it with the
        // suspended marker when it pauses.
        var outcome: Any? = Unit
        val longValue = this.longValue
        val argument = this.argument
        when (kind) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        // Resumed after the database call: this rethrows the call's failure and
                        // otherwise finishes with Unit.
                        Results.throwOnFailure(result)
                    } else {
                        StateErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val dao = (receiver as AppticsDB).b()
                    val list = argument as ArrayList<*>
                    // Set before the call so that, if the call suspends, the resume lands in the
                    // label 1 branch.
                    this.label = 1
                    // Runs the callable with the list and longValue through the runner; only a
                    // suspended marker from it is kept, and any other return value is dropped.
                    if (dbRunner.execute(dao.database, true, AppticsDaoCallable(dao, list, this.longValue, 1), this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        StateErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    Objects.toString(receiver as CoroutineScope)
                    this.label = 1
                    // Waits longValue milliseconds; both this path and the resume path then set
                    // the state to 0, so with 3000 the reset happens three seconds later.
                    if (Delays.delayMillis(longValue, this) === suspended) {
                        return suspended
                    }
                }
                (argument as LongState).setLong(0L)
                return outcome
            }
            2 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        StateErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    // The callback gets the scope, longValue wrapped in a box, and this task as
                    // its continuation; whatever it returns other than the suspended marker is
                    // dropped.
                    val callback = (argument as LongCallbackHolder).onValue
                    val box = LongBox(longValue)
                    this.label = 1
                    if (callback.invoke(scope, box, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            3 -> {
                // The row cap is read before the label check, so both entry paths have it.
                val maxCount = (argument as StatsLimit).maxCount
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val currentLabel = this.label
                val db: AppticsDB
                val queried: Any?
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        if (currentLabel == 2) {
                            Results.throwOnFailure(result)
                            return outcome
                        }
                        StateErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resume after the query: the database comes back from receiver, which was
                    // saved before suspending, and result holds the row id list.
                    db = receiver as AppticsDB
                    Results.throwOnFailure(result)
                    queried = result
                } else {
                    Results.throwOnFailure(result)
                    db = receiver as AppticsDB
                    val dao = db.j()
                    // Kept in receiver because locals are lost if the query suspends.
                    this.receiver = db
                    this.label = 1
                    // One bind slot, filled with longValue, so the rows come back oldest rowId
                    // first.
                    val query = PreparedQuery.acquire(1, "SELECT rowId FROM NonFatalStats WHERE sessionId = ? ORDER BY rowId ASC")
                    query.bindLong(1, longValue)
                    val signal = CancellationSignal()
                    // The CancellationSignal lets the runner cancel the query; if the call does
                    // not suspend, it returns the list itself.
                    queried = dbRunner.query(dao.database, signal, NonFatalStatsQueryCallable(dao, query, 0), this)
                    if (queried === suspended) {
                        return suspended
                    }
                }
                val rowIds = queried as List<*>
                // Below the cap nothing is trimmed; at exactly maxCount the next step deletes an
                // empty list.
                if (rowIds.size < maxCount) {
                    return outcome
                }
                // Drop the oldest rows so only the newest maxCount remain.
                val staleRowIds = rowIds.subList(0, rowIds.size - maxCount)
                val dao = db.j()
                // Cleared because nothing after the delete reads the database; label 2 only checks
                // the result.
                this.receiver = null
                this.label = 2
                if (dbRunner.execute(dao.database, true, NonFatalStatsDeleteCallable(dao, staleRowIds, 0), this) !== suspended) {
                    return outcome
                }
                outcome = suspended
                return outcome
            }
            4 -> {
                val source = argument as RequestSource
                val host = receiver as RequestHost
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val currentLabel = this.label
                val response: Any?
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        StateErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                    response = result
                } else {
                    Results.throwOnFailure(result)
                    val requester = host.requester
                    val key = LongKey(longValue)
                    val params = source.params
                    this.label = 1
                    // Fetches with longValue wrapped as the key and with the source params; after
                    // either path the response body is read and the branch returns Unit.
                    response = Requester.fetchDefault(requester, key, params, null, null, this, 12)
                    if (response === suspended) {
                        return suspended
                    }
                }
                val body = (response as RequestResult).body
                return outcome
            }
            5 -> {
                // Starts as the suspended marker and stays so if the timeout call suspends;
                // otherwise it becomes that call's direct result.
                var output: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        Results.throwOnFailure(result)
                        // On resume the awaited value becomes the task's result, whereas the other
                        // kinds return Unit.
                        output = result
                    } else {
                        StateErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        output = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val executor = receiver as ScopedExecutor
                    val context = executor.context
                    val block = argument as Block
                    // Starts the block asynchronously in the executor's scope and context, then
                    // awaits that deferred inside a timeout of longValue milliseconds.
                    val deferred = CoroutineBuilders.asyncDefault(executor.scope, context, null, BlockLambda(5, null, block), 2)
                    val awaitLambda = AwaitLambda(deferred, null, 19)
                    this.label = 1
                    val timed = Timeouts.withTimeoutMillis(longValue, awaitLambda, this)
                    if (timed !== output) {
                        output = timed
                    }
                }
                return output
            }
            else -> {
                val loader = receiver as BitmapLoader
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val currentLabel = this.label
                val loaded: Any?
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        StateErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                    loaded = result
                } else {
                    // The id is added to pendingIds before the load moves to the IO dispatcher.
                    Results.throwOnFailure(result)
                    (loader.pendingIds as ArrayList<Any?>).add(longValue)
                    val defaultDispatcher = DispatchersHolder.defaultDispatcher
                    val io = IoDispatcher.INSTANCE
                    val load = BitmapLoadLambda(loader, longValue, null)
                    this.label = 1
                    // Loads the bitmap for longValue on the IO dispatcher; this task resumes with
                    // the bitmap at label 1.
                    loaded = CoroutineBuilders.withContextOn(io, load, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // The id leaves pendingIds whether or not a bitmap came back; a failed load
                // instead throws at throwOnFailure before this point.
                val bitmap = loaded as Bitmap?
                (loader.pendingIds as ArrayList<Any?>).remove(longValue)
                // Only a loaded bitmap is cached under longValue and then handed to the target by
                // a coroutine on the main dispatcher in the loader's scope.
                if (bitmap != null) {
                    ((loader.cache as LazyValue).getValue() as BitmapCache).put(longValue, bitmap)
                    val scope = loader.scope as ViewScope
                    val defaultDispatcher = DispatchersHolder.defaultDispatcher
                    CoroutineBuilders.launchDefault(scope, MainDispatcherHolder.dispatcher, null, BitmapDeliverLambda(argument as BitmapTarget, this.longValue, bitmap, null), 2)
                }
                return outcome
            }
        }
    }
}
