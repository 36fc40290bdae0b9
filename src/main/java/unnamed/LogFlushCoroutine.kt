/*
 * Writes a response's header log to the call logger stored in the session attributes. Nothing is
 * logged when verbose is set, the level is NONE or the disable-logging attribute is present. A
 * failure is added to the log and rethrown.
 */
package unnamed

suspend fun logFlushCoroutine(
    value: WrappedValue,
    session: ResponseWrapper,
    verbose: Boolean,
    bodyLevel: io9,
    tags: List<*>
) {
    if (verbose || bodyLevel == io9.NONE || session.s0().getAttributes().b(LogUtil.disableLoggingKey)) return
    val nq = session.s0().getAttributes().c(LogUtil.callLoggerKey) as HttpLogger
    val sb = StringBuilder()
    var caught: Throwable? = null
    try {
        ColorUtils.appendHeaders(sb, session.s0().e(), bodyLevel, tags)
        value.a.d()
    } catch (e: Throwable) {
        LogUtil.appendException(bodyLevel, sb, session.s0().d(), e)
        caught = e
        throw e
    } finally {
        val logged = sb.toString()
        nq.responseHeader.append(StringUtils.F0(logged).toString()).append('\n')
        nq.headerLogged.B0()
        if (caught == null && bodyLevel.a()) {
            if (bodyLevel.a() && ResponseChecks.shouldLogBody(session)) {
                ColorUtils.logBody(nq, session)
                nq.closeLog()
            }
        } else {
            nq.closeLog()
        }
    }
}
