/*
 * Suspend wrappers that run an owner's error handling, emit an error result with both fields null,
 * or load a result.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun StateMachineOwner.handleErrorOwner() {
    handleError()
}

suspend fun FlowCollector<ErrorResult>.emitErrorResult() = emit(ErrorResult(null, null))

suspend fun ResultSource.emitResultValue() = loadResult()
