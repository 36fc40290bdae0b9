/*
 * Element that carries an owner, a filter and a sort order into a QueryKeyNode: create builds a
 * new node holding the three values, and update copies them onto an existing node, while equals
 * and hashCode decide when two elements count as the same.
 */
package unnamed

class QueryKey(
    val owner: QueryOwner,
    val filter: TypedHolder,
    val sortOrder: Orientation4,
) : ModifierNodeElement<QueryKeyNode>() {

    override fun create(): QueryKeyNode = QueryKeyNode().apply {
        owner = this@QueryKey.owner
        filter = this@QueryKey.filter
        sortOrder = this@QueryKey.sortOrder
    }

    override fun update(node: QueryKeyNode) {
        node.owner = this.owner
        node.filter = this.filter
        node.sortOrder = this.sortOrder
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryKey) return false
        if (owner != other.owner) return false
        if (filter != other.filter) return false
        // sortOrder is matched by reference, so two distinct but equal instances make the keys
        // differ.
        if (sortOrder !== other.sortOrder) return false
        return true
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + sortOrder.hashCode()
        return result
    }
}
