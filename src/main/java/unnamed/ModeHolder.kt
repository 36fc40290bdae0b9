/*
 * Modifier element that carries a callback into a ModeNode: create sets it on a new node, update
 * copies it onto the existing node, and equality treats only the same callback object as equal.
 */
package unnamed

internal class ModeHolder(val mode: TriArgCallback) :
    ModifierNodeElement<ModeNode>() {
    override fun create(): ModeNode {
        val node = ModeNode()
        node.mode = mode
        return node
    }

    override fun update(node: ModeNode, ) {
        node.mode = mode
    }

    override fun hashCode(): Int {
        return mode.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if(this === other)
            return true
        if(other !is ModeHolder)
            return false
        // Identity comparison, so a new lambda instance counts as a different element even if it
        // behaves the same.
        return mode === other.mode
    }
}
