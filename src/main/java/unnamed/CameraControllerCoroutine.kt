/*
 * Waits on the camera activity's controller state flow until a value matching a predicate arrives,
 * as a resumable routine driven by invokeSuspend. invoke casts its arguments, builds a fresh
 * instance through create that keeps the same activity and caseIndex, and starts it with a unit
 * result. caseIndex picks one of two variants: 0 hands back whatever firstMatching produces, while
 * any other index drops the matched value and yields true. The label field records the resume
 * point between the first run and a later resume.
 */
package unnamed

import com.zoho.creator.ui.camera.ComposeCameraActivity

class CameraControllerCoroutine(  val activity: ComposeCameraActivity,
                                                 completion: Continuation2?,
                                                 val caseIndex: Int) : ArityContinuation(2, completion), BinaryFunction {
    /**
     * Resume point: 0 before the flow is awaited, 1 after; any other value reaches the
     * illegal-state branch.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 { return (when (caseIndex) {
        0 -> CameraControllerCoroutine( activity, completion, 0 )
        else -> CameraControllerCoroutine( activity, completion, 1 )
    })
}

    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as CoroutineScope2
        val continuation = completion as Continuation2
        return when (caseIndex) {
            // Each call runs a new instance from create rather than this one, so this object's
            // label is left untouched.
            0 -> (create(scope, continuation) as CameraControllerCoroutine).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(scope, continuation) as CameraControllerCoroutine).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? { return when (caseIndex) {
        0 -> {
                    when (label) {
                        0 -> {
                                // A failed incoming result is rethrown here before any work
                                // starts.
                                ResultUtils.throwOnFailure(result)
                                val stateFlow = activity.controller.stateFlow

                                label = 1
                                // label is set before the call so that, if firstMatching suspends,
                                // the later resume lands in branch 1 and returns the matched
                                // value; the call's return goes straight up, so a suspension
                                // marker and an immediate match are handled alike.
                                return FlowUtils.firstMatching(stateFlow, FlowPredicate(2, null, 4), this)
                            }

                        1 -> {
                                ResultUtils.throwOnFailure(result)
                                return result
                            }

                        else -> {
                                ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                        }
                }
        else -> {
                    when (label) {
                        0 -> {
                                ResultUtils.throwOnFailure(result)
                                val stateFlow = activity.controller.stateFlow
                                label = 1

                                // Only the suspension marker is passed up; an immediate match is
                                // dropped and true is returned, the same as after a resume in
                                // branch 1.
                                if (FlowUtils.firstMatching(stateFlow, FlowPredicate(2, null, 5), this) === CoroutineState.COROUTINE_SUSPENDED) {
                                    return CoroutineState.COROUTINE_SUSPENDED
                                }
                                return true
                            }

                        1 -> {
                                ResultUtils.throwOnFailure(result)
                                return true
                            }

                        else -> {
                                ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                        }
                }
    } }
}
