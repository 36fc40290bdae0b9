/*
 * Runs one of twenty-four coroutine bodies chosen by taskId, ranging from single queries on an
 * AppticsDB to job fan-out, periodic loops, transactions and direct deletes. invoke casts the
 * incoming value to the type its body expects, create builds a fresh instance with the same taskId
 * and that value in argument, and invokeSuspend on that instance runs the body. Bodies that
 * suspend keep the usual label protocol: label 0 is first entry, the label is set before each
 * suspending call, and the next invokeSuspend call, carrying the resumed value, continues at that
 * label. Anything needed after a suspension is parked in argument, so argument and label are the
 * only state carried across a resume.
 */
package unnamed

import android.database.Cursor
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsDB_Impl

/**
 * Suspend lambda bodies that run Apptics database and module work.
 * [taskId] selects the body; [label] is the resume state, except for tasks 14 and 15
 * where it carries the feedback row id.
 */
class DbSuspendWork : SuspendLambdaBase, BinaryFunction {

    /**
     * Holds the value given to create until the body reads it. Bodies that suspend more than once
     * overwrite it with what they need on resume, such as the job iterator in task 4 or the
     * collector in task 10. Tasks 0 to 3 and 17 set it to null before their one suspending call.
     */
    @JvmField
    var argument: Any? = null

    /**
     * Fixed at construction and chooses the branch in create, invoke and invokeSuspend. Any value
     * outside 0 to 22 runs the else branches, and create turns it into 23.
     */
    @JvmField
    val taskId: Int

    /**
     * Resume point of the state machine, 0 on a fresh instance. For tasks 14 and 15 it is the row
     * id instead; those bodies never suspend and never write it, so they read it as plain data.
     */
    @JvmField
    var label: Int = 0

    /**
     * Used for tasks 14 and 15: the row id goes into label and the arity is fixed at 2.
     */
    constructor(rowId: Int, completion: Continuation?, taskId: Int, marker: Boolean) : super(2, completion) {
        this.taskId = taskId
        this.label = rowId
    }

    /**
     * Used for every other task. label stays 0, so the first invokeSuspend call takes the start
     * path.
     */
    constructor(arity: Int, completion: Continuation?, taskId: Int) : super(arity, completion) {
        this.taskId = taskId
    }

    /**
     * Returns a new instance with this taskId and the given value in argument, leaving this one
     * unchanged so it can be invoked again. For example, a task-7 instance called with an
     * AppticsDB yields a new task-7 instance with label 0. A task-14 instance whose label is 42
     * yields a task-14 instance whose label is also 42.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        when (taskId) {
            0 -> {
                val task = DbSuspendWork(2, completion, 0)
                task.argument = value
                return task
            }
            1 -> {
                val task = DbSuspendWork(2, completion, 1)
                task.argument = value
                return task
            }
            2 -> {
                val task = DbSuspendWork(2, completion, 2)
                task.argument = value
                return task
            }
            3 -> {
                val task = DbSuspendWork(2, completion, 3)
                task.argument = value
                return task
            }
            4 -> {
                val task = DbSuspendWork(2, completion, 4)
                task.argument = value
                return task
            }
            5 -> {
                val task = DbSuspendWork(2, completion, 5)
                task.argument = value
                return task
            }
            6 -> {
                val task = DbSuspendWork(2, completion, 6)
                task.argument = value
                return task
            }
            7 -> {
                val task = DbSuspendWork(2, completion, 7)
                task.argument = value
                return task
            }
            8 -> {
                val task = DbSuspendWork(2, completion, 8)
                task.argument = value
                return task
            }
            9 -> {
                val task = DbSuspendWork(2, completion, 9)
                task.argument = value
                return task
            }
            10 -> {
                val task = DbSuspendWork(2, completion, 10)
                task.argument = value
                return task
            }
            11 -> {
                val task = DbSuspendWork(2, completion, 11)
                task.argument = value
                return task
            }
            12 -> {
                val task = DbSuspendWork(2, completion, 12)
                task.argument = value
                return task
            }
            13 -> {
                val task = DbSuspendWork(2, completion, 13)
                task.argument = value
                return task
            }
            14 -> {
                // Here the row id travels in label, so it is copied instead of being reset to 0.
                val task = DbSuspendWork(label, completion, 14, false)
                task.argument = value
                return task
            }
            15 -> {
                val task = DbSuspendWork(label, completion, 15, false)
                task.argument = value
                return task
            }
            16 -> {
                val task = DbSuspendWork(2, completion, 16)
                task.argument = value
                return task
            }
            17 -> {
                val task = DbSuspendWork(2, completion, 17)
                task.argument = value
                return task
            }
            18 -> {
                val task = DbSuspendWork(2, completion, 18)
                task.argument = value
                return task
            }
            19 -> {
                val task = DbSuspendWork(2, completion, 19)
                task.argument = value
                return task
            }
            20 -> {
                val task = DbSuspendWork(2, completion, 20)
                task.argument = value
                return task
            }
            21 -> {
                val task = DbSuspendWork(2, completion, 21)
                task.argument = value
                return task
            }
            22 -> {
                val task = DbSuspendWork(2, completion, 22)
                task.argument = value
                return task
            }
            else -> {
                // Every taskId above 22 or below 0 lands here and becomes 23, which invokeSuspend
                // handles in its else branch.
                val task = DbSuspendWork(2, completion, 23)
                task.argument = value
                return task
            }
        }
    }

    /**
     * Entry point for the two-argument call. The cast chooses the expected argument type per task,
     * so a value of the wrong type throws ClassCastException before any work starts. The return is
     * whatever invokeSuspend gives back: either the body's value or the suspension marker.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val taskId = this.taskId
        // Unit is passed as the initial result, and the first-entry path of each body only checks
        // it for failure.
        val unit = UnitValue.INSTANCE
        when (taskId) {
            0 -> return (create(value as String, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            1 -> return (create(value as String, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            2 -> return (create(value as String, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            3 -> return (create(value as String, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            // Tasks 4 and 18 take a WorkScope, task 10 a ValueCollector and task 17 a
            // SuspendAction. Tasks 0 to 3 take a String, and the rest take the database.
            4 -> return (create(value as WorkScope, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            5 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            6 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            7 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            8 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            9 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            10 -> return (create(value as ValueCollector, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            11 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            12 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            13 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            // Task 14 discards the body's return and yields Unit. Its body contains no suspending
            // call, so the discarded value is always Unit as well.
            14 -> {
                (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
                return unit
            }
            15 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            16 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            17 -> return (create(value as SuspendAction, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            18 -> return (create(value as WorkScope, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            19 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            20 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            21 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            22 -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
            else -> return (create(value as AppticsDB, continuation as Continuation) as DbSuspendWork).invokeSuspend(unit)
        }
    }

    /**
     * Runs the body for taskId. A return of COROUTINE_SUSPENDED means the body is waiting and will
     * be called again with the resumed value; any other return is the finished result. The
     * executor is read once here and used by the query tasks.
     */
    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        val taskId = this.taskId
        var unit: Any? = UnitValue.INSTANCE
        val executor = RoomCoroutines.executor
        when (taskId) {
            0 -> {
                val argument = this.argument as String
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        // On resume with label 1, the value handed in becomes the result, after
                        // throwOnFailure has rethrown it if it carries a failure.
                        ResultChecks.throwOnFailure(result)
                    } else {
                        // Reached only when label holds a value this body never sets, for example
                        // 2 in a one-step body. The message is passed to Errors.fail.
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Tasks 0, 1 and 2 all hand the string to StringTask(14). The returned value,
                    // or the suspension marker, is passed straight back.
                    val handler: CursorUtils = StringTask(14)
                    this.argument = null
                    // label is set before the call, so a resume after suspension takes the label 1
                    // path and returns the resumed value.
                    this.label = 1
                    result = handler.resolve(argument, this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            1 -> {
                // Identical in every step to task 0, including the StringTask(14) handler.
                val argument = this.argument as String
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler: CursorUtils = StringTask(14)
                    this.argument = null
                    this.label = 1
                    result = handler.resolve(argument, this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            2 -> {
                val argument = this.argument as String
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler: CursorUtils = StringTask(14)
                    this.argument = null
                    this.label = 1
                    result = handler.resolve(argument, this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            3 -> {
                val argument = this.argument as String
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Differs from tasks 0 to 2 only in constructing StringTask with 3.
                    val handler: CursorUtils = StringTask(3)
                    this.argument = null
                    this.label = 1
                    result = handler.resolve(argument, this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            4 -> {
                // Starts one job per registered module type plus a final one, then awaits them in order.
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                val iterator: Iterator<*>
                if (label != 0) {
                    if (label != 1) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the iterator saved before the await is restored, so the loop
                    // continues with the next job instead of rebuilding the list. The finished
                    // job's value is only checked for failure.
                    iterator = this.argument as Iterator<*>
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = this.argument as WorkScope
                    val list = ArrayList<Any?>()
                    // A module whose identity is none of the three checked adds no job. For
                    // example, modules identified as ANALYTICS and CRASH_TRACKER give three jobs:
                    // ModuleTask(2, null, 1), CrashTrackerTask, and the trailing ModuleTask(2,
                    // null, 3).
                    for (yv in AnalyticsModule.modules as LinkedHashSet<AnalyticsModule>) {
                        if (yv.getIdentity() == ModuleType.ANALYTICS) {
                            list.add(CoroutineBuilders.asyncDefault(scope, null, null, ModuleTask(2, null, 1), 3))
                        }
                        if (yv.getIdentity() == ModuleType.LOGGER) {
                            list.add(CoroutineBuilders.asyncDefault(scope, null, null, ModuleTask(2, null, 2), 3))
                        }
                        if (yv.getIdentity() == ModuleType.CRASH_TRACKER) {
                            list.add(CoroutineBuilders.asyncDefault(scope, null, null, CrashTrackerTask(2, null), 3))
                        }
                    }
                    // Added whether or not any module matched, so the list always holds at least
                    // one job.
                    list.add(CoroutineBuilders.asyncDefault(scope, null, null, ModuleTask(2, null, 3), 3))
                    iterator = list.iterator()
                }
                // Every job is created before the first await, and completions are then observed
                // strictly in list order.
                while (iterator.hasNext()) {
                    val deferred = iterator.next() as DeferredResult
                    // Saved before each await so the resume path can pick up the same iterator.
                    this.argument = iterator
                    this.label = 1
                    if (deferred.await(this) === suspended) {
                        unit = suspended
                        break
                    }
                }
                // Unit once every job has been awaited, or the marker when an await suspended.
                return unit
            }
            5 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Takes e() from the database and returns whatever its load call yields,
                    // suspending if load does. Task 6 below runs exactly the same steps.
                    val dao = (this.argument as AppticsDB).e()
                    this.label = 1
                    result = dao.load(this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            6 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Same steps as task 5.
                    val dao = (this.argument as AppticsDB).e()
                    this.label = 1
                    result = dao.load(this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            7 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = (this.argument as AppticsDB).f()
                    this.label = 1
                    // The first argument to RawQuery.acquire matches the number of ? placeholders
                    // in the SQL. It is 0 here and 1 for the queries in tasks 15 and 19, which
                    // then bind index 1.
                    val stmt = RawQuery.acquire(0, "SELECT COUNT(*) FROM EngagementStats")
                    // A fresh CancellationSignal per call goes to the executor together with the
                    // database, the callable built from the DAO and statement, and this
                    // continuation to resume with the value.
                    val signal = CancellationSignal()
                    result = executor.execute(dao.database as RoomDb, signal, EngagementQueryCallable(dao, stmt, 3), this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            8 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = (this.argument as AppticsDB).f()
                    this.label = 1
                    // Picks the single row with the largest rowId, so an empty table gives the
                    // callable no row to read.
                    val stmt = RawQuery.acquire(0, "SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1")
                    val signal = CancellationSignal()
                    result = executor.execute(dao.database as RoomDb, signal, EngagementQueryCallable(dao, stmt, 1), this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            9 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = (this.argument as AppticsDB).l()
                    this.label = 1
                    // Only a row with isCurrent = 1 qualifies. If several do, LIMIT 1 without
                    // ORDER BY takes one of them in no defined order.
                    val stmt = RawQuery.acquire(0, "SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 LIMIT 1")
                    val signal = CancellationSignal()
                    result = executor.execute(dao.database as RoomDb, signal, UserInfoQueryCallable(dao, stmt, 2), this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            10 -> {
                // Emits to the collector every 15 seconds while the coroutine stays active.
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                val collector: ValueCollector
                if (label != 0) {
                    if (label != 1) {
                        // Label 2 means an emit suspended and has now finished. The body still
                        // owes the 15-second wait that follows each emit in the loop, so it
                        // performs that wait here before rejoining the loop.
                        if (label == 2) {
                            collector = this.argument as ValueCollector
                            ResultChecks.throwOnFailure(result)
                            Durations.companion
                            val interval = DurationConversions.toDuration(15, DurationUnitKind.SECONDS)
                            this.argument = collector
                            this.label = 3
                            if (Delays.delay(interval, this) === suspended) {
                                return suspended
                            }
                        } else {
                            // Label 3 means a delay finished. Control drops to the loop, which
                            // re-checks activity and emits again.
                            if (label != 3) {
                                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            collector = this.argument as ValueCollector
                            ResultChecks.throwOnFailure(result)
                        }
                    } else {
                        // Label 1 means the initial delay finished; execution also continues at
                        // the loop.
                        collector = this.argument as ValueCollector
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    // First entry waits 15 seconds before any emit. With an active coroutine
                    // started at 0 s, emits come at about 15 s, 30 s, 45 s and so on.
                    ResultChecks.throwOnFailure(result)
                    collector = this.argument as ValueCollector
                    Durations.companion
                    val interval = DurationConversions.toDuration(15, DurationUnitKind.SECONDS)
                    this.argument = collector
                    this.label = 1
                    if (Delays.delay(interval, this) === suspended) {
                        return suspended
                    }
                }
                var interval: Long
                do {
                    // Activity is checked only here, before each emit. An inactive context ends
                    // the body with Unit.
                    if (!ContextChecks.isActive(context)) {
                        return unit
                    }
                    this.argument = collector
                    this.label = 2
                    // Unit itself is the emitted value. If emit suspends, the loop exits and the
                    // marker is returned, so the coroutine resumes at label 2.
                    if (collector.emit(unit, this) === suspended) {
                        break
                    }
                    Durations.companion
                    interval = DurationConversions.toDuration(15, DurationUnitKind.SECONDS)
                    this.argument = collector
                    this.label = 3
                } while (Delays.delay(interval, this) !== suspended)
                unit = suspended
                return unit
            }
            11 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = (this.argument as AppticsDB).d()
                    this.label = 1
                    // Counts every CrashStats row. The result reaches the continuation through
                    // CrashStatsQueryCallable.
                    val stmt = RawQuery.acquire(0, "SELECT COUNT(*) FROM CrashStats")
                    val signal = CancellationSignal()
                    result = executor.execute(dao.database, signal, CrashStatsQueryCallable(dao, stmt, 3), this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            12 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = (this.argument as AppticsDB).d()
                    this.label = 1
                    // GROUP BY on all three selected columns yields each distinct combination
                    // once. For example, three rows for one device and user with timestamps 5, 5
                    // and 9 give two result rows.
                    val stmt = RawQuery.acquire(0, "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM CrashStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp")
                    val signal = CancellationSignal()
                    result = executor.execute(dao.database, signal, CrashStatsQueryCallable(dao, stmt, 0), this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            13 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = (this.argument as AppticsDB).j()
                    this.label = 1
                    // Same grouping as task 12, but over NonFatalStats and through the object
                    // returned by j().
                    val stmt = RawQuery.acquire(0, "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM NonFatalStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp")
                    val signal = CancellationSignal()
                    result = executor.execute(dao.database, signal, NonFatalStatsQueryCallable(dao, stmt, 1), this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            14 -> {
                // Deletes by the row id held in label through both delete statements.
                ResultChecks.throwOnFailure(result)
                // Runs synchronously: both deletes and the callback finish before the return.
                val db = this.argument as AppticsDB
                val coreDao = db.c()
                val rowId = this.label
                val coreDatabase: RoomDb = coreDao.database as AppticsDB_Impl
                // Checked before the statement is acquired, so a failing check leaves nothing to
                // release.
                coreDatabase.assertNotSuspendingTransaction()
                val coreDelete: SharedStatement = coreDao.deleteStatement as RowStatement
                // The shared statement handed out by acquire goes back through release in the
                // outer finally, whether or not the delete succeeds.
                val com1: SupportSQLiteStatement = coreDelete.acquire()
                val rowIdLong = rowId.toLong()
                // The row id, widened to Long, binds to the single placeholder at index 1. The
                // same value is reused for the second delete.
                com1.bindLong(1, rowIdLong)
                try {
                    // endTransaction sits in its own finally, so the transaction is always closed.
                    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and the
                    // delete is not committed.
                    coreDatabase.beginTransaction()
                    try {
                        com1.executeUpdateDelete()
                        coreDatabase.setTransactionSuccessful()
                    } finally {
                        coreDatabase.endTransaction()
                    }
                } finally {
                    coreDelete.release(com1)
                }
                // The second delete runs only if the first did not throw, and in a separate
                // transaction. A failure here therefore leaves the first delete committed.
                val feedbackEntityDao = db.g()
                val feedbackDatabase: RoomDb = feedbackEntityDao.database as AppticsDB_Impl
                feedbackDatabase.assertNotSuspendingTransaction()
                val feedbackDelete: SharedStatement = feedbackEntityDao.deleteStatement as RowStatement
                val com: SupportSQLiteStatement = feedbackDelete.acquire()
                com.bindLong(1, rowIdLong)
                try {
                    feedbackDatabase.beginTransaction()
                    try {
                        com.executeUpdateDelete()
                        feedbackDatabase.setTransactionSuccessful()
                    } finally {
                        feedbackDatabase.endTransaction()
                    }
                } finally {
                    feedbackDelete.release(com)
                }
                AnalyticsModule.modules
                // Reached only after both deletes have completed without throwing.
                DeletionCallbacks.onRowsDeleted()
                return unit
            }
            15 -> {
                ResultChecks.throwOnFailure(result)
                // Reads one row synchronously using the row id in label. The result is a
                // FeedbackEntity or null, never the suspension marker.
                val dao = (this.argument as AppticsDB).g()
                val entityRowId = this.label
                val stmt = RawQuery.acquire(1, "SELECT * FROM FEEDBACKENTITY WHERE rowId = ?")
                stmt.bindLong(1, entityRowId.toLong())
                val database: RoomDb = dao.database as AppticsDB_Impl
                database.assertNotSuspendingTransaction()
                val cursor: Cursor = database.query(stmt, null)
                try {
                    // Columns are located by name, so their position in the result set does not
                    // matter.
                    val deviceRowId = CursorUtils.getColumnIndex(cursor, "deviceRowId")
                    val userRowId = CursorUtils.getColumnIndex(cursor, "userRowId")
                    val rowId = CursorUtils.getColumnIndex(cursor, "rowId")
                    val feedbackId = CursorUtils.getColumnIndex(cursor, "feedbackId")
                    val feedInfoJson = CursorUtils.getColumnIndex(cursor, "feedInfoJson")
                    val guestMam = CursorUtils.getColumnIndex(cursor, "guestMam")
                    val syncFailedCounter = CursorUtils.getColumnIndex(cursor, "syncFailedCounter")
                    // Only the first row is read, and a query with no matching row gives null.
                    val found = if (cursor.moveToFirst()) {
                        val relation = FeedbackEntity(cursor.getInt(deviceRowId), cursor.getInt(userRowId))
                        relation.rowId = cursor.getInt(rowId)
                        relation.feedbackId = cursor.getLong(feedbackId)
                        // A NULL in feedInfoJson or guestMam makes the !! throw
                        // NullPointerException, which still passes through the finally below.
                        relation.feedInfoJson = (if (cursor.isNull(feedInfoJson)) null else cursor.getString(feedInfoJson))!!
                        relation.guestMam = (if (cursor.isNull(guestMam)) null else cursor.getString(guestMam))!!
                        relation.syncFailedCounter = cursor.getInt(syncFailedCounter)
                        relation
                    } else {
                        null
                    }
                    return found
                } finally {
                    // The finally runs after the return value is computed, so the cursor is closed
                    // and the statement released on the found path, the not-found path and the
                    // throwing path.
                    cursor.close()
                    stmt.release()
                }
            }
            16 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = (this.argument as AppticsDB).h()
                    this.label = 1
                    // Latest HeatmapStats row by rowId; an empty table gives the callable no row.
                    val stmt = RawQuery.acquire(0, "SELECT * FROM HeatmapStats ORDER BY rowId DESC LIMIT 1")
                    val signal = CancellationSignal()
                    result = executor.execute(dao.database as RoomDb, signal, HeatmapStatsQueryCallable(dao, stmt, 0), this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            17 -> {
                // The action is read before the label check. On first entry, argument is cleared,
                // and the action's own result or its suspension becomes this body's result.
                val action = this.argument as SuspendAction
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.argument = null
                    this.label = 1
                    result = action.execute(this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            18 -> {
                // Ticks repeatedly while the scope stays active.
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                val scope: WorkScope
                if (label != 0) {
                    if (label != 1) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the saved scope is restored and the loop re-checks it.
                    scope = this.argument as WorkScope
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = this.argument as WorkScope
                }
                // The condition reads the scope's context, while tick is called on the ticker
                // taken from this coroutine's own context. Each pass builds a new TickCallback(6).
                while (ContextChecks.isActive(scope.currentContext())) {
                    val callback = TickCallback(6)
                    this.argument = scope
                    this.label = 1
                    // A suspended tick returns the marker and resumes at label 1. A tick that
                    // returns normally loops straight back to the activity check.
                    if (ContextTicker.from(context).tick(callback, this) === suspended) {
                        unit = suspended
                        break
                    }
                }
                return unit
            }
            19 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = (this.argument as AppticsDB).k()
                    this.label = 1
                    val stmt = RawQuery.acquire(1, "SELECT * FROM PNStats WHERE rowId > ? ORDER BY rowId DESC LIMIT 20")
                    stmt.bindLong(1, 0L)
                    val signal = CancellationSignal()
                    result = executor.execute(dao.database as RoomDb, signal, IndexedCallable(12, dao, stmt), this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            20 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val db = this.argument as AppticsDB
                    // Runs the block inside withTransaction on the same database. The body returns
                    // Unit, not the block's value, and the resumed value is only checked for
                    // failure.
                    val block = TransactionBlock(db, null, 0)
                    this.label = 1
                    if (RoomTransactions.withTransaction(db, block, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            21 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val db = this.argument as AppticsDB
                    // Identical to task 20 except for the 1 passed to TransactionBlock.
                    val block = TransactionBlock(db, null, 1)
                    this.label = 1
                    if (RoomTransactions.withTransaction(db, block, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            22 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = (this.argument as AppticsDB).e()
                    this.label = 1
                    // Returns the uuid of the newest row that is valid and has a non-empty
                    // deviceId. Newer rows with an empty deviceId or isValid other than 1 are
                    // skipped.
                    val stmt = RawQuery.acquire(0, "SELECT uuid FROM AppticsDeviceInfo WHERE deviceId != '' AND isValid = 1 ORDER BY rowId DESC LIMIT 1")
                    val signal = CancellationSignal()
                    result = executor.execute(dao.database as RoomDb, signal, DeviceInfoQueryCallable(dao, stmt, 0), this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            else -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = (this.argument as AppticsDB).e()
                    this.label = 1
                    // Runs for taskId 23 and issues the same query through the same callable as
                    // task 22.
                    val stmt = RawQuery.acquire(0, "SELECT uuid FROM AppticsDeviceInfo WHERE deviceId != '' AND isValid = 1 ORDER BY rowId DESC LIMIT 1")
                    val signal = CancellationSignal()
                    result = executor.execute(dao.database as RoomDb, signal, DeviceInfoQueryCallable(dao, stmt, 0), this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}
