/*
 * Follows one pointer through a gesture, reading each event in the Main pass and then the Final
 * pass. The loop ends when every change is up, any change is consumed or out of bounds, or the
 * event type is 2, which also sets stopFlag. currentChange holds the followed pointer and
 * trackedChange holds its latest change, and when that pointer lifts, another pressed pointer
 * takes over.
 */
package unnamed

class SelectionUpdater(
    val stopFlag: SwiftLibrary4,
    val currentChange: ImageUri5,
    val trackedChange: ImageUri5
) {
    suspend fun update(scope: AnimationScope) {
        var finished = false
        while (!finished) {
            val frameStart = scope.awaitEvent(StartMode.Main) as CallbackList

            val changes = frameStart.changes
            // An event with no changes counts as all released and ends the loop.
            var allReleased = true
            for (item in changes) {
                if (!AccountMapper.changedToUp(item as CallbackItem)) {
                    allReleased = false
                    break
                }
            }
            if (allReleased) {
                finished = true
            }

            val pointerChanges = frameStart.changes
            for (item in pointerChanges) {
                val scrollImpl = item as CallbackItem
                if (scrollImpl.isConsumed()) {
                    finished = true
                    break
                }
                if (AccountMapper.isOutOfBounds(scrollImpl, scope.owner.size, scope.touchPadding())) {
                    finished = true
                    break
                }
            }

            if (frameStart.type == 2) {
                stopFlag.value = true
                finished = true
            }

            // The Final pass is still awaited after finished is set, because the loop condition is
            // checked only at the top.
            val frameFinal = scope.awaitEvent(StartMode.Final) as CallbackList

            val finalChanges = frameFinal.changes
            for (item in finalChanges) {
                if ((item as CallbackItem).isConsumed()) {
                    finished = true
                    break
                }
            }

            // While the followed pointer is down, trackedChange gets its change from this event,
            // or null when the event has no change with that id.
            if (!SuspendHelpers.isPointerUp(frameStart, (currentChange.value as CallbackItem).id)) {
                var found: CallbackItem? = null
                for (item in changes) {
                    val scrollImpl = item as CallbackItem
                    if (ButtonContent.sameId(scrollImpl.id, (currentChange.value as CallbackItem).id)) {
                        found = scrollImpl
                        break
                    }
                }
                trackedChange.value = found
                continue
            }

            // Example: pointer 1 lifts while pointer 2 stays pressed, so both fields become
            // pointer 2's change and the loop goes on.
            var found: CallbackItem? = null
            for (item in changes) {
                val scrollImpl = item as CallbackItem
                if (scrollImpl.pressed) {
                    found = scrollImpl
                    break
                }
            }

            if (found == null) {
                finished = true
                continue
            }

            currentChange.value = found
            trackedChange.value = found
        }
    }
}
