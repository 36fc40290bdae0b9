/*
 * Calls onRefresh when the trigger and the cache allow it, then waits under timeouts on enabled
 * and either follows up on grown pages or clears pending.
 */
package unnamed

class PageCacheRefresher(
    private val cache: FlowState,
    private val enabled: State<Boolean>,
    private val pages: State<List<*>>,
    private val onRefresh: State<() -> Unit>,
    private val scope: State<OperationGroup.InputField>,
    private val pending: State<Any?>,
) : CoroutineScope3<LinkMaps> {
    override suspend fun invoke(refreshPages: LinkMaps) {
        val (first, second, third) = refreshPages
        val stateValue = (first as Number).toInt()
        val expanded = second as Boolean
        val offscreen = third as Boolean
        // Only a trigger like (0, false, true) goes on; any other returns at once.
        if (stateValue != 0 || expanded || !offscreen) return

        CoroutineLauncher.delay(GradientAnimator.toDuration(64, TimeUnitEnum.MILLISECONDS))
        // Rechecked after the 64 ms pause, so a first item other than index 0, or enabled being
        // true, cancels the refresh.
        if (ListUtils3.firstOrNull(cache.layoutInfo().items)?.index != 0 || enabled.getValue()) return

        CommentUiKt.updateScrollState(cache, scope, pages, pending)

        // Taken before onRefresh so the later comparison shows whether pages grew.
        val previousSize = pages.getValue().size
        onRefresh.getValue().invoke()

        // Null from the 2-second wait means a timeout, which skips the 15-second wait and the
        // follow-up.
        val didFinish = Utils.withTimeoutSeconds(
            GradientAnimator.toDuration(2, TimeUnitEnum.SECONDS),
            RecordingIndicatorCoroutine(enabled, null, 4),
        ) != null

        if (didFinish) {
            Utils.withTimeoutSeconds(
                GradientAnimator.toDuration(15, TimeUnitEnum.SECONDS),
                RecordingIndicatorCoroutine(enabled, null, 3),
            )
        }

        // Only follow up when the refresh actually added pages
        if (didFinish && pages.getValue().size > previousSize) {
            Utils.withTimeoutSeconds(
                GradientAnimator.toDuration(2, TimeUnitEnum.SECONDS),
                CommentCountCoroutine(cache, null, 0),
            )
        } else {
            pending.setValue(null)
        }

        CoroutineLauncher.delay(GradientAnimator.toDuration(500, TimeUnitEnum.MILLISECONDS))
    }
}
