/*
 * Suspends for CommentUiKt.DELAY_MILLIS, then applies the action to the target item.
 */
package unnamed

suspend fun runDelayedAction(action: UnaryFunction, target: CommentItem) {
    AnimationSpecFactory.delay(CommentUiKt.DELAY_MILLIS)
    action.invoke(target)
}
