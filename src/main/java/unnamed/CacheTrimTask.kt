/*
 * Brings the selected item of a lazy list into view, keeping it above a bottom margin of count
 * pixels. It finds the selected id's index in the list supplied by state and waits 16 ms. It then
 * reads the pager's layout info and either returns, scrolls by the overshoot, or scrolls to the
 * item. sessionId and itemIndex keep the id and index across each suspension.
 */
package unnamed

class CacheTrimTask(val owner: SelectionState, val state: StateHolder, val pager: ListState, val count: Int, completion: Continuation<*>?) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var sessionId: Long = 0
    var itemIndex = 0
    var label = 0

    /**
     * Each invocation runs a fresh copy starting at label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as CacheTrimTask).invokeSuspend(Unit)
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = CacheTrimTask(owner, state, pager, count, completion)
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        var found: Any? = null
        val unit = Unit
        val index: Int
        val id: Long
        // Labels 2 and 3 follow the final scroll calls, so resuming there only rethrows a failure
        // and ends.
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    if (label == 3) {
                        Results.throwOnFailure(result)
                        return unit
                    }
                    StateErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                Results.throwOnFailure(result)
                return unit
            }
            index = itemIndex
            id = sessionId
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            // No selection, or an id missing from the list (indexOf gives -1), ends the task
            // without scrolling.
            val current = owner.selectedId ?: return unit
            id = current
            index = ((state.getValue() as Function0<*>).invoke() as List<Any?>).indexOf(id)
            if (index < 0) return unit
            val durationCompanion = DurationDefaults.companion
            // Waits 16 ms before the layout info is read.
            val delay = DurationConversions.toDuration(16, DurationUnit.MILLISECONDS)
            this.sessionId = id
            this.itemIndex = index
            this.label = 1
            if (Delays.delayDuration(delay, this) === suspended) return suspended
        }
        val pager = this.pager
        val layoutInfo = pager.layoutInfo()
        // Example: viewportEnd 1000, afterContentPadding 50 and count 100 give visibleEnd 950 and
        // limit 850.
        val visibleEnd = layoutInfo.viewportEnd - layoutInfo.afterContentPadding
        val count = this.count
        // Bottom edge the item must fit above, leaving room for count pixels.
        val limit = visibleEnd - count
        val iterator = layoutInfo.visibleItems.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if ((next as ListItemInfo).index == index) {
                found = next
                break
            }
        }
        val item = found as ListItemInfo?
        if (item != null) {
            val size = item.size
            val offset = item.offset
            // An item fully between viewportStart and limit needs no scroll; an item at offset 800
            // with size 120 ends at 920, so excess is 70 and the list scrolls by 70.
            if (offset >= layoutInfo.viewportStart && offset + size <= limit) return unit
            val excess = offset + size - limit
            if (excess > 0) {
                this.sessionId = id
                this.itemIndex = index
                this.label = 2
                if (ScrollableExtensions.scrollBy(pager, excess, this) === suspended) return suspended
                return unit
            }
        }
        // Reached when the item is not visible or its excess is not positive. Scrolls to the item
        // with no offset, so its top aligns with the viewport start.
        this.sessionId = id
        this.itemIndex = index
        this.label = 3
        if (ListStateExtensions.scrollToItem(pager, index, 0, this) !== suspended) return unit
        return suspended
    }
}
