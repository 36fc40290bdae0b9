package unnamed

import java.util.LinkedList
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * [lpg] implementation that keeps the last attached listener and runs its
 * work on the scope provided by [scopeHost].
 */
class RequestController(
    private val source: hh6,
    private val scopeHost: sqg,
) : lpg {

    private var listener: qpg? = null
    private val lock = jta()
    private val queue = LinkedList<Any?>()

    /**
     * A new listener replaces the previous one, and each call launches fresh work on the host's
     * scope.
     */
    override fun b(listener: qpg) {
        this.listener = listener
        scopeHost.f.launch(block = mc3(this, null))
    }

    override fun reset() {
        scopeHost.f.launch(block = clc(this, null, 20))
    }

    suspend fun dispatchRequest(p: d4f, q: qpg): Any {
        // The toString calls run only when the "CXCP" check passes.
        if (ug8.L("CXCP")) {
            p.toString()
            q.toString()
        }

        val count = source.c()
        ug8.L("CXCP")

        val list = q.c(p.a, p.b, p.c, count)
        // The request is not awaited here; the caller gets the deferred job started on the host
        // scope.
        return scopeHost.f.async(block = hnd(list, p, null, 16))
    }
}
