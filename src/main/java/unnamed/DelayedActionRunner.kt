/*
 * Picks one animation action by kind: 0 drives the secondary animator to 1, 1 rewinds the primary
 * one and resets time and started, 2 finishes the primary one, and any other value finishes the
 * secondary one.
 */
package unnamed

class DelayedActionRunner(
	private val kind: Int,
	private val owner: AnimatableState
) {

	suspend fun run() {
		when (this.kind) {
			0 -> this.owner.getSecondaryAnimator().animateTo(1f)
			1 -> {
				this.owner.getPrimaryAnimator().animateTo(LongValue(0))
				this.owner.setCurrentTime(0)
				this.owner.setStarted(false)
			}
			2 -> this.owner.getPrimaryAnimator().finish()
			3 -> this.owner.getSecondaryAnimator().finish()
			else -> this.owner.getSecondaryAnimator().finish()
		}
	}
}
