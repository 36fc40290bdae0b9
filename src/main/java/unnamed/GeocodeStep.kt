package unnamed

/**
 * Animates [state] from its current offset towards the given target.
 */
class GeocodeStep(
    val state: AnchorState,
    val spec: AnimSpec
) : suspend (DragScope, AnchorSet, Any?) -> Unit {

    /**
     * The start offset is read when the call runs, so the animation starts from the current
     * position.
     */
    override suspend fun invoke(scope: DragScope, anchors: AnchorSet, target: Any?) {
        val offset = state.offset.floatValue()
        AnchorAnimations.animateTo(state, offset, scope, anchors, target, spec)
    }
}
