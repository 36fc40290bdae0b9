/*
 * Drives a panel's expand state: on an expansion while a view is being added, and not yet marked
 * laid out, it snaps toward a target, then stores the expanded flag and, when expanded, starts an
 * animation with the current index and target.
 */
package unnamed

suspend fun updateViewState(
    expanded: Boolean,
    isAddingView: Boolean,
    viewModel: PanelController,
    clipChildrenDispatch: ClipChildrenDispatch?,
    smoothScroll: Boolean,
    elevationPx: Float,
    layoutManager: MotionConfig,
    isLaidOut: rsa<Boolean>
) {
    if (expanded && !isLaidOut.value && isAddingView) {
        val currentAnchor = viewModel.anchorState.value
        // A pending state stops the call before any snap or flag update.
        if (viewModel.pendingState.value != null) {
            Checks.fail()
            return
        }
        val offset = viewModel.offsetState.value
        // Both branches reduce to offset < 0: offset -5f gives 1.0f, and offset 0f gives 0.0f.
        val target = if (offset < 0.0f && currentAnchor == null || currentAnchor != null && offset < 0.0f) 1.0f else 0.0f
        val anchor = viewModel.anchorState.value
        val changed = target != viewModel.targetState.value
        runOn(viewModel.executor, SnapBlock(viewModel, anchor, target, changed, null))
    }
    // This is stored after the check above, so the snap runs only when the flag was false on
    // entry.
    isLaidOut.value = expanded
    if (expanded) {
        val target = viewModel.targetState.value
        runOn(viewModel.executor, AnimateBlock(viewModel, viewModel.currentIndex(), smoothScroll, elevationPx, clipChildrenDispatch, target, layoutManager, null))
    }
}
