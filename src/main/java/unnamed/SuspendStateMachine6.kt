/*
 * Runs one of twelve suspend bodies, chosen by caseIndex, inside a single resumable state machine.
 * The bodies cover several jobs: awaiting work and then committing a selection, showing and hiding
 * an action mode, fetching app users, database writes and transactions, reading and decoding a
 * resource entry from a file, and a camera session sequence. Callers use invoke, which builds a
 * fresh copy through create and starts it at label 0. Each later resume re-enters invokeSuspend,
 * and label says which step to continue from. receiver carries the main object of the body, and in
 * cases 6 and 11 it also holds a value that must survive a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.os.Looper
import com.zoho.apptics.core.AppticsDB
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * State machine shared by several suspend lambdas; [caseIndex] selects which body runs.
 */
@OptIn(ExperimentalEncodingApi::class)
class SuspendStateMachine6(
    var receiver: Any?,
    val input: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    /**
     * Resume point within the selected body. It is set before each suspending call so that the
     * next invokeSuspend picks up after that call. Any value a body does not expect reaches its
     * else branch and throws.
     */
    var label = 0

    /**
     * Used for bodies that need no receiver, and for bodies that store scratch data in receiver,
     * so those start with it null.
     */
    constructor(input: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(null, input, completion, caseIndex)

    /**
     * Each start gets a fresh instance, so label and receiver begin clean. Case 6 drops the
     * receiver because it reuses that slot for a caught Throwable. Indexes 0 to 10 keep the
     * receiver. Anything else runs as case 11 with no receiver; for example, caseIndex 42 runs as
     * 11.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        6 -> SuspendStateMachine6(input, completion as Continuation<Any?>, 6)
        in 0..10 -> SuspendStateMachine6(receiver, input, completion as Continuation<Any?>, caseIndex)
        else -> SuspendStateMachine6(input, completion as Continuation<Any?>, 11)
    }

    /**
     * Starts a new run with a success result of Unit, so the label-0 checks of throwOnFailure
     * pass.
     */
    override fun invoke(completion: Continuation<Any?>): Any? =
        (create(completion) as SuspendStateMachine6).invokeSuspend(Result.success(Unit))

    /**
     * Returns either COROUTINE_SUSPENDED, when a call inside has suspended, or the final value of
     * the selected body.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? = when (caseIndex) {

        0 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val receiver = receiver as s10
                    label = 1
                    // One suspension. On resume at label 1, only a failure in the result is
                    // rethrown, and the body returns Unit.
                    if (am7.l(g10(receiver, 3), j7(input as r27, receiver, null, 10), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }

                1 -> {
                    result.throwOnFailure()
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            Unit
        }

        // The code after the inner when runs only once b10.d has finished, whether it completed at
        // once or after a resume.
        1 -> {
            val a = receiver as t10
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    label = 1
                    if (b10.d(h10(a, 2), j7(input as r27, a, null, 11), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }

                1 -> {
                    result.throwOnFailure()
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Finds the item at the current value a.j.m() and its own position. It commits the
            // item only if the value sits within 0.5 of that position and the a.a predicate
            // accepts it. For example, m() of 3.3 with position 3 differs by 0.3 and commits; m()
            // of 3.6 differs by 0.6 and is skipped.
            val result = a.c().a(a.j.m())
            if (result != null) {
                val position = a.c().f(result)
                if (Math.abs(a.j.m() - position) < 0.5f &&
                    (a.a.invoke(result) as Boolean)
                ) {
                    a.h.setValue(result)
                    a.g(result)
                }
            }

            Unit
        }

        2 -> {
            val a = receiver as v80
            val b = a.e
            val c = a.a

            // Dismisses the action mode on the view's thread once waiting ends, normally or not.
            fun hideToolbar() {
                // Runs first on every exit path, before the action mode is torn down.
                b.a()
                val looper = Looper.myLooper()
                val handler = c.handler
                // When there is no handler, handler?.looper is null, so any thread with a looper
                // takes the posting path. The dismiss runnable is created once and cached in a.j
                // so that later calls reuse it.
                if (looper !== handler?.looper) {
                    var runnable = a.j
                    if (runnable == null) {
                        runnable = sg(a, 4)
                        a.j = runnable
                    }

                    c.post(runnable)
                } else {
                    a.h?.finish()
                }

                // Removes a show runnable that may still be queued, so the mode cannot appear
                // after it has been dismissed. a.h is then cleared so no stale mode is kept.
                val pending = a.i
                if (pending != null) {
                    c.removeCallbacks(pending)
                }
                a.h = null
            }

            when (label) {
                0 -> {
                    result.throwOnFailure()
                    // scope.a is awaited below. The body stays suspended until it completes.
                    val scope = u80()
                    val d = input as oqf

                    // The two r80 callbacks are made from the same a and d and differ only by
                    // their last argument, 0 or 1.
                    var v = t80(
                        scope,
                        r80(a, d, 0),
                        r80(a, d, 1),
                        c
                    )

                    // An optional hook in a.b may return a replacement. A null return keeps the
                    // default built above.
                    val showMenu = a.b
                    if (showMenu != null) {
                        val replaced = showMenu.invoke(v) as t80?
                        if (replaced != null) {
                            v = replaced
                        }
                    }

                    // The action mode can only be started on the view's own thread. Other threads
                    // post a runnable, cached in a.i, which the hide path later removes.
                    val looper = Looper.myLooper()
                    val handler = c.handler
                    if (looper !== handler?.looper) {
                        var runnable = a.i
                        if (runnable == null) {
                            runnable = dg(a, v, scope, 2)
                            a.i = runnable
                        }

                        c.post(runnable)
                    } else {
                        // Type 1 is ActionMode.TYPE_FLOATING. If no mode starts, the body returns
                        // at once without waiting and without running hideToolbar.
                        val actionMode =
                            c.startActionMode(kk6(v), 1) ?: return Unit

                        a.h = actionMode
                    }

                    // Both a failure while starting the wait and a failure delivered on resume
                    // call hideToolbar before rethrowing, so the mode never stays shown.
                    try {
                        label = 1
                        if (wu1.L(scope.a, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        hideToolbar()
                        throw e
                    }
                }

                1 -> {
                    try {
                        result.throwOnFailure()
                    } catch (e: Throwable) {
                        hideToolbar()
                        throw e
                    }
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            hideToolbar()
            Unit
        }

        3 -> {
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val a = receiver as String
                    val b = input as String
                    // The URL is built from the base URL plus the two path segments held in
                    // receiver and input.
                    val url = ApiConfig.baseUrl() + "/api/v2/" + a + "/" + b + "/users"
                    val request = ApiRequest(url, ApiConfig.headers(false, false), null, null)
                    label = 1
                    // There is no COROUTINE_SUSPENDED check here. Whatever execute returns,
                    // including the suspended marker, becomes the value of this body.
                    ApiClient.execute(request, "Get App Users", this)
                }

                1 -> {
                    result.throwOnFailure()
                    // On resume, the delivered value is the body's result.
                    result.getOrNull()
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }

        4 -> {
            val a = receiver as AppticsDB
            val b = vx3.a
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val dao = a.l()
                    label = 1
                    // There are two sequential calls to b.o on the same DAO. The first runs frg;
                    // the second, reached after label 1, runs erg with the input.
                    if (b.o(dao.b as aqd, true, frg(dao, 0), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }

                1 -> {
                    result.throwOnFailure()
                }

                // At label 2 the second call has finished, and its value is returned as the body's
                // result.
                2 -> {
                    result.throwOnFailure()
                    return result.getOrNull()
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            val dao = a.l()
            label = 2
            // The value of this call, including COROUTINE_SUSPENDED, is returned directly. A
            // resume then arrives at label 2.
            b.o(dao.b as aqd, true, erg(dao, input as ww0, 0), this)
        }

        5 -> {
            val a = input as lj1
            val c = (receiver as mj1).c

            when (label) {
                0 -> {
                    result.throwOnFailure()
                    try {
                        // c holds a for exactly as long as a.b is being awaited. Every exit path,
                        // normal or failing, resets it to null.
                        c.setValue(a)
                        label = 1
                        if (wu1.L(a.b, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        c.setValue(null)
                        throw e
                    }
                }

                1 -> {
                    try {
                        result.throwOnFailure()
                    } catch (e: Throwable) {
                        c.setValue(null)
                        throw e
                    }
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            c.setValue(null)
            Unit
        }

        6 -> {
            val a = input as hd4
            // Locals are rebuilt on every call to invokeSuspend. A failure that must survive the
            // fallback suspension is therefore copied into receiver.
            var b: Throwable? = null
            var response: p1f? = null
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    try {
                        label = 1
                        val value = hd4.e(a, true, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // A failure from hd4.e is caught and stored in b, not thrown, so it takes
                        // the fallback path below.
                        response = value as p1f?
                    } catch (e: Throwable) {
                        b = e
                    }
                }

                1 -> {
                    try {
                        result.throwOnFailure()
                        response = result.getOrNull() as p1f?
                    } catch (e: Throwable) {
                        b = e
                    }
                }

                2 -> {
                    // Restores the failure saved before the fallback call suspended.
                    b = receiver as Throwable
                    result.throwOnFailure()
                    // The resumed value must be a Number, and it is narrowed to Int.
                    return jyb(e0d((result.getOrNull() as Number).toInt(), b), true)
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Success wraps the response, which may be null, in jyb with true.
            if (b == null) {
                return jyb(response, true)
            }

            // The call failed: report the failure together with the count from the fallback source.
            val fallback = a.f()
            // Saved before suspending, since the local b is lost on resume.
            receiver = b
            label = 2
            val count = fallback.a()
            if (count === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            jyb(e0d((count as Number).toInt(), b), true)
        }

        7 -> {
            val a = input as p6d
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val b = receiver as ok6
                    val c = a.a

                    label = 1
                    // The sentinel jdb.a is passed as null. Any other value of a.a is passed
                    // through unchanged.
                    if (b.d(if (c === jdb.a) null else c, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }

                1 -> {
                    result.throwOnFailure()
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Cleared only after b.d succeeds. A failure leaves a.a set.
            a.a = null
            Unit
        }

        8 -> {
            val form = receiver as FormViewModel
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val source = form.dataSource as FormDataSource
                    val formKey = source.formKey
                    label = 1
                    // The form's data is loaded on source.dispatcher before the fields are
                    // processed. The fields come from input.
                    if (am7.X(source.dispatcher, FormDataSourceTask(source, formKey, false, null), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }

                1 -> {
                    result.throwOnFailure()
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            for (field in input as ArrayList<FormField>) {
                val mapping = field.mapping
                val type = field.type
                // A mapped-field row is stored only for fields whose mapping exists and reports
                // isMapped.
                if (mapping != null && mapping.isMapped()) {
                    val source = form.dataSource as FormDataSource
                    // The id is passed as -1L, and the subform flag is derived from the field
                    // type.
                    val entity = MappedFieldEntity(
                        field.fieldId,
                        field.linkName,
                        form.mappedValue(mapping),
                        source.formKey,
                        field.displayLabel(),
                        field.section,
                        type == FieldType.SUB_FORM,
                        -1L
                    )
                    val dao = source.dao
                    // The follow-up MappedFieldUpdate runs only when the insert returns a non-null
                    // value. It links the mapping id to the field id.
                    val inserted = zt5.A(dao.db, false, true, MappedFieldInsert(1, dao, entity)) as Long?
                    if (inserted != null) {
                        val mappedId = form.mappedId(mapping)
                        val fieldId = field.fieldId
                        zt5.A(source.dao.db, false, true, MappedFieldUpdate(0, mappedId, fieldId))
                    }
                }

                // Each subform row is launched as its own task with its index. The loop does not
                // wait for these tasks.
                if (type == FieldType.SUB_FORM) {
                    val rows = field.subFormRows
                    if (rows != null) {
                        rows.forEachIndexed { index, row ->
                            val linkName = field.linkName
                            form.launch(SubFormRowTask(row as SubFormRow, form, linkName, index, null))
                        }
                    }
                }
            }

            Unit
        }

        9 -> {
            val a = receiver as aqd
            var value: Any? = null

            when (label) {
                0 -> {
                    result.throwOnFailure()
                    // The transaction begins only on the first entry. On resume it is still open
                    // from that first call.
                    a.beginTransaction()
                    try {
                        val c = input as (Continuation<Any?>) -> Any?
                        label = 1
                        // The block receives this machine as its continuation, so a suspension
                        // inside the block suspends the whole transaction body.
                        value = c.invoke(this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        a.endTransaction()
                        throw e
                    }
                }

                1 -> {
                    try {
                        result.throwOnFailure()
                        // A failure from the block ends the transaction without marking it
                        // successful.
                        value = result.getOrNull()
                    } catch (e: Throwable) {
                        a.endTransaction()
                        throw e
                    }
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // The transaction is marked successful only after the block's value is in hand.
            // endTransaction then runs in every case.
            try {
                a.setTransactionSuccessful()
            } catch (e: Throwable) {
                a.endTransaction()
                throw e
            }
            a.endTransaction()
            value
        }

        10 -> {
            var bytes: Any? = null
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val c = input as okd
                    val path = c.b
                    val offset = c.c
                    val size = c.d
                    // This label is set, but the read below runs synchronously and never suspends.
                    label = 1

                    val stream = ak4.a(path)
                    val length = size.toInt()
                    val buffer = ByteArray(length)
                    stream.use {
                        var skipped = 0L
                        // skip may move fewer bytes than asked, so it loops. A return of 0 stops
                        // the loop early, at end of stream.
                        while (skipped < offset) {
                            val n = it.skip(offset - skipped)
                            if (n == 0L) break
                            skipped += n
                        }

                        var total = 0
                        // Reads until length bytes are filled or the stream ends. Bytes past the
                        // end of the data keep their zero value.
                        while (total < length) {
                            val n = it.read(buffer, total, length - total)
                            if (n <= 0) break
                            total += n
                        }
                    }
                    bytes = buffer
                }

                1 -> {
                    result.throwOnFailure()
                    bytes = result.getOrNull()
                }

                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Entry layout: "<type>|<payload>", payload items are Base64 encoded.
            val entries = (bytes as ByteArray).decodeToString().split('|')
            // The type is the first '|' part and the payload is the last. With no '|' present,
            // both are the whole text.
            val key = entries.first()
            val value = entries.last()

            when {
                // The type match is case-sensitive. Any type other than plurals or string-array is
                // treated as a single Base64 string.
                key.equals("plurals") -> {
                    k6f.a
                    a6f(value.split(",").associate { item ->
                        val category = item.substringBefore(':')
                        val text = item.substringAfter(':')
                        // Each "category:text" item maps a category to decoded text. The category
                        // is matched against hbc entries ignoring case, and a category with no
                        // match throws NullPointerException through !!.
                        hbc.entries.firstOrNull { it.name.equals(category, ignoreCase = true) }!! to
                            Base64.decode(text).decodeToString()
                    })
                }

                key.equals("string-array") -> {
                    k6f.a
                    // Items are split on ',' and each is decoded from Base64 on its own. Their
                    // order is kept.
                    z5f(value.split(",").map { Base64.decode(it).decodeToString() })
                }

                else -> {
                    k6f.a
                    b6f(Base64.decode(value).decodeToString())
                }
            }
        }

        else -> {
            // This body has two phases. Phase one (labels 0 to 2) gets a pending value from a
            // session and waits for it. Phase two (label 4) opens a session again and starts
            // dg2.c.
            val b = (input as zpg).c

            if (label == 0 || label == 1 || label == 2) {
                if (label == 0) {
                    result.throwOnFailure()
                    // Called at the start and again on each cancellation path below.
                    ug8.L("CXCP")
                }

                // Cancellation in phase one does not end the body. pending becomes zpg.l, and the
                // body still goes on to phase two.
                var pending: ls4
                try {
                    val session: AutoCloseable
                    var value: Any? = null
                    if (label == 2) {
                        session = receiver as AutoCloseable
                        try {
                            result.throwOnFailure()
                            value = result.getOrNull()
                        } catch (e: Throwable) {
                            // The session is closed with the failure, and then the failure is
                            // rethrown.
                            session.closeFinally(e)
                            throw e
                        }
                    } else {
                        var opened: Any? = null
                        if (label == 0) {
                            val camera = b.a()
                            label = 1
                            opened = camera.d(this)
                            if (opened === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            result.throwOnFailure()
                            opened = result.getOrNull()
                        }

                        session = opened as AutoCloseable
                        try {
                            val control = session as bh2
                            // The session is kept in receiver so that it can be closed after
                            // resuming at label 2.
                            receiver = session
                            label = 2
                            // A non-null result must be an ls4, and the session is closed once it
                            // has been obtained.
                            value = bh2.s(control, 0L, 56)
                            if (value === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            session.closeFinally(e)
                            throw e
                        }
                    }

                    try {
                        pending = value as ls4
                    } catch (e: Throwable) {
                        session.closeFinally(e)
                        throw e
                    }
                    session.closeFinally(null)
                } catch (e: CancellationException) {
                    ug8.L("CXCP")
                    pending = zpg.l
                }

                // Clears the session reference before waiting on pending, since that session is
                // already closed.
                receiver = null
                label = 3
                if (pending.A0(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else if (label == 3) {
                result.throwOnFailure()
            } else if (label != 4) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            var opened: Any? = null
            try {
                if (label == 4) {
                    result.throwOnFailure()
                    opened = result.getOrNull()
                } else {
                    // A new session is opened for phase two. The earlier one was closed before the
                    // wait.
                    val camera = b.a()
                    label = 4
                    opened = camera.d(this)
                    if (opened === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            } catch (e: CancellationException) {
                ug8.L("CXCP")
                // Cancellation while opening the session returns zpg.l in place of a started
                // value.
                return zpg.l
            }

            // The same region array rg2.a supplies all three lists passed to dg2.c.
            val session = opened as AutoCloseable
            var started: ls4? = null
            try {
                val control = session as bh2
                val regions = rg2.a
                val list = ty0.V(regions)
                val list1 = regions.asList()
                val list2 = regions.asList()
                started = dg2.c(control, null, null, null, list, list1, list2, 7)
            } catch (e: Throwable) {
                try {
                    session.closeFinally(e)
                    throw e
                } catch (e2: CancellationException) {
                    ug8.L("CXCP")
                    return zpg.l
                }
            }

            try {
                session.closeFinally(null)
            } catch (e: CancellationException) {
                ug8.L("CXCP")
                return zpg.l
            }
            // This is whatever dg2.c returned, once the session has been closed without error.
            started
        }
    }
}
