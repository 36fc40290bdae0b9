/*
 * Carries a c27 block into a SuspendingInputNode: h builds a node and i refreshes a cast existing
 * node, and both write the same packedSize constant along with the block. Two elements are equal
 * only when they hold the same block instance.
 */
package unnamed

internal class SuspendingInputElement(
    private val block: c27
) : zga() {

    override fun h(): tga {
        return SuspendingInputNode().apply {
            this.packedSize = -9223372034707292160L
            this.block = this@SuspendingInputElement.block
        }
    }

    override fun i(node: tga) {
        (node as SuspendingInputNode).apply {
            this.packedSize = -9223372034707292160L
            this.block = this@SuspendingInputElement.block
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuspendingInputElement) return false

        return block === other.block
    }

    override fun hashCode(): Int =
        block.hashCode()
}
