/*
 * Element around a MultiCaseLambda3 target. create sets it on a new ReferenceNode, update replaces
 * it and invalidates the node through SyncUtils, and elements are equal only when their targets
 * are the same instance.
 */
package unnamed

class ReferenceNodeElement(val target: MultiCaseLambda3) : ModifierNodeElement<ReferenceNode>() {

    override fun create(): ReferenceNode {
        return ReferenceNode().also {
            it.target = target
        }
    }

    override fun update(node: ReferenceNode) {
        node.target = target
        SyncUtils.invalidate(node)
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ReferenceNodeElement) return false

        return target === other.target
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }
}
