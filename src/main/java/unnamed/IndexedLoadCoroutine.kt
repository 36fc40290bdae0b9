/*
 * Runs one scroll on the controller at default priority, handing it a DelayedBlock built from the
 * stored value and target plus an index taken from variant.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class IndexedLoadCoroutine(
    val controller: ListScrollController,
    val value: Long,
    val target: BlockTarget,
    val variant: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Variants 0 to 5 pass straight through as the block index; any other value, negatives
        // included, becomes 6.
        when (this.variant) {
            0 -> controller.scroll(InteractionPriority.Default, DelayedBlock(value, target, null, 0))
            1 -> controller.scroll(InteractionPriority.Default, DelayedBlock(value, target, null, 1))
            2 -> controller.scroll(InteractionPriority.Default, DelayedBlock(value, target, null, 2))
            3 -> controller.scroll(InteractionPriority.Default, DelayedBlock(value, target, null, 3))
            4 -> controller.scroll(InteractionPriority.Default, DelayedBlock(value, target, null, 4))
            5 -> controller.scroll(InteractionPriority.Default, DelayedBlock(value, target, null, 5))
            else -> controller.scroll(InteractionPriority.Default, DelayedBlock(value, target, null, 6))
        }
    }

}
