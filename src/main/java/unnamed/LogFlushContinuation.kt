/*
 * When debugging is on, writes the response log lines as one joined message and passes on the
 * response that LogUtil.logResponse returns if it differs.
 */
package unnamed

private suspend fun flushLogs(
    hookContext: HookContext,
    response: ResponseWrapper,
    debugEnabled: Boolean,
    logger: Printer,
    logQueue: List<Any?>,
    logLock: Any,
    dispatcher: Any
) {
            if (!debugEnabled) return
            val formatBuffer2 = ArrayList<String>()
            val result = LogUtil.logResponse(logQueue, logLock, dispatcher, response, formatBuffer2)
            // An empty buffer logs nothing.
            if (formatBuffer2.size > 0) {
                val builtLog = formatBuffer2.joinToString("\n")
                logger.log(builtLog)
            }
            if (result != response) {
                hookContext.context.proceedWith(result)
            }
        }
