/*
 * Suspend wrappers over the scroller: await a tick from a color's packed value, run a delayed
 * refresh at user-input priority, or apply a delta with a true or false flag.
 */
package unnamed

private suspend fun ScrollViewModel.awaitTickFromColor(color: ColorValue2): Any? {
    return ClockUtils.awaitTick(scroller, color.packedValue)
}

private suspend fun ScrollViewModel.delayedUserInput(timeoutMs: Long) {
    scroller.runWithPriority(InputPriority.UserInput, DelayedRefreshCoroutine(timeoutMs, null))
}

private suspend fun ScrollViewModel.timedRequestWithTrue(timeoutMs: Long) {
    scroller.applyDelta(timeoutMs, true)
}

private suspend fun ScrollViewModel.timedRequestWithFalse(timeoutMs: Long) {
    scroller.applyDelta(timeoutMs, false)
}
