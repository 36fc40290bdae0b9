/*
 * An element holding six configuration values. It builds a ConfigKeyNode from them and pushes the
 * same values into an existing node on update. Equality and hashing cover all six values, so keys
 * with equal values compare equal and can reuse a node.
 */
package unnamed

internal class ConfigKey(
    val spec: FlowResult,
    val kind: Orientation4,
    val isCompact: Boolean,
    val isActive: Boolean,
    val options: FloatFlow?,
    val listener: RequestRouter?,
) : NodeElement() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigKey) return false
        return this.spec == other.spec &&
                this.kind == other.kind &&
                this.isCompact == other.isCompact &&
                this.isActive == other.isActive &&
                this.options == other.options &&
                this.listener == other.listener
    }

    override fun createNode(): ElementNode {
        // The two leading nulls are passed the same way in updateNode, so created and updated
        // nodes get identical arguments.
        return ConfigKeyNode(null, null, options, listener, kind, spec, isCompact, isActive)
    }

    override fun hashCode(): Int {
        var result = spec.hashCode()
        // 961 is 31 squared. For example, a spec hash of 1 and a kind hash of 2 give (31 + 2) *
        // 961 = 31713 before the booleans are mixed in. A null options or listener contributes 0.
        result = (result * 31 + kind.hashCode()) * 961
        result = HashCodes.mixBoolean(result, 31, isCompact)
        result = HashCodes.mixBoolean(result, 31, isActive)
        result = (result + (options?.hashCode() ?: 0)) * 31
        result = (result + (listener?.hashCode() ?: 0)) * 31
        return result
    }

    override fun updateNode(node: ElementNode) {
        (node as ConfigKeyNode).update(null, null, options, listener, kind, spec, isCompact, isActive)
    }
}
