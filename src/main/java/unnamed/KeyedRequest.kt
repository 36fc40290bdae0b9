/*
 * Node element that carries a KeySource. Creating state links a KeyedNode to a callback node, and
 * binding swaps in the current key.
 */
package unnamed

internal class KeyedRequest(@JvmField val key: KeySource) : NodeElement() {

    override fun newMatchState(): ElementNode {
        val m = KeyedNode()
        m.key = key
        val state = NodeAction(m, 9)

        val sm = CallbackNode()
        sm.callback = state
        m.delegate(sm)
        return m
    }

    override fun bindState(matchState: ElementNode) {
        val m = matchState as KeyedNode
        m.key = key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedRequest) return false

        val request = other
        val otherKey = request.key

        // Equality is by key identity and hashCode by key.hashCode, so equal requests always share
        // a hash.
        return this.key === otherKey
    }
}
