/*
 * Moves a SliderState to a new value, either through a scoped UpdateAction (caseId 0) or directly.
 * The direct path stops running animations, resets frame time and fraction, writes the value as
 * both target and current, and then drives the animator.
 */
package unnamed

internal class ValueUpdateCoroutine(
    private val caseId: Int,
    private val state: SliderState,
    private val value: Any,
    private val animator: Animatable3
) {
    suspend fun run() {
        if (caseId == 0) {
            AdapterFactory.runScoped(UpdateAction(state, value, animator, null, 12))
            return
        } else {
            state.stopAnimations()

            val newValue = state.targetState
            state.lastFrameTime = Long.MIN_VALUE
            state.setFraction(0f)
            val current = state.currentState.value
            // -4: value is already current, -5: value is already the target, -3: a new value
            val action = when (value) {
                current -> {
                    -4f
                }
                newValue.value -> {
                    -5f
                }
                else -> {
                    -3f
                }
            }
            animator.setTarget(value)
            animator.setPlayTime(0L)

            // The target is overwritten only after action has been computed, because that
            // comparison needs the old target value.
            newValue.value = value
            state.setFraction(0f)
            state.updateCurrent(value)

            animator.applyFraction(action)

            // Only a value that was neither current nor target waits for the state to reach it
            // before finish is called; in the other two cases finish runs at once.
            if (action == -3f) {
                SliderState.awaitTarget(state)
            }
            animator.finish()
        }
    }
}
