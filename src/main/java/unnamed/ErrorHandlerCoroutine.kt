/*
 * Runs a list of suspendable failure handlers for a flow collector and yields the unwrapped cause.
 * invoke builds a new instance holding the collector and throwable, then runs invokeSuspend. At
 * label 0 it unwraps the cause through ErrorUtils.unwrap and passes it, the handlers and the
 * collector to FailureHandlers.handleFailure, returning the error unless that call suspends. At
 * label 1 it returns the same error after a resume. The prefix value is carried into each new
 * instance, and both prefix branches run the same steps.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector

class ErrorHandlerCoroutine(
    val handlers: List<suspend FlowCollector<*>.(Throwable) -> Unit>,
    completion: Continuation<*>?,
    val prefix: Int
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * collector and cause are set by invoke and cleared at label 0 before the handler call;
     * pendingError is the only state kept across the suspension.
     */
    var collector: FlowCollector<*>? = null
    var cause: Throwable? = null
    var pendingError: Throwable? = null
    var label = 0

    /**
     * Each call constructs its own instance with p3 as the completion instead of going through
     * create, so no state is shared between invocations.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (prefix) {
            0 -> {
                val coroutine = ErrorHandlerCoroutine(handlers, p3 as Continuation<*>, 0)
                coroutine.collector = p1 as FlowCollector<*>
                coroutine.cause = p2 as Throwable
                coroutine.invokeSuspend(Unit)
            }
            else -> {
                val coroutine = ErrorHandlerCoroutine(handlers, p3 as Continuation<*>, 1)
                coroutine.collector = p1 as FlowCollector<*>
                coroutine.cause = p2 as Throwable
                coroutine.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (prefix) {
            0 -> {
                val collector = collector
                val throwable = cause
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)

                        // A null cause stays null and is passed on as null.
                        val error = throwable?.let { ErrorUtils.unwrap(it) }
                        @Suppress("UNCHECKED_CAST")
                        collector as FlowCollector<Any?>
                        val list = handlers
                        this.collector = null
                        this.cause = null
                        this.pendingError = error
                        // label is set to 1 before the call so a resume goes to the branch that
                        // returns pendingError.
                        this.label = 1
                        if (FailureHandlers.handleFailure(
                            list as List<*>,
                            error,
                            collector,
                            this
                        ) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        error
                    }

                    1 -> {
                        val e = pendingError
                        // A failure raised by a handler is rethrown here instead of returning the
                        // error.
                        ResultKt.throwOnFailure(result)
                        e
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            else -> {
                val collector = collector
                val throwable = cause
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)

                        val error = throwable?.let { ErrorUtils.unwrap(it) }
                        @Suppress("UNCHECKED_CAST")
                        collector as FlowCollector<Any?>
                        val list = handlers
                        this.collector = null
                        this.cause = null
                        this.pendingError = error
                        this.label = 1
                        if (FailureHandlers.handleFailure(
                            list as List<*>,
                            error,
                            collector,
                            this
                        ) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        error
                    }

                    1 -> {
                        val e = pendingError
                        ResultKt.throwOnFailure(result)
                        e
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }

    }
}
