/*
 * Modifier element that carries a function key into an ItemKeyNode, building a node with the key
 * in create and writing the current key onto a reused node in update.
 */
package unnamed

internal class ItemKey(key: Function1<*, *>) : ModifierNodeElement<ModifierNode?>() {
    val key = key

    override fun create(): ModifierNode {
        var node = ItemKeyNode()
        var nonNullKey = this.key
        node.key = nonNullKey
        return node as ModifierNode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ItemKey) {
            return false
        }


        // Keys match only by reference, so distinct but equal function objects make elements
        // unequal.
        if (this.key === other.key) {
            return true
        } else {
            return false
        }
    }

    override fun update(node: ModifierNode?) {
        (node as ItemKeyNode).key = this.key
    }

    override fun hashCode(): Int {
        return this.key.hashCode()
    }
}
