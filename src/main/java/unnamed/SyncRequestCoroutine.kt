package unnamed

/** Runs a session request keyed from the given receiver. */
class SyncRequestCoroutine(
    private val scope: ab5,
    private val host: ak4,
    private val density: iu4,
) {
    // Never returns normally
    suspend fun run(r: hkd): Nothing {
        val b = kkd.a(scope, r).b
        val d = b58.d
        return bli.m(rw0(d, b, fd4(2, null, b, uh6(25), host), null, 1))
    }

    suspend fun runForResult(r: hkd): Any? {
        val b = kkd.a(scope, r).b
        val d = b58.d
        val result = bli.m(rw0(d, b, fd4(2, null, b, iy4(density, 1), host), null, 1))
        // The result must be a j08, or a ClassCastException is thrown.
        return (result as j08).a
    }
}
