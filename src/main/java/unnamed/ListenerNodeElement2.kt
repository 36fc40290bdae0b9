/*
 * Links a Compose modifier node to a ListIterationRunner by keeping its SourceSubscriber in that
 * runner's queue, with equality and hashing keyed on the runner alone.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class ListenerNodeElement2(
    val node: ListIterationRunner
) : ModifierNodeElement<SourceSubscriber>() {

    override fun equals(other: Any?): Boolean {
        return this === other || other is ListenerNodeElement2 && node == other.node
    }

    override fun create(): SourceSubscriber {
        val target = SourceSubscriber()
        target.subscription = node
        return target
    }

    override fun hashCode(): Int {
        return node.hashCode()
    }

    override fun update(subscriber: SourceSubscriber) {
        val target = subscriber
        // The previous runner must drop the subscriber first, or it would stay queued on two
        // runners at once.
        val previous = target.subscription
        if (previous != null) {
            previous.queue.remove(target)
        }
        val runner = node
        if (runner != null) {
            runner.queue.add(target)
        }
        target.subscription = runner
    }
}
