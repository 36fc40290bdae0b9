/*
 * Runs the sender's request and, if it throws, writes a request-error entry to a logger before
 * rethrowing the same error. Any of the three skip conditions returns before the sender runs.
 */
package unnamed

suspend fun Send.exceptionLoggingSuspendLambda(
    request: LoggingRequest,
    skipLogging: Boolean,
    logLevel: LogLevel,
    loggerConfig: LogSink,
) {
    var response: FlowCollectorHolder
    if (skipLogging || logLevel == LogLevel.NONE || request.attributes.contains(LogUtil.disableLoggingKey)) {
        return
    }
    try {
        response = sender.execute()
    } catch (error: Throwable) {
        // Logs the failed request before rethrowing
        val text = StringBuilder()
        // A logger stored on the request attributes is reused. Otherwise a new HttpLogger is built
        // from loggerConfig and its request part is flushed first.
        val finalLogger = request.attributes.getOrNull(LogUtil.callLoggerKey) ?: HttpLogger(loggerConfig).apply {
            flushRequest()
        }
        LogUtil.logRequestError(logLevel, text, request.build(), error)
        finalLogger.logDirect(text.toString())
        finalLogger.flushResponse()
        throw error
    }
}
