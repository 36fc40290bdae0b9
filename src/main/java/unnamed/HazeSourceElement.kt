/*
 * Modifier element that binds a HazeSourceNode to a DeviceCapabilities state. On update, the
 * node's area is moved from the old state's areas to the new state's only if the old state held
 * it, and the area's zIndex is reset to 0.
 */
package unnamed

class HazeSourceElement(
    val state: DeviceCapabilities,
) : ModifierNodeElement<HazeSourceNode>() {
    override fun create(): HazeSourceNode {
        return HazeSourceNode(state)
    }

    override fun update(node: HazeSourceNode) {
        val area = node.area
        // Move the area over to the new state if the old one tracked it
        val registered = node.state.areas.contains(area)
        if (registered) {
            node.state.areas.remove(area)
        }
        node.state = state
        if (registered) {
            state.areas.add(area)
        }
        // Reset on every update, whether or not the state changed.
        area.zIndexState.floatValue = 0.0f
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HazeSourceElement) return false

        // State is compared by identity, so an equal but distinct state object still counts as a
        // change and triggers update.
        if (state !== other.state) return false
        if (0.0f.compareTo(0.0f) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + 0.0f.hashCode()
        result = 31 * result + null.hashCode()
        return result
    }

    override fun toString(): String {
        return "HazeSourceElement(" +
                "state=$state, " +
                "zIndex=0.0, " +
                "key=null" +
                ")"
    }
}
