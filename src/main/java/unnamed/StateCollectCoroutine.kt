package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Pointer-input and view-sequence bodies; [kind] selects which one [target] feeds.
 */
class StateCollectCoroutine(private val target: Any?, private val kind: Int) {

    /** Body run on a pointer scope, for kinds 0 to 3. */
    fun pointerBlock(): suspend pgf.() -> Any? = {
        when (kind) {
            0 -> collectFirst(target as e50)
            1 -> collectOnce(target as acc)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                awaitTap(target as (jjb) -> Any?)
            }
            else -> collectInitial(target as cw3)
        }
    }

    /** Body that yields the view and, for a view group, the views below it. */
    fun viewBlock(): suspend SequenceScope<View>.() -> Unit = {
        collectViews(target as View)
    }

    private suspend fun pgf.collectFirst(e: e50) {
        val first = tof.b(this, false)
        e.h = first.a
        e.b = first.c
        collectLoop(e, b(acc.Main))
    }

    // Follows the tracked pointer while any is pressed, else falls back to another pressed one.
    private suspend fun pgf.collectLoop(e: e50, event: zbc) {
        var current: zbc = event
        while (true) {
            val activeSnaps: List<gcc> = current.a.filter { it.d }
            // The pointer whose id matches e.h is preferred. If none matches, r83.r0 picks one of
            // the pressed snapshots.
            val chosen = activeSnaps.find { it.a == e.h } ?: r83.r0(activeSnaps) as gcc?
            if (chosen != null) {
                e.h = chosen.a
                e.b = chosen.c
            }
            // When nothing is pressed, e.h is set to ip3(-1L) and the loop ends.
            if (activeSnaps.isEmpty()) {
                e.h = ip3(-1L)
                return
            }
            current = b(acc.Main)
        }
    }

    private suspend fun pgf.collectOnce(pass: acc): Any? {
        return tof.i(this, pass)
    }

    private suspend fun pgf.awaitTap(onDown: (jjb) -> Any?) {
        val down = w95.a(this)
        down.a()
        onDown(down.c)
        val up = tof.i(this, acc.Main)
        up?.a()
    }

    private suspend fun pgf.collectInitial(callback: cw3) {
        // This loop has no exit condition. It returns only when the coroutine is cancelled.
        while (true) {
            val snapshot = b(acc.Initial)
            callback.invoke(!iae.a(snapshot))
        }
    }

    private suspend fun SequenceScope<View>.collectViews(view: View) {
        yield(view)
        // A plain view yields only itself. A ViewGroup also yields the views from lcg(zh(view,
        // 9)).
        if (view !is ViewGroup) return
        yieldAll(lcg(zh(view, 9)))
    }
}
