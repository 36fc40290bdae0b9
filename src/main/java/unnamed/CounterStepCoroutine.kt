/*
 * Suspend extensions that move an AnimationController one page back or forward through scrollTo,
 * clamped or skipped at the ends. runOnDefault runs an empty block at Default scroll priority.
 */
package unnamed

internal suspend inline fun AnimationController.stepBack() {
    val current = currentPage
    scrollTo(if (current - 1 >= 0) current - 1 else 0)
}

internal suspend inline fun AnimationController.stepForward() {
    val current = currentPage + 1
    // 4999 is the highest page index that can be reached
    scrollTo(if (current > 4999) 4999 else current)
}

internal suspend inline fun AnimationController.stepBackIfPossible() {
    // Unlike stepBack, this does nothing at page 0 rather than scrolling to 0.
    if (currentPage - 1 >= 0) scrollTo(currentPage - 1)
}

internal suspend inline fun AnimationController.stepForwardIfPossible() {
    if (currentPage + 1 < pageCount) scrollTo(currentPage + 1)
}

internal suspend inline fun AnimationController.runOnDefault() {
    runOn(ScrollPriority.Default) { }
}
