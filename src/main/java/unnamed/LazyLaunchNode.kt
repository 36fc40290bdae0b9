/*
 * Modifier element whose ensureStarted lazily creates a CameraController gate and suspends on it;
 * creating the gate also schedules a launch job on the delegate node when that node is attached.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class LazyLaunchNode : ModifierNodeElement<LazyLaunchModifierNode>() {

    var delegateNode: LazyLaunchModifierNode? = null
    var gate: CameraController? = null

    override fun create(): LazyLaunchModifierNode = LazyLaunchModifierNode(this)
    override fun update(node: LazyLaunchModifierNode) {}
    /**
     * The constant hash with identity equals means two distinct instances never compare equal.
     */
    override fun hashCode(): Int = 234
    override fun equals(other: Any?): Boolean = other === this

    suspend fun ensureStarted() {
        val current = gate ?: CameraController().also { created ->
            gate = created
            val node = delegateNode
            if (node != null && node.isAttached) {
                val element = node.element
                node.launchJob = NodeScheduler.schedule(node, 0L, 0L, NodeLaunchBlock(24, node, element))
            }
        }
        current.await()
    }
}
