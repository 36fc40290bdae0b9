/*
 * Waits for all pending items and passes holder.c to ViewTimer.d when notifyHolder is set. Without
 * openSession, it may call CaptureSessionHolder.e with a fixed long when verbose and template is
 * 0, then returns. Otherwise it calls w on the holder's session, which use then closes.
 */
package unnamed

suspend fun prefetchCoroutine(
    pending: List<*>,
    notifyHolder: Boolean,
    holder: CaptureSessionHolder,
    openSession: Boolean,
    verbose: Boolean,
    template: Int,
) {
    MediaUtils2.isDebugEnabled("CXCP")
    DurationFactory.awaitAll(pending)
    MediaUtils2.isDebugEnabled("CXCP")
    if (notifyHolder) {
        MediaUtils2.isDebugEnabled("CXCP")
        ViewTimer.d(holder.c)
        MediaUtils2.isDebugEnabled("CXCP")
    }
    if (!openSession) {
        if (verbose && template == 0) {
            MediaUtils2.isDebugEnabled("CXCP")
            CaptureSessionHolder.e(holder, 1_000_000_000L)
            MediaUtils2.isDebugEnabled("CXCP")
        }
        return
    }
    MediaUtils2.isDebugEnabled("CXCP")
    holder.i.a().d().use { session ->
        session.w(template == 0)
    }
}
