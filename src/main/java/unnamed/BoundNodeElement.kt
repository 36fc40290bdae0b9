/*
 * Builds a BoundNode from a ScrollConnection key and an optional LocationFetcher, and rebinds an
 * existing node when the element changes. update detaches the node's old fetcher, installs the new
 * one (a fresh LocationFetcher when scope is null), and, if node.n is set, attaches that fetcher
 * with a provider that recomputes O0(). Equality and hashing use key and scope.
 */
package unnamed

internal class BoundNodeElement(
    val key: ScrollConnection,
    val scope: LocationFetcher?,
) :
    ModifierNodeElement<BoundNode>() {

    override fun create(): BoundNode {
        return BoundNode(key, scope)
    }

    override fun update(node: BoundNode) {
        node.key = key
        val current = node.fetcher
        // Detach the previous fetcher only if it still points at this node.
        if (current.owner === node) {
            current.owner = null
            current.value = null
            current.provider = { null }
        }
        val scope = scope
        when {
            scope == null -> node.fetcher = LocationFetcher()
            // A scope that is already the node's fetcher is kept as it is.
            scope !== current -> node.fetcher = scope
        }
        if (node.n) {
            val fetcher = node.fetcher
            fetcher.owner = node
            fetcher.parent = null
            node.lastResult = null
            fetcher.provider = { node.O0() }
            fetcher.value = node.O0()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BoundNodeElement) return false
        return other.key == key && other.scope == scope
    }

    override fun hashCode(): Int {
        return key.hashCode() * 31 + (scope?.hashCode() ?: 0)
    }
}
