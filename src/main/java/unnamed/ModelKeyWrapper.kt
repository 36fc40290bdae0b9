/*
 * A node element that holds an Action key: create builds a ModelKeyNode with it, update writes it
 * into an existing node, and equality compares keys by reference.
 */
package unnamed

internal class ModelKeyWrapper : NodeElement {
    val key: Action
    constructor(key: Action) : super() {
        this.key = key
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModelKeyWrapper) return false
        return this.key === other.key
    }

    override fun hashCode(): Int {
        return this.key.hashCode()
    }

    override fun create(): ElementNode {
        return ModelKeyNode(key)
    }

    override fun update(node: ElementNode) {
        (node as ModelKeyNode).key = key
    }
}
