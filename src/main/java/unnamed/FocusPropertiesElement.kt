/*
 * Wraps a FocusPropertiesBlock: h builds an EventDispatchAdapter with the scope as its handler,
 * and i writes the scope onto an existing adapter. Equality and hashing depend only on the scope.
 */
package unnamed

internal class FocusPropertiesElement(val scope: FocusPropertiesBlock) : zga<EventDispatchAdapter>() {
    override fun h(): EventDispatchAdapter {
        return EventDispatchAdapter().apply {
            handler = scope
        }
    }

    override fun i(node: EventDispatchAdapter) {
        node.handler = scope
    }

    override fun hashCode(): Int {
        return scope.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusPropertiesElement) return false
        return scope == other.scope
    }

    override fun toString(): String {
        return "FocusPropertiesElement(scope=" + scope + ')'
    }
}
