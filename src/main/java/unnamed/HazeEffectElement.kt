/*
 * Modifier element that creates and updates a HazeEffectNode from its six values, always passing
 * false and null for two of the node's parameters. Equality compares state and zIndexMode by
 * identity and the rest by equals, so a new lambda instance for zIndexMode counts as a change.
 */
package unnamed

internal class HazeEffectElement(
    val state: TriState,
    val source: RequestRouter?,
    val tint: IndicationNode?,
    val blurEnabled: Boolean,
    val blurRadius: Role,
    val zIndexMode: Function0<*>,
) : ModifierNodeElement<HazeEffectNode>() {

    override fun create(): HazeEffectNode {
        return HazeEffectNode(source, tint, false, blurEnabled, null, blurRadius, zIndexMode)
            .apply {
                // The constructor call passes no state, so it is assigned on the new node here.
                state = this@HazeEffectElement.state
            }
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (tint?.hashCode() ?: 0)
        result = 31 * result + false.hashCode()
        result = 31 * result + blurEnabled.hashCode()
        result = 31 * result + blurRadius.hashCode()
        result = 31 * result + zIndexMode.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as HazeEffectElement

        if (state !== other.state) return false
        if (source != other.source) return false
        if (tint != other.tint) return false
        if (blurEnabled != other.blurEnabled) return false
        if (blurRadius != other.blurRadius) return false
        if (zIndexMode !== other.zIndexMode) return false

        return true
    }

    override fun update(node: HazeEffectNode) {
        // The node is invalidated only when a different state object arrives; configure runs on
        // every update regardless.
        if (node.state !== state) {
            node.state = state
            node.let(SyncUtils::invalidateNode)
        }
        node.configure(
            source,
            tint,
            false,
            blurEnabled,
            null,
            blurRadius,
            zIndexMode,
        )
    }

}
