/*
 * Modifier element that carries a color-producing function into a ColorProducerNode. On update the
 * node's producer is replaced, and the node invalidated, only when a different function instance
 * arrives.
 */
package unnamed

internal class ColorProducerElement(val producer: UnaryFunction) : ModifierNodeElement() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ColorProducerElement) {
            false
        } else {
            other.producer === this.producer
        }
    }

    override fun create(): ModifierNode {
        val producerNode = ColorProducerNode()
        producerNode.producer = this.producer
        return producerNode
    }

    override fun hashCode(): Int {
        return this.producer.hashCode()
    }

    override fun update(node: ModifierNode) {
        val producerNode = node as ColorProducerNode
        val current = producerNode.producer
        // This is a reference check, so passing the same producer again does not invalidate the
        // node.
        if (this.producer !== current) {
            producerNode.producer = this.producer
            producerNode.invalidate()
        }
    }
}
