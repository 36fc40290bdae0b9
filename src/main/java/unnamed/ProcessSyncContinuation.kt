/*
 * Launches a coroutine with the press position's packedValue, suspends until sender.awaitRelease()
 * returns, then launches a second coroutine with that result cast to Boolean; both use the same
 * scope, target and callback.
 */
package unnamed

class ProcessSyncContinuation(
    private val scope: CoroutineScope2,
    private val target: TapTarget,
    private val callback: RequestRouter,
) : suspend (PressTracker, PointerPosition) -> Unit {
    override suspend fun invoke(
        sender: PressTracker,
        position: PointerPosition,
    ) {
        val id = position.packedValue
        CoroutineBuilders.launch(scope, null, null, FocusMeteringCoroutine(target, id, callback, null, 7), 3)
        val freezeSelf = (sender.awaitRelease() as Boolean)
        CoroutineBuilders.launch(scope, null, null, ApplicationTask(target, freezeSelf, callback, null, 6), 3)
    }
}
