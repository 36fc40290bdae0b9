/*
 * Runs a long-lived suspend loop for a RecompositionHost. It waits until the host reports pending
 * work, hands frame work built from its reusable lists and SlotSets to a FrameClock, and after
 * each frame clears the host's pending removals and resets its frame signal. invoke starts a fresh
 * instance bound to the supplied FrameClock. invokeSuspend is a resumable state machine that
 * copies its locals into fields before every suspension, so that resumeState 1 or 2 can restore
 * them. The companion helpers both work under owner.lock: one moves pendingMoves into a caller's
 * list, the other empties the given collections and settles the compositions they hold.
 */
package unnamed

import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

class CacheResetContinuation(
    val owner: RecompositionHost,
    continuation: Continuation<Unit>?
) : ArityContinuation(3, continuation), TriArgCallback {

    companion object {
        /**
         * Copies every pending move into target and empties pendingMoves. target is cleared first,
         * so afterwards it holds only the entries taken by this call.
         */
        @JvmStatic
        fun drainPending(target: MutableList<MovableReference>, owner: RecompositionHost) {
            target.clear()
            synchronized(owner.lock) {
                var index = 0
                while (index < owner.pendingMoves.size) {
                    val item = owner.pendingMoves[index] as MovableReference
                    target.add(item)
                    index++
                }
                // Clearing in the same synchronized block as the copy keeps copy and clear atomic
                // with respect to any other code holding owner.lock.
                owner.pendingMoves.clear()
            }
        }

        /**
         * Empties every collection passed in, all under owner.lock. Compositions in pendingKeys,
         * online and disk get abandonChanges followed by recordFailedComposition, and those in
         * file get changesApplied. keysA, keysB and stale are cleared without their contents being
         * visited.
         */
        @JvmStatic
        fun clearEntries(
            owner: RecompositionHost,
            keysA: MutableList<*>,
            keysB: MutableList<*>,
            pendingKeys: MutableList<*>,
            online: SlotSet,
            file: SlotSet,
            stale: SlotSet,
            disk: SlotSet
        ) {
            synchronized(owner.lock) {
                keysA.clear()
                keysB.clear()

                var index = 0
                while (index < pendingKeys.size) {
                    // The cast requires pendingKeys to hold only ManagedComposition entries; any
                    // other element throws ClassCastException and leaves the later collections
                    // uncleared.
                    val key = pendingKeys[index] as ManagedComposition
                    key.abandonChanges()
                    owner.recordFailedComposition(key)
                    index++
                }
                pendingKeys.clear()

                // Each set is walked slot by slot: a metadata byte below 0x80 marks an occupied slot.
                val onlineElements = online.elements
                val onlineMetadata = online.metadata
                // The walk treats index size - 2 as the last group of eight slots; with fewer than
                // two metadata words this is negative and the set is not walked at all.
                val onlineLastGroup = onlineMetadata.size - 2
                if (onlineLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = onlineMetadata[group]
                        // The mask test lets a whole group be skipped without reading its bytes
                        // one by one when none of its eight bytes can be below 0x80.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Reads 8 slots for every group before the last one and 7 for the
                            // last. Before it, group - lastGroup is negative, its inversion is
                            // non-negative and shifting by 31 gives 0. At the last group the
                            // difference is 0, inverted to -1, and the shift gives 1. With
                            // metadata.size 3, lastGroup is 1, so group 0 reads 8 slots and group
                            // 1 reads 7.
                            val slots = 8 - ((group - onlineLastGroup).inv() ushr 31)
                            for (slot in 0 until slots) {
                                if ((word and 0xffL) < 128L) {
                                    // Element index is group * 8 + slot, so group 1, slot 2 reads
                                    // element 10.
                                    val entry = onlineElements[(group shl 3) + slot] as ManagedComposition
                                    entry.abandonChanges()
                                    owner.recordFailedComposition(entry)
                                }
                                // Moves the next slot's metadata byte into the low eight bits for
                                // the test above.
                                word = word shr 8
                            }
                            // A count below eight occurs only at the last group, so the walk ends
                            // there.
                            if (slots != 8) {
                                break
                            }
                        }
                        if (group == onlineLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // The set is emptied only after every occupied entry has been handled.
                online.clear()

                val fileElements = file.elements
                val fileMetadata = file.metadata
                val fileLastGroup = fileMetadata.size - 2
                if (fileLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = fileMetadata[group]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slots = 8 - ((group - fileLastGroup).inv() ushr 31)
                            for (slot in 0 until slots) {
                                // Entries in file are marked as applied, not abandoned, and are
                                // not passed to recordFailedComposition.
                                if ((word and 0xffL) < 128L) {
                                    (fileElements[(group shl 3) + slot] as ManagedComposition).changesApplied()
                                }
                                word = word shr 8
                            }
                            if (slots != 8) {
                                break
                            }
                        }
                        if (group == fileLastGroup) {
                            break
                        }
                        group++
                    }
                }
                file.clear()

                // stale is emptied without visiting its entries, so nothing is abandoned or
                // recorded for them.
                stale.clear()

                // disk gets the same abandon-and-record treatment as online.
                val diskElements = disk.elements
                val diskMetadata = disk.metadata
                val diskLastGroup = diskMetadata.size - 2
                if (diskLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = diskMetadata[group]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slots = 8 - ((group - diskLastGroup).inv() ushr 31)
                            for (slot in 0 until slots) {
                                if ((word and 0xffL) < 128L) {
                                    val entry = diskElements[(group shl 3) + slot] as ManagedComposition
                                    entry.abandonChanges()
                                    owner.recordFailedComposition(entry)
                                }
                                word = word shr 8
                            }
                            if (slots != 8) {
                                break
                            }
                        }
                        if (group == diskLastGroup) {
                            break
                        }
                        group++
                    }
                }
                disk.clear()
            }
        }
    }

    /**
     * These fields mirror invokeSuspend's locals. They are written before each possible suspension
     * and read back when resumeState is 1 or 2.
     */
    var staleKeysA: SlotSet? = null
    var staleKeysB: SlotSet? = null
    var drainedEntries: List<*>? = null
    var pendingEntries: List<*>? = null
    var staleKeySet: Set<*>? = null
    var staleKeysC: SlotSet? = null
    var removedEntries: List<*>? = null
    var staleKeysD: SlotSet? = null
    var job: FrameClock? = null
    /**
     * 0 is the first run, 1 is resuming from the wait for pending work, and 2 is resuming from
     * awaitFrame; any other value makes invokeSuspend throw.
     */
    var resumeState: Int = 0

    /**
     * p1 is ignored; p2 must be the FrameClock and p3 the caller's continuation. A new instance
     * runs on each call, so repeated calls share no state through this object.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val job = p2 as FrameClock
        val continuation = p3 as Continuation<Unit>
        val continuationInstance = CacheResetContinuation(owner, continuation)
        continuationInstance.job = job
        return continuationInstance.invokeSuspend(Unit)
    }

    override fun invokeSuspend(arg: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val drained: List<*>?
        val pending: List<*>?
        val removed: List<*>?
        val keysA: SlotSet?
        val keysB: SlotSet?
        val keysC: SlotSet?
        val keySet: Set<*>?
        val keysD: SlotSet?
        val clock: FrameClock?
        var step: Int
        when (resumeState) {
            // A first run allocates the working lists and sets once, and every later frame reuses
            // them. keySet wraps keysC.
            0 -> {
                clock = job
                drained = ArrayList<Any?>()
                pending = ArrayList<Any?>()
                removed = ArrayList<Any?>()
                keysA = SlotSet()
                keysB = SlotSet()
                keysC = SlotSet()
                keySet = SetView(keysC)
                keysD = SlotSet()
                step = 0
            }
            // On resume the locals come back from the saved fields, and step continues at the
            // suspension point that was left.
            1, 2 -> {
                keysD = staleKeysD
                keySet = staleKeySet
                keysC = staleKeysC
                keysB = staleKeysB
                keysA = staleKeysA
                removed = removedEntries
                pending = pendingEntries
                drained = drainedEntries
                clock = job
                step = resumeState
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The loop is left only by returning COROUTINE_SUSPENDED or by an exception. Each cycle
        // goes through step 0 (wait for work), step 1 (run a frame) and step 2 (clean up), then
        // back to step 0.
        while (true) {
            when (step) {
                0 -> {
                    synchronized(owner.lock) {}
                    val host = owner
                    // Locals are stored into fields before a possible suspension, because
                    // resumption enters invokeSuspend again with fresh locals.
                    job = clock
                    drainedEntries = drained
                    pendingEntries = pending
                    removedEntries = removed
                    staleKeysA = keysA
                    staleKeysB = keysB
                    staleKeysC = keysC
                    staleKeySet = keySet
                    staleKeysD = keysD
                    resumeState = 1
                    var awaited: Any?
                    if (!host.hasPendingWork()) {
                        // Park until the host reports pending work; resume right away if it already has some.
                        val waiter = CancellableWaiter(1, intercepted())
                        waiter.initCancellability()
                        // The second hasPendingWork check under host.lock covers work that arrives
                        // after the unlocked check; only when none is found is the waiter stored
                        // in workWaiter.
                        val toResume = synchronized(host.lock) {
                            if (host.hasPendingWork()) {
                                waiter
                            } else {
                                host.workWaiter = waiter
                                null
                            }
                        }
                        toResume?.resumeWith(Result.success(Unit))
                        // getResult yields COROUTINE_SUSPENDED while the waiter is still pending;
                        // any other result means it already completed, and that result is replaced
                        // by Unit.
                        awaited = waiter.getResult()
                        if (awaited !== suspended) {
                            awaited = Unit
                        }
                    } else {
                        awaited = Unit
                    }
                    if (awaited === suspended) {
                        return suspended
                    }
                    step = 1
                }
                1 -> {
                    // When shouldKeepRunning is false, no frame is requested and the loop goes
                    // back to waiting for work.
                    if (owner.shouldKeepRunning()) {
                        // The value from j2d goes to awaitFrame. The shared collections are saved
                        // and resumeState is set to 2 first, because awaitFrame may suspend.
                        val frameWork = j2d(owner, keysC, keysD, drained, pending, keysA, removed, keysB, keySet)
                        job = clock
                        drainedEntries = drained
                        pendingEntries = pending
                        removedEntries = removed
                        staleKeysA = keysA
                        staleKeysB = keysB
                        staleKeysC = keysC
                        staleKeySet = keySet
                        staleKeysD = keysD
                        resumeState = 2
                        // clock comes from job, which invoke sets before the first run.
                        if (clock!!.awaitFrame(frameWork, this) === suspended) {
                            return suspended
                        }
                        step = 2
                    } else {
                        step = 0
                    }
                }
                else -> {
                    val host = owner
                    // Under host.lock, each pending removal is paired with the state removed for
                    // it from movableStates. Then scopeIndex's two maps, pendingStates and
                    // movableStates are all cleared. With no removals, nothing is cleared and an
                    // empty list is used.
                    val moved: ItemList = synchronized(host.lock) {
                        if (host.pendingRemovals.isNotEmpty()) {
                            // Copying first lets pendingRemovals be cleared while its entries are
                            // still walked below.
                            val removals = ItemListCopies.copyOf(host.pendingRemovals)
                            host.pendingRemovals.clear()
                            val scopes = host.scopeIndex
                            (scopes.forward as SlotMap).clear()
                            (scopes.backward as SlotMap).clear()
                            host.pendingStates.clear()
                            val pairs = ItemList(removals.size)
                            val content = removals.content
                            val count = removals.size
                            for (index in 0 until count) {
                                val reference = content[index] as MovableReference
                                val state = host.movableStates.remove(reference)
                                pairs.add(EntryPair(reference, state))
                            }
                            // This also drops states held for references that were not in
                            // pendingRemovals.
                            host.movableStates.clear()
                            pairs
                        } else {
                            EmptyItemLists.EMPTY
                        }
                    }
                    val movedContent = moved.content
                    val movedCount = moved.size
                    for (index in 0 until movedCount) {
                        val pair = movedContent[index] as EntryPair
                        val reference = pair.key as MovableReference
                        val state = pair.value as MovableState
                    }
                    // The frame signal's counter is reset to 0 and its awaiters are updated before
                    // the loop returns to waiting for work.
                    val signal = owner.frameSignal
                    (signal.counter as AtomicCounter).set(0)
                    (signal.awaiters as AwaiterList).update(pva(21))
                    step = 0
                }
            }
        }
    }
}
