/*
 * Keeps the current snap configuration, and before switching to a new one it animates the old one
 * back to its start state.
 */
package unnamed

class SnapAnimator {
    var state: Config2? = null

    suspend fun animateTo(target: Config2) {
        val current = state
        if (current != null) {
            // Uses the configuration's own spec when snap animation is enabled, otherwise the
            // default spec.
            if (current.isSnapAnimationEnabled()) {
                current.animateTo(SnapState.START, InteractionPriority.Default, GeocodeStep(current, current.snapAnimationSpec, null))
            } else {
                current.animateTo(SnapState.START, InteractionPriority.Default, GeocodeStep(current, SnapAnimationDefaults.spec, null))
            }
        }
        // Runs only after the animation returns; if it throws or is cancelled, the old state
        // stays.
        state = target
    }

}
